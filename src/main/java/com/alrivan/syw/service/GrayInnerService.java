/*
 * On each start command, the service enters the foreground with an empty Notification under id
 * 1001. It then leaves the foreground at once, removing that notification, and stops itself.
 * Binding throws.
 */
package com.alrivan.syw.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 与 EchoService / FlowService 用同一 id 进入前台后立即退出，使其前台通知不显示
 */
public class GrayInnerService extends Service {
    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(GRAY_SERVICE_ID, new Notification());
        stopForeground(true);
        stopSelf();
        // Returns the base Service default start mode; stopSelf has already been requested by this
        // point.
        return super.onStartCommand(intent, flags, startId);
    }
}
