/*
 * Reads connection state from the system services. It can tell whether the active network is
 * Wi-Fi, whether it is connected, and whether the current Wi-Fi SSID equals one fixed name.
 */
package com.alrivan.syw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 网络状态工具
 */

public class NetUtil {

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is false, not an exception.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Wi-Fi or mobile both count here; only the connected state matters.
        return info != null && info.isConnected();
    }

    // 是否连接的是上云网的WiFi
    public boolean isSYW(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Android's getSSID wraps a UTF-8 name in double quotes, so the literal compared against
        // includes them.
        return TextUtils.equals(wifiManager.getConnectionInfo().getSSID(), "\"examplenet\"");
    }
}
