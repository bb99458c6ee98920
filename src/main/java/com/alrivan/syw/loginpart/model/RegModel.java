/*
 * Declares reg, which takes phone, password and yaoqinren strings in that order.
 */
package com.alrivan.syw.loginpart.model;

/**
 * 注册
 */

public interface RegModel {
    void reg(String phone, String pwd, String yaoqinren);
}
