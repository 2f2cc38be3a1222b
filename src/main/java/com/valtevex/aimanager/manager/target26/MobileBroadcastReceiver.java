/*
 * Handles system broadcasts such as connectivity, package, boot, unlock and USB state changes,
 * choosing a branch by comparing the intent action with fixed strings. For connectivity changes it
 * runs a network type lookup at most once per 5-second window, using a static timestamp shared by
 * every instance of the receiver.
 */
package com.valtevex.aimanager.manager.target26;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;

import base.common.app.framework.core.broadcast.handler.BroadcastHandler;

public class MobileBroadcastReceiver extends BroadcastReceiver {

    private static final String bootCompletedAction = Intent.ACTION_BOOT_COMPLETED;
    public static  final  String connectivityChangeAction  = ConnectivityManager.CONNECTIVITY_ACTION;
    /**
     * Static, so the window is shared by all receiver instances; the starting value of 0 lets the
     * first connectivity broadcast through, because the current time is far above 5000.
     */
    private static long lastCheckTime = 0;
    private BroadcastHandler helper = new BroadcastHandler();
    private final int debounceMillis = 5000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityChangeAction.equals(intent.getAction())) {
            // prevent more than one receiving in debounceMillis
            long now = System.currentTimeMillis();
            // Strictly greater: with lastCheckTime 10000, a broadcast at 15000 is skipped and one
            // at 15001 runs the lookup.
            if (now - lastCheckTime > debounceMillis) {
                lastCheckTime = System.currentTimeMillis();
                // Starts as NETWORK_NO so a lookup that throws is treated the same as having no
                // network.
                NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NETWORK_NO;
                try {
                     networkType   = NetworkUtils.getNetworkType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (networkType != NetworkUtils.NetworkType.NETWORK_NO) {
                    // With a network present the timestamp moves to the end of the lookup, so a
                    // slow lookup pushes the next allowed check later.
                    lastCheckTime = System.currentTimeMillis();
                }
            }
        } else if (bootCompletedAction.equalsIgnoreCase(intent.getAction()) || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // boot and unlock need no handling
        } else if ("android.hardware.usb.action.USB_STATE".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            boolean b = bundle.getBoolean("connected");
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            // added or replaced packages need no handling
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            intent.getDataString();
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
