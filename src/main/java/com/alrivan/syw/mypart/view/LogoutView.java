package com.alrivan.syw.mypart.view;

/**
 *退出登录视图
 */

public interface LogoutView {
}
