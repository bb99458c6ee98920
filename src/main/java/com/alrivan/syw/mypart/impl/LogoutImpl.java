/*
 * Signs the user out of a Wi-Fi gateway by posting the current user's phone number, a timestamp
 * and an MD5 sign to the gateway's LOGOUT command. logout sends only when the device is on Wi-Fi,
 * App.isOnline is true and MyFragment.currentInfo holds a user. A reply from the gateway clears
 * App.isOnline, so later calls do nothing until the flag is set again.
 */
package com.alrivan.syw.mypart.impl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.alrivan.syw.base.App;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.model.LogoutModel;
import com.alrivan.syw.mypart.view.LogoutView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogoutImpl implements LogoutModel {
    private Context mContext;
    private LogoutView mView;

    public LogoutImpl(Context context, LogoutView view) {
        mContext = context;
        mView = view;
    }

    // Gateway logout: posts USER, TS and a sign built from CMD + TS + USER + key
    public void logout() {
        if (NetUtil.isWifi(mContext)) {
            if (App.isOnline) {
                // With no current user info nothing is sent and nothing is logged.
                if (MyFragment.currentInfo != null) {
                    // The timestamp is 14 digits, year through second, in local time. It is
                    // formatted once because the same string must go into both the sign and the TS
                    // parameter.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new java.util.Date(System.currentTimeMillis());
                    String time = sdf.format(date);
                    String sign = md5Params("LOGOUT", time, MyFragment.currentInfo.getUser().getPhone());

                    String LOGOUT = "http://10.10.10.10/ltlogin?CMD=" + "LOGOUT";
                    RequestParams rp = new RequestParams(LOGOUT);
                    rp.addBodyParameter("USER", MyFragment.currentInfo.getUser().getPhone());
                    rp.addBodyParameter("TS", time);
                    rp.addBodyParameter("sign", sign);
                    x.http().post(rp, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Log.e("退出登录参数", jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The flag is cleared whenever the gateway answers, even if the body
                            // is not JSON. On onError it stays true, so logout can be tried again.
                            App.isOnline = false;
                            Log.e("logout", "result" + result);
                            Log.e("退出登录返回", result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Log.e("logout", "error");
                            ex.printStackTrace();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            } else {
                Log.e("下线", "未登录不下线");
            }
        } else {
            Log.e("gateway", "不是wifi");
        }
    }

    public void logout_two() {
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }


    /**
     * The sign input is CMD + TS + USER followed by a fixed suffix, joined with no separators.
     * Changing the order or the suffix changes every sign the gateway checks.
     */
    private String md5Params(String CMD, String TS, String USER) {
        return GateWayMd5.toMD5(CMD + TS + USER + "SECURITYKEY");
    }
}
