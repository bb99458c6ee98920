/*
 * Broadcast receiver whose onReceive reads the intent's action and then returns without acting on
 * it.
 */
package com.alrivan.syw.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    public NetworkConnectChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
    }
}
