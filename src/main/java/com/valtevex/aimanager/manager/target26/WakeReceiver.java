/*
 * Has an empty onReceive, so delivering the broadcast is its only effect; the Intent and Context
 * are never read.
 */
package com.valtevex.aimanager.manager.target26;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the app's own wake broadcast ("…assist.wake.gray"). Waking the process is the whole
 * effect, so there is nothing more to do here.
 */
public class WakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
