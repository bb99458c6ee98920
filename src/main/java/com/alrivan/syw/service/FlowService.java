/*
 * Reports usage time every five minutes: a Timer hands tick messages to the main-thread Handler,
 * toEcho asks the gateway for a FLOW value over Wi-Fi with a signed request, and a success reply
 * is forwarded as message 1 to getFlow. getFlow uploads that value with the user id and the last
 * vtid to the app server, then saves any vtid it returns in App.vtid and the login preferences so
 * the next upload carries it. The static Logout flag, set by EchoService when the user must go
 * offline, keeps onDestroy from restarting the service and broadcasting its flow message.
 */
package com.alrivan.syw.service;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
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

import com.alrivan.syw.MainActivity;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;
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

public class FlowService extends Service implements LogoutView {
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * Same action EchoService broadcasts; the msg extra flow marks this service.
     */
    public static final String MY_ACTION = "mxp";
    private static final int NOTIFY_ID = 654321;
    private SharedPreferences sp;
    /**
     * Shared across services: EchoService sets it when forcing a logout, and both onDestroy
     * methods read it to decide whether to restart.
     */
    public static boolean Logout = false;
    private Activity activity;

    public void setCtx(Activity activity) {
        this.activity = activity;

    }

    /**
     * Message codes: 0 is a timer tick that starts a gateway query, 1 carries the gateway's flow
     * string for upload, and 2 is only logged after a logout result from the server.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 定时轮询
                    Log.e("5分钟轮询", "开始轮询");
                    toEcho();
                    break;
                case 1:
                    // obj holds the gateway's data field, set in toEcho's success callback.
                    String flow = (String) msg.obj;
                    getFlow(flow);
                    break;
                case 2:
                    Log.e("5分钟轮询", "接收到下线通知");
                    break;
                default:
                    break;
            }

        }
    };
    Timer timer = new Timer();
    /**
     * Runs on the Timer thread and only posts message 0, which keeps the HTTP calls and toasts on
     * the handler's thread.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            Log.e("5分钟轮询", "开始轮询");
            mHandler.sendEmptyMessage(0);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("5分钟轮询", "创建服务");
        // 五分钟轮询
        timer.schedule(task, 1000 * 60 * 5, 1000 * 60 * 5);

        sp = getSharedPreferences("login", MODE_PRIVATE);
    }

    private void toEcho() {
        // No gateway query without Wi-Fi; this tick is lost and the next one tries again.
        if (!NetUtil.isWifi(this)) {
            Log.e("gateway", "不是wifi");
            return;
        } else {
            getConnectWifiSsid();
            String USER = sp.getString("phone", "13000000000");
            // TS is formatted once and used both as a body field and inside the signature.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis()); // 获取当前时间
            String TS = sdf.format(date); // 将显示日期时间转换成字符串
            String sign = md5Params("FLOW", TS, USER);
            RequestParams rp = new RequestParams("http://10.10.10.10/ltlogin?CMD=FLOW");
            rp.addBodyParameter("USER", USER);
            rp.addBodyParameter("TS", TS);
            rp.addBodyParameter("sign", sign);
            Log.e("地址", "http://10.10.10.10/ltlogin?CMD=" + "FLOW" + "&USER=" + USER + "&TS=" + TS + "&sign=" + sign);
            x.http().post(rp, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.e("flow", "flow:" + result);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        // The gateway reply uses the lowercase keys result and data, unlike the
                        // app server's Result in getFlow; a missing key throws and is logged as a
                        // JSON error.
                        String code = jsonObject.getString("result");
                        // Only result 0 forwards data to getFlow through message 1; any other code
                        // drops the reply.
                        if (code != null && code.equals("0")) {
                            String data = jsonObject.getString("data");
                            Message msg = mHandler.obtainMessage(1);
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("flow", "json异常");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("flow", "onError");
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
    }

    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(Service.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();

    }

    /**
     * Same signature scheme as EchoService: CMD, TS and USER joined with a fixed suffix and hashed
     * by GateWayMd5.toMD5.
     */
    private String md5Params(String CMD, String TS, String USER) {
        String TempSting = CMD + TS + USER + "SECURITYKEY";
        return GateWayMd5.toMD5(TempSting);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches go into the foreground with an empty Notification under GRAY_SERVICE_ID;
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

    @Override
    public void onDestroy() {
        Log.e("FlowService", "退出服务");
        // Unless a forced logout set Logout, restarts itself and broadcasts MY_ACTION with msg
        // flow, which GreenReceiver answers by starting FlowService.
        if (!Logout) {
            Intent flowIntent = new Intent(FlowService.this, FlowService.class);
            startService(flowIntent);
            Intent intent = new Intent();
            intent.setAction(MY_ACTION);
            intent.putExtra("msg", "flow");
            sendBroadcast(intent);
        }
        super.onDestroy();

        // Ends the five-minute timer and drops queued messages of all three codes, so nothing runs
        // on the destroyed instance.
        timer.cancel();
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        stopForeground(true);

    }

    private void getFlow(String UserFlow) {
        // The upload needs any network, not just Wi-Fi; without one, the gateway value is
        // discarded.
        if (!NetUtil.isNetworkAvailable(this)) {
            Log.e("sendFlow", "没有开启网络");
            return;
        }
        RequestParams rp = new RequestParams(Urls.URL_USER_FLOW);
        // Falls back to user id 1 when login stored none.
        rp.addBodyParameter("userId", sp.getString("UserId", "1"));
        rp.addBodyParameter("useFlow", UserFlow);
        // vtid is left out until an earlier reply or login has set App.vtid.
        if (App.vtid != null)
            rp.addBodyParameter("vtid", App.vtid);
        Log.e("5分钟轮询接口", rp.toString());
        x.http().post(rp, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("扣除时长", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both Result branches require App.isOnline; when it is false, or Result has
                    // another value, nothing is stored. A missing Result throws, and the outer
                    // catch prints it.
                    if (jsonObject.getString("Result").equals("0") && App.isOnline) {
                        Log.e("sendFlow", "logout");
                        mHandler.sendEmptyMessage(2);
                        // A missing vtid is caught here, so App.vtid keeps its old value.
                        try {
                            // 0时服务器代表时长已到已经下线
                            App.vtid = jsonObject.getString("vtid");
                            Log.e("拿到vtid", App.vtid);
                            SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                            // commit writes the login preferences synchronously; App.vtid is what
                            // the next getFlow and EchoService's server logout send.
                            sp.edit().putString("vtid", App.vtid).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonObject.getString("Result").equals("1") && App.isOnline) {
                        try {
                            // 1时保存服务器返回的vtid
                            App.vtid = jsonObject.getString("vtid");
                            Log.e("拿到vtid", App.vtid);
                            SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                            sp.edit().putString("vtid", App.vtid).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Runs whatever the JSON outcome, because parse errors are caught above.
                try {
                    if (App.isDebug) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis()); // 获取当前时间
                        String data = sdf.format(date); // 将显示日期时间转换成字符串
                        Toast.makeText(FlowService.this, "扣除时长:" + result + data, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the usage value from this cycle is not sent again.
                Log.e("sendFlow", "onError");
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

}
