/*
 * Stand-in for the JPush push-service SDK (not served by any registry): the app only switches it on
 * at start-up, so both calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
