/*
 * A receiver whose onReceive and both private helpers have empty bodies, so a delivered broadcast
 * causes no work and no state change.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络监听广播器
 */

public class MainManagerConnectionChangeReceiver0 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void handleNetworkChange(Context context) {
    }

    private void refreshNetworkState() {
    }
}
