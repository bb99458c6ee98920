/*
 * A single success callback; ForgetActivity implements it by finishing itself.
 */
package com.alrivan.syw.loginpart.view;

/**
 * 忘记密码视图
 */
public interface ForgetView {
    void ForgetPwdSuccess();
}
