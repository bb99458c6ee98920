/*
 * Declares getCode, which takes a phone, and forgetPwd, which takes a phone and a new password.
 */
package com.alrivan.syw.loginpart.model;

/**
 * 忘记密码
 */

public interface ForgetModel {
    void getCode(String phone);
    void forgetPwd(String phone, String newPwd);
}
