/*
 * While running, posts an online refresh to Urls.URL_REFRESH_ONLINE once a minute. A Timer fires
 * on its own background thread and only sends an empty message. The Handler is created on the main
 * thread with the service and turns that message into refreshOnline. refreshOnline posts userId
 * and vtid with xUtils and logs the reply or a failure. onDestroy cancels the timer and drops any
 * queued message.
 */
package com.alrivan.syw.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alrivan.syw.base.App;
import com.alrivan.syw.base.Urls;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 在线期间每分钟向服务器刷新一次在线时间
 */
public class OnLineService extends Service {

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshOnline();
        }
    };

    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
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
        // Delay 0 sends the first refresh on creation, then every 60 * 1000 = 60000 ms. This
        // fixed-delay schedule lets a late run push later ones back instead of catching up.
        timer.schedule(task, 0, 60 * 1000);
    }

    private void refreshOnline() {
        RequestParams params = new RequestParams(Urls.URL_REFRESH_ONLINE);
        // Concatenating with "" turns each value into text, whatever its type.
        params.addBodyParameter("userId", App.USER_ID + "");
        params.addBodyParameter("vtid", App.vtid + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("在线时间", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("在线时间", "刷新失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Drops any message the timer queued just before cancel, so no refresh starts after
        // onDestroy.
        mHandler.removeMessages(0);
    }
}
