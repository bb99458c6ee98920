/*
 * Declares one login call that takes the phone first, then the password.
 */
package com.alrivan.syw.loginpart.model;

/**
 * 登录
 */

public interface LoginModel {
    void login(String phone, String password);
}
