/*
 * Stand-in for CheckUpdateLibrary's UpdateDialog (not served by any registry): the optional update
 * prompt; "以后再说" closes it, "立即更新" downloads the apk (see BaseUpdateDialog).
 */
package com.qiangxi.checkupdatelibrary.dialog;

import android.content.Context;

public class UpdateDialog extends BaseUpdateDialog<UpdateDialog> {
    // kept only: the stand-in shows no download notification
    private String appName;

    public UpdateDialog(Context context) {
        super(context);
        canPostpone = true;
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public UpdateDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        this.appName = appName;
        return this;
    }
}
