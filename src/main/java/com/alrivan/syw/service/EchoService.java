/*
 * Runs a background heartbeat: a Timer fires at once and then every minute, hands off to the
 * main-thread Handler, and toEcho goes on only over Wi-Fi. Cannetfor asks the app server whether
 * the user may stay online; a Result of 0 leads to Stopserver, anything else to xintaio, which
 * sends a signed ECHO request to the gateway. Stopserver sets the shared FlowService.Logout flag,
 * logs out locally and on the server, cancels the alarm, and five seconds later stops this and the
 * other background services. onDestroy restarts the service and broadcasts an echo message unless
 * that flag is set.
 */
package com.alrivan.syw.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.alrivan.syw.GateWay;
import com.alrivan.syw.MainActivity;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.base.Urls;
import com.alrivan.syw.mypart.fragment.MyFragment;
import com.alrivan.syw.mypart.impl.LogoutImpl;
import com.alrivan.syw.mypart.view.LogoutView;
import com.alrivan.syw.utils.GateWayMd5;
import com.alrivan.syw.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EchoService extends Service implements LogoutView {

    /**
     * Foreground notification id; FlowService uses the same value.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * Broadcast action sent from onDestroy; FlowService sends the same action, and the msg extra
     * tells the two apart.
     */
    public static final String MY_ACTION = "mxp";
    private static final int NOTIFY_ID = 12456;
    /**
     * setAlarmTime and StartAlarmTime build intents with this same action and request code 0, so
     * cancel matches the PendingIntent registered by the other.
     */
    private static String MY_ALARM_ACTION = "android.alarm.test.action";
    private String CannetURL = "http://172.16.8.11:8080/wf_server/user?method=cannet";
    private SharedPreferences sp;
    boolean can = false;
    /**
     * Services are constructed on the main thread, so this Handler is bound to the main looper and
     * every heartbeat runs there rather than on the Timer thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            toEcho();
        }
    };

    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread and only posts message 0, so the network and toast work
     * happens through mHandler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    /**
     * Only cancels: it rebuilds the same broadcast PendingIntent and passes it to
     * AlarmManager.cancel, removing any alarm StartAlarmTime registered; the time arguments play
     * no part.
     */
    private void setAlarmTime(Context context, long firstTriggerTimeMillis, long periodTimeMillis) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(MY_ALARM_ACTION);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarm.cancel(sender);
    }

    /**
     * Registers a repeating RTC_WAKEUP broadcast alarm, first at firstTriggerTimeMillis wall-clock
     * time and then every periodTimeMillis; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent
     * for the same action.
     */
    private void StartAlarmTime(Context context, long firstTriggerTimeMillis, long periodTimeMillis) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent("android.alarm.test.action");
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, firstTriggerTimeMillis, periodTimeMillis, sender);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so clients can only start this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Delay 0 and period 60 000 ms: the first heartbeat fires right after creation, then one
        // per minute until timer.cancel in onDestroy.
        timer.schedule(task, 0, 60 * 1000);
        // Assigned after scheduling yet still in time, because the first message is handled on the
        // main thread only after onCreate returns.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches enter the foreground with an empty Notification under GRAY_SERVICE_ID;
        // from API 18 on, GrayInnerService is also started.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            startForeground(GRAY_SERVICE_ID, new Notification());
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void toEcho() {
        Log.e("time", new Date().toString());
        Log.e("心跳服务", "发布心跳");
        // Skips the whole cycle, server check included, when the device is not on Wi-Fi.
        if (!NetUtil.isWifi(this)) {
            Log.e("gateway", "不是wifi");
            return;
        } else {
            Cannetfor();
        }
    }

    private void Stopserver() {
        // Must be set before the services are stopped below, so onDestroy here and in FlowService
        // sees it and does not restart them; clearing App.CanNet also keeps a failed heartbeat in
        // xintaio from logging in to the gateway again.
        FlowService.Logout = true;
        App.CanNet = false;
        LogoutImpl Logout = new LogoutImpl(getApplicationContext(), this);
        Logout.logout();
        // Notifies the app server in addition to LogoutImpl; returns early when App.LogLine is
        // set.
        Logouts();
        BaseActivity.baseActivity.showtost(1);
        BaseActivity.baseActivity.StartLogay();
        long TimeMillis = System.currentTimeMillis();
        Log.e("心跳", "取消闹钟");
        // Cancels the repeating alarm; setAlarmTime ignores the time values.
        setAlarmTime(this, TimeMillis, 60 * 1000);
        // 5秒后停止所有后台服务
        final Timer stopTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Cancelling the one-shot timer inside its only task lets its thread end once the
                // task returns.
                stopTimer.cancel();
                Intent ehoIntent = new Intent(EchoService.this, EchoService.class);
                // Stopping EchoService here and calling stopSelf both end this instance; with
                // Logout already true, onDestroy does not restart it.
                stopService(ehoIntent);
                Intent flowIntent = new Intent(EchoService.this, FlowService.class);
                stopService(flowIntent);
                Intent OnLineIntent = new Intent(EchoService.this, OnLineService.class);
                stopService(OnLineIntent);
                EchoService.this.stopSelf();
            }
        };
        stopTimer.schedule(task, 5000);
    }

    private void xintaio() {
        // The 14-digit yyyyMMddHHmmss string is sent as TS and also fed into the signature, so
        // both must come from this one format call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
        String TS = sdf.format(date); // 将显示日期时间转换成字符串
        // Falls back to a fixed default number when no phone was saved at login.
        String USER = sp.getString("phone", "13000000000");
        // The signature covers command, timestamp and user in that order; the request carries CMD
        // in the query and USER, TS and sign in the POST body.
        String sign = md5Params("ECHO", TS, USER);
        RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=ECHO");
        rp.addBodyParameter("USER", USER);
        rp.addBodyParameter("TS", TS);
        rp.addBodyParameter("sign", sign);
        Log.e("地址", "http://10.10.10.10/ltlogin?CMD=" + "ECHO" + "&USER=" + USER + "&TS=" + TS + "&sign=" + sign);
        x.http().post(rp, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (App.isDebug) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
                        String currentdata = sdf.format(date); // 将显示日期时间转换成字符串
                        Toast.makeText(EchoService.this, "网关心跳:" + result + currentdata, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("心跳返回", "echo:" + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("echo", "onError");
                ex.printStackTrace();
                try {
                    if (App.isDebug) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
                        String data = sdf.format(date); // 将显示日期时间转换成字符串
                        Toast.makeText(EchoService.this, "网关心跳:" + ex.toString() + data, Toast.LENGTH_SHORT).show();
                    }
                    // On a failed heartbeat while App.CanNet and App.isOnline are both set, logs
                    // in to the gateway again with the current user's phone; any exception on the
                    // way is printed and ignored.
                    if (App.CanNet && App.isOnline) {
                        GateWay gateway = new GateWay(EchoService.this);
                        gateway.GateWayToLogins(MyFragment.currentInfo.getUser().getPhone(), "ABC");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Returns the SSID of the current Wi-Fi connection as reported by WifiManager.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }

    /**
     * The string hashed is CMD, TS and USER joined with a fixed suffix, for example ECHO followed
     * by the timestamp, the phone and the suffix, then hashed by GateWayMd5.toMD5.
     */
    private String md5Params(String CMD, String TS, String USER) {
        String TempSting = CMD + TS + USER + "SECURITYKEY";
        return GateWayMd5.toMD5(TempSting);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unless a forced logout set the flag, restarts itself and broadcasts MY_ACTION with msg
        // echo, which GreenReceiver answers by starting EchoService.
        if (!FlowService.Logout) {
            Log.e("关闭网关心跳", ".....");
            Intent ehoIntent = new Intent(EchoService.this, EchoService.class);
            startService(ehoIntent);
            Intent intent = new Intent();
            intent.setAction(MY_ACTION);
            intent.putExtra("msg", "echo");
            sendBroadcast(intent);
        }

        // Stops the one-minute timer and drops any queued heartbeat message, so no toEcho runs on
        // the destroyed instance.
        timer.cancel();
        mHandler.removeMessages(0);
        stopForeground(true);

    }

    /**
     * Puts the service in the foreground with a notification titled with the app name, showing
     * currSong as its text and opening MainActivity when tapped.
     */
    public void useForeground(CharSequence tickerText, String currSong) {
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(tickerText).setWhen(System.currentTimeMillis()).setContentTitle(getString(R.string.app_name))
                .setContentText(currSong).setContentIntent(pendingIntent);
        Notification notification = mNotifyBuilder.build();
        startForeground(NOTIFY_ID, notification);
    }

    private boolean Cannetfor() {
        RequestParams params = new RequestParams(CannetURL);
        // Sends the stored UserId, or 1 when none is saved.
        params.addBodyParameter("userId", sp.getString("UserId", "1"));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when Result is absent; that lands in the JSONException
                    // handler and skips both branches.
                    String str = jsonObject.getString("Result");
                    Log.e("心跳判断能不能上网", result);
                    if (str.equals("0")) {
                        // 为0则直接下线
                        Stopserver();
                    } else {
                        // 否则发送网关心跳
                        xintaio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("心跳判断能不能上网", "解析错误" + e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Log.e("心跳判断能不能上网", "访问服务器错误" + ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        return can;
    }

    private void Logouts() {
        try {
            if (App.LogLine) {// 离线上网时不通知服务器
                return;
            }
        } catch (Exception e1) {
        }

        RequestParams params = new RequestParams(Urls.URL_LOGOUT);
        // The ids are turned into text by concatenation, so a null vtid is sent as the text null.
        params.addBodyParameter("userId", App.USER_ID + "");
        params.addBodyParameter("vtid", App.vtid + "");
        // The outcome is only logged, and Stopserver does not wait for it before scheduling the
        // shutdown.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("服务器下线", "下线成功");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("服务器下线", "下线失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
