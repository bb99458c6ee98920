/*
 * Declares startNetWork, which takes a Dialog, and GateWayToLogin, which takes user and extra
 * strings.
 */
package com.alrivan.syw.loginpart.model;

import android.app.Dialog;

/**
 * 开网并登录网关
 */

public interface DialogModel {
    void startNetWork(Dialog dialog);
    void GateWayToLogin(String user, String extra);
}
