/*
 * Receives broadcasts with an empty onReceive, so every delivered intent is dropped without any
 * work or state change.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 操作项广播
 */

public class MainManagerActionReceiver0 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
