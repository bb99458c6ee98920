/*
 * Stand-in for the ShareSDK sharing service (not served by any registry): start and stop do nothing;
 * sharing itself goes through OnekeyShare, which uses Android's share chooser.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
