/*
 * A single success callback; SettingActivity implements it by finishing the screen.
 */
package com.alrivan.syw.loginpart.view;

/**
 * 修改密码视图
 */
public interface ChangePwdView {
    void changePwdSuccess();
}
