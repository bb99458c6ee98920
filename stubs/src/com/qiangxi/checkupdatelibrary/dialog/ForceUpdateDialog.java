/*
 * Stand-in for CheckUpdateLibrary's ForceUpdateDialog (not served by any registry): the mandatory
 * update prompt; it cannot be cancelled and only offers "立即更新" (see BaseUpdateDialog).
 */
package com.qiangxi.checkupdatelibrary.dialog;

import android.content.Context;

public class ForceUpdateDialog extends BaseUpdateDialog<ForceUpdateDialog> {

    public ForceUpdateDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
