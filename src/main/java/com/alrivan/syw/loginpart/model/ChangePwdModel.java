/*
 * Declares a password change whose arguments run user id, new password, then old.
 */
package com.alrivan.syw.loginpart.model;

/**
 * 修改密码
 */

public interface ChangePwdModel {
    void ChangePwd(String userId, String newPwd, String oldPwd);
}
