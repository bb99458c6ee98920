/*
 * Stand-in for the CheckUpdateLibrary bean (not served by any registry): the update answer as parsed
 * with Gson (field name = JSON key).
 */
package com.qiangxi.checkupdatelibrary.bean;

public class CheckUpdateInfo {
    private int newAppVersionCode;
    private int isForceUpdate;
    private float newAppSize;
    private String newAppUrl;
    private String appName;
    private String newAppReleaseTime;
    private String newAppVersionName;
    private String newAppUpdateDesc;

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public float getNewAppSize() {
        return newAppSize;
    }

    public String getNewAppUrl() {
        return newAppUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getNewAppReleaseTime() {
        return newAppReleaseTime;
    }

    public String getNewAppVersionName() {
        return newAppVersionName;
    }

    public String getNewAppUpdateDesc() {
        return newAppUpdateDesc;
    }
}
