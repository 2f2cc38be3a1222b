/*
 * A receiver whose onReceive body is empty; it holds only a log tag constant and does nothing when
 * a broadcast arrives.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收系统开机广播
 */

public class MainManagerBootBroadcastReceiver0 extends BroadcastReceiver {
    private static final String TAG = "MainManagerBootBroadcastReceiver0";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
