/*
 * Stand-in for the CheckUpdateLibrary callback (not served by any registry): receives the answer of
 * Q.checkUpdate.
 */
package com.qiangxi.checkupdatelibrary.callback;

public interface CheckUpdateCallback {

    void onCheckUpdateSuccess(String result, boolean hasUpdate);

    void onCheckUpdateFailure(String failureMessage, int errorCode);
}
