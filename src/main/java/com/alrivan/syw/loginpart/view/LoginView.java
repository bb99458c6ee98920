/*
 * A single success callback; LoginActivity implements it by opening MainActivity and finishing.
 */
package com.alrivan.syw.loginpart.view;

/**
 * 登录视图
 */
public interface LoginView {
    void loginSuccess();
}
