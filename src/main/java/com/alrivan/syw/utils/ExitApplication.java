/*
 * Keeps a static list of live activities that screens add themselves to and remove themselves
 * from. The list can be used to finish every listed activity at once, either directly or from a
 * warning dialog. The dialog's confirm button dismisses the dialog and then finishes the listed
 * activities; cancel only closes it.
 */
package com.alrivan.syw.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 记录存活的Activity，用于退出应用
 */

public class ExitApplication {
    /**
     * Static, so entries stay registered across screens until removed or until the list is
     * cleared.
     */
    private static List<Activity> activityList = new ArrayList<Activity>();

    public static void addLiveActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeLiveActivity(Activity activity) {
        activityList.remove(activity);
    }

    // 关闭所有Activity
    public static void removeListActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Emptied after finishing so a later call does not finish the same activities again.
        activityList.clear();
    }

    // 退出确认框
    public static void ExitPopup(Activity activity) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("确定要退出吗？");
        dialog.setConfirmText("退出");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                removeListActivity();
            }
        });
        dialog.show();
    }
}
