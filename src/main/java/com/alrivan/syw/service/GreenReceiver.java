/*
 * Restarts a background service on request: onReceive reads the msg extra and starts EchoService
 * for echo or FlowService for flow, matching what each service broadcasts from onDestroy.
 */
package com.alrivan.syw.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GreenReceiver extends BroadcastReceiver {

    public GreenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("后台广播", "后台服务被杀死啦");
        Bundle bundle = intent.getExtras();
        String msg = bundle.getString("msg");
        Log.e("msg", msg);
        // equals is called on the constants, so any other msg value starts nothing.
        if ("echo".equals(msg)) {
            Intent intent1 = new Intent(context, EchoService.class);
            context.startService(intent1);

        } else if ("flow".equals(msg)) {
            Intent flowIntent = new Intent(context, FlowService.class);
            context.startService(flowIntent);
        }
    }
}
