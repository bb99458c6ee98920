/*
 * Drives a Wi-Fi gateway login and the follow-up server calls that switch network access on.
 * GateWayToLogin checks the cached balance against the chosen plan, then signs and posts a LOGIN
 * form to the fixed gateway URL. When that gateway reply succeeds, it calls StartNet, which asks
 * the app server to start service; when the server accepts, StartNet marks App state online and
 * starts the echo, flow and online services. GateWayToLogins repeats the gateway login without the
 * balance check and starts those services itself, while logout sends a signed LOGOUT. Every path
 * reads and writes shared static state in App and MyFragment.currentInfo, which must be populated
 * before any call.
 */
package com.alrivan.syw;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.bean.StartnetBean;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.service.EchoService;
import com.alrivan.syw.service.FlowService;
import com.alrivan.syw.service.OnLineService;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GateWay {
    private Context mContext;
    /**
     * Optional callback fired after a successful gateway login or service start; when null, nobody
     * is notified.
     */
    private setOnsuscc listen;
    private Activity activity;

    public void setListen(setOnsuscc listen) {
        this.listen = listen;
    }

    /**
     * 登录网关 的构造方法
     */
    public GateWay(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * 访问登录网关
     */
    public void GateWayToLogin(final String USER, String extra) {
        // Without Wi-Fi the method only logs: no request is sent and no toast is shown.
        if (!NetUtil.isWifi(mContext)) {
            Log.e("gateway", "不是wifi");
        } else {
            // The balance check runs only while App.CanNet is false; StartNet sets it true after a
            // successful start, so later calls skip this block.
            if (!App.CanNet) {
                String taocan = App.taocan;
                // App.taocan is the plan code and money is the balance, both parsed as floats;
                // null or non-numeric text throws here and is not caught.
                float a = Float.parseFloat(taocan);
                String money = MyFragment.currentInfo.getMoney();
                Float A = Float.parseFloat(money);
                // A null App.area skips the balance check entirely and goes straight to the login
                // request.
                if (App.area != null) {
                    // Area "021" compares against thresholds read from App.sh1 to sh3 through
                    // Integer.parseInt, so those must be whole-number strings; other areas use
                    // fixed limits of 2, 15 and 40.
                    if (App.area.equals("021")) {
                        if (a == 1.0 && A < Integer.parseInt(App.sh1)) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (a == 2.0 && A < Integer.parseInt(App.sh2)) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (a == 3.0 && A < Integer.parseInt(App.sh3)) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // Example: plan "2" with balance "10.5" gives a == 2.0 and 10.5 < 15, so a
                        // toast appears and no request is made; a plan code other than 1, 2 or 3
                        // passes every branch.
                        if (a == 1.0 && A < 2) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (a == 2.0 && A < 15) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (a == 3.0 && A < 40) {
                            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }
            }


            // The SSID is only logged here; the returned value is not used.
            getConnectWifiSsid();
            // TS and EXPIRE both use this 14-digit pattern and both go into the signed string, so
            // they must be formatted the same way they are posted.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String time = sdf.format(date);
            long whenLong = MyFragment.currentInfo.getPurse().getWhenLong();
            Log.e("网关可用时间", whenLong + "");
            // The purse's whenLong is replaced with a fixed constant before EXPIRE is derived, so
            // the value logged just above does not reach the request.
            MyFragment.currentInfo.getPurse().setWhenLong(Long.parseLong("1588763333000"));
            Date longData = new Date(MyFragment.currentInfo.getPurse().getWhenLong());
            String expire = sdf.format(longData);
            Log.e("网关过期时间", longData.toString());
            // The sign covers CMD, EXPIRE, EXTRA, TS and USER in that order, so each of these must
            // be posted unchanged below for the digest to correspond to the form fields.
            String md5Rp = md5Params("LOGIN", expire, extra, time, USER);
            RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=LOGIN");
            rp.addBodyParameter("USER", USER);
            rp.addBodyParameter("EXPIRE", expire);
            rp.addBodyParameter("EXTRA", extra);
            rp.addBodyParameter("TS", time);
            rp.addBodyParameter("sign", md5Rp);
            Log.e("gateway", "http://10.10.10.10/ltlogin?CMD=LOGIN&USER=" + USER + "&EXPIRE=" + expire + "&EXTRA=" + extra + "&TS=" + time + "&sign=" + md5Rp);
            // The POST is asynchronous: this method returns at once, and every App flag below is
            // set only when the callback runs.
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("gateway", "gateWaySuccess:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String s = jsonObject.getString("result");
                        // The gateway reply uses a lowercase "result" key, with "0" meaning
                        // success; a missing key throws JSONException and is reported as a
                        // failure.
                        if (s.equals("0")) {
                            Toast.makeText(mContext, "登录网关成功", Toast.LENGTH_SHORT).show();
                            // StartNet is also asynchronous, so LogLine is cleared right away,
                            // before the app server has answered.
                            StartNet();
                            App.LogLine = false;
                        } else {
                            Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The failure toast appears only when App.isWifinet is set; the stack trace is
                    // printed either way.
                    if (App.isWifinet) {
                        Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        Log.e("gateway", ex.toString());
                    }

                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }


                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * 定制时间更新进程
     */
    private void setAlarmTime(Context context, long atTime, long newTime) {
        // Schedules a repeating RTC_WAKEUP broadcast with the given action, first at atTime in
        // wall-clock millis and then every newTime millis. FLAG_CANCEL_CURRENT with request code 0
        // replaces any earlier pending intent for the same action, so calling this again
        // reschedules instead of adding a second alarm.
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent sIntent = new Intent("android.alarm.test.action");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, sIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, atTime, newTime, pi);
    }

    /**
     * 再次登录网关
     */
    public void GateWayToLogins(final String USER, String extra) {
        // Sends the same signed gateway LOGIN as GateWayToLogin, but with no balance check and no
        // StartNet call; on success it sets the online flags and starts the three services itself.
        if (!NetUtil.isWifi(mContext)) {
            Log.e("gateway", "不是wifi");
        } else {
            getConnectWifiSsid();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String time = sdf.format(date);
            long whenLong = MyFragment.currentInfo.getPurse().getWhenLong();
            Log.e("网关可用时间", whenLong + "");
            MyFragment.currentInfo.getPurse().setWhenLong(Long.parseLong("1588763333000"));
            Date longData = new Date(MyFragment.currentInfo.getPurse().getWhenLong());
            String expire = sdf.format(longData);
            Log.e("网关过期时间", longData.toString());
            String md5Rp = md5Params("LOGIN", expire, extra, time, USER);
            RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=LOGIN");
            rp.addBodyParameter("USER", USER);
            rp.addBodyParameter("EXPIRE", expire);
            rp.addBodyParameter("EXTRA", extra);
            rp.addBodyParameter("TS", time);
            rp.addBodyParameter("sign", md5Rp);
            Log.e("gateway", "http://10.10.10.10/ltlogin?CMD=LOGIN&USER=" + USER + "&EXPIRE=" + expire + "&EXTRA=" + extra + "&TS=" + time + "&sign=" + md5Rp);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("gateway", "gateWaySuccess:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String s = jsonObject.getString("result");
                        if (s.equals("0")) {
                            Toast.makeText(mContext, "登录网关成功", Toast.LENGTH_SHORT).show();
                            App.LogLine = false;
                            if (listen != null) {
                                listen.onSuscc();
                            }
                            // Unlike StartNet, this path sets isOnline but leaves App.CanNet
                            // unchanged.
                            App.isOnline = true;
                            long time = System.currentTimeMillis();
                            Log.e("echo", "打开服务");
                            // The services start in the same order as in StartNet; calling
                            // startService on a service that is already running delivers another
                            // start request instead of creating a second instance.
                            Intent intent = new Intent(mContext, EchoService.class);
                            mContext.startService(intent);

                            //流量计算服务
                            Intent flowIntent = new Intent(mContext, FlowService.class);
                            FlowService flowService = new FlowService();
                            flowService.setCtx(activity);
                            mContext.startService(flowIntent);
                            //在线服务
                            Intent onlineIntent = new Intent(mContext, OnLineService.class);
                            mContext.startService(onlineIntent);

                        } else {
                            Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (App.isWifinet) {
                        Toast.makeText(mContext, "登录网关失败", Toast.LENGTH_SHORT).show();
                        Log.e("gateway", ex.toString());
                    }

                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }


                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * 请求打开服务
     */
    public void StartNet() {
        // Posts the user id and the plan code, sent as "struts", to the app server;
        // MyFragment.currentInfo and its user must be non-null, or this throws before any request
        // is made.
        RequestParams rp = new RequestParams(Urls.URL_START_NET);
        rp.addBodyParameter("userId", "" + MyFragment.currentInfo.getUser().getUserId());
        rp.addBodyParameter("struts", App.taocan);
        Log.e("套餐选择", App.taocan);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                    // The same response is parsed twice: Gson maps it to StartnetBean to read
                    // vtid, and the JSONObject reads "Result" below.
                    StartnetBean startnetBean = gson.fromJson(result, StartnetBean.class);
                    // Whenever vtid is present it is stored in App and in the "login" preferences,
                    // even if Result later turns out not to be "1"; commit writes synchronously.
                    if (startnetBean.getVtid() != null) {
                        App.LogLine = false;

                        App.vtid = startnetBean.getVtid();
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login", mContext.MODE_PRIVATE);
                        sharedPreferences.edit().putString("vtid", App.vtid).commit();
                    }
                    // The app server uses a capitalized "Result" key, unlike the gateway's
                    // "result", and "1" means service started.
                    String s = jsonObject.getString("Result");
                    if (s.equals("1")) {
                        Log.e("开始上网", result.toString());
                        App.isOnline = true;
                        // Setting CanNet to true makes later GateWayToLogin calls skip the balance
                        // check.
                        App.CanNet = true;
                        long time = System.currentTimeMillis();
                        if (listen != null) {
                            listen.onSuscc();
                        }

                        Log.e("echo", "打开服务");
                        Intent intent = new Intent(mContext, EchoService.class);
                        mContext.startService(intent);

                        //流量计算服务
                        Intent flowIntent = new Intent(mContext, FlowService.class);
                        FlowService flowService = new FlowService();
                        flowService.setCtx(activity);
                        mContext.startService(flowIntent);
                        //在线服务
                        Intent onlineIntent = new Intent(mContext, OnLineService.class);
                        mContext.startService(onlineIntent);


                    } else {
                        // Any other Result value is shown as a start failure with a prompt to
                        // check the balance.
                        Toast.makeText(mContext, "开始上网失败，请检查余额", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "开始上网失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("开始上网", "访问服务器失败");
                Toast.makeText(mContext, "开始上网失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 继续上网时
     */
    public void countine() {
        // Sends the same start request as StartNet, but only reports purchase success or failure
        // and refreshes vtid; it starts no services and leaves CanNet unchanged.
        RequestParams rp = new RequestParams(Urls.URL_START_NET);
        rp.addBodyParameter("userId", "" + MyFragment.currentInfo.getUser().getUserId());
        rp.addBodyParameter("struts", App.taocan);
        Log.e("套餐选择", App.taocan);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // isOnline is set as soon as any response arrives, before Result is checked.
                App.isOnline = true;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String Result = jsonObject.getString("Result");
                    if (Result.equals("1")) {
                        Toast.makeText(mContext, "购买套餐成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "购买套餐失败", Toast.LENGTH_SHORT).show();
                    }

                    JSONObject jsonObject1 = new JSONObject(result);

                    // getString throws JSONException when "vtid" is absent, so that case lands in
                    // the catch below and nothing is saved.
                    if (jsonObject1.getString("vtid") != null) {

                        App.vtid = jsonObject1.getString("vtid");
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("login", mContext.MODE_PRIVATE);
                        sharedPreferences.edit().putString("vtid", App.vtid).commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged; no toast is shown on this path.
                Log.e("开始上网", "访问服务器失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private String md5Params(String CMD, String EXPIRE, String EXTRA, String TS, String USER) {
        // The five fields are joined without separators and a fixed suffix is appended before
        // hashing, so field order and exact text decide the digest.
        Log.e("gateway", CMD + EXPIRE + EXTRA + TS + USER);
        return GateWayMd5.toMD5(CMD + EXPIRE + EXTRA + TS + USER + "SECURITYKEY");
    }

    /**
     * A four-field form of the same rule, leaving out EXPIRE.
     */
    private String md5Params2(String CMD, String EXTRA, String TS, String USER) {
        return GateWayMd5.toMD5(CMD + EXTRA + TS + USER + "SECURITYKEY");
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name as the platform reports it, which may include surrounding
        // quotes.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.e("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

    /**
     * Callback for a successful gateway login or service start, registered through setListen.
     */
    public interface setOnsuscc {
        void onSuscc();
    }

    /**
     * 退出网关登录
     */
    public void logout() {
        // Logout needs Wi-Fi and a current user; otherwise it returns without sending anything.
        if (!NetUtil.isWifi(mContext)) {
            Log.e("gateway", "不是wifi");
        } else {
            if (MyFragment.currentInfo == null) {
                return;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String time = sdf.format(date);
            // Uses the three-argument overload: the sign covers only LOGOUT, TS and the user's
            // phone, and that phone is also posted as USER.
            String sign = md5Params("LOGOUT", time, MyFragment.currentInfo.getUser().getPhone());
            RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=LOGOUT");
            rp.addBodyParameter("USER", MyFragment.currentInfo.getUser().getPhone());
            rp.addBodyParameter("TS", time);
            rp.addBodyParameter("sign", sign);
            Log.e("退出登录参数", rp.toString());
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The logout reply is only logged; no App state changes on any outcome.
                    Log.e("logout", "result" + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("logout", "error");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 退出登录专用的参数
     */
    private String md5Params(String CMD, String TS, String USER) {
        // Applies the same hashing rule as the login sign, but only CMD, TS and USER come before
        // the suffix.
        return GateWayMd5.toMD5(CMD + TS + USER + "SECURITYKEY");
    }
}
