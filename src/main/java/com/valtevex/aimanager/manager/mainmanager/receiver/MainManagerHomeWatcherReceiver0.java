/*
 * Records home-key presses by listening for the close-system-dialogs broadcast and writing to
 * PrefsHelper when its reason is the home key. A single static instance is registered at runtime
 * on the application object. A static flag makes repeated register and unregister calls no-ops, so
 * unregister only acts after a register. Other reasons, and a missing reason, are accepted and
 * ignored.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.valtevex.aimanager.MainManagerAppApplication0;

import lib.cleaner.app.feature.common.util.PrefsHelper;

/**
 * Home键监听广播
 */

public class MainManagerHomeWatcherReceiver0 extends BroadcastReceiver {
    private static final String TAG = "HomeReceiver";
    private static final String EXTRA_REASON = "reason";
    private static final String RECENT_APPS_REASON = "recentapps";
    private static final String HOME_KEY_REASON = "homekey";
    private static final String LOCK_REASON = "lock";
    private static final String ASSIST_REASON = "assist";

    private static MainManagerHomeWatcherReceiver0 instance;
    private static boolean isRegistered = false;

    public static void registerHomeKeyReceiver(Context context) {
        // Calls while already registered do nothing; registration goes through the application
        // object, not the passed context.
        if (!isRegistered) {
            isRegistered = true;
            instance = new MainManagerHomeWatcherReceiver0();
            final IntentFilter homeFilter = new IntentFilter(
                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            MainManagerAppApplication0.getInstance().registerReceiver(instance,
                    homeFilter);
        }
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        if (instance != null && isRegistered) {
            isRegistered = false;
            // Unregistering can throw if the receiver is no longer registered; that is swallowed,
            // and the flag is already cleared, so a later register starts fresh.
            try {
                MainManagerAppApplication0.getInstance().unregisterReceiver(instance);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(EXTRA_REASON);
            if (reason == null) {
            } else if (reason.equals(HOME_KEY_REASON)) {
                // A home press stores the current epoch milliseconds under "isHomeTime" and sets
                // "isPressHomeKey", so readers of those keys see only the latest press.
                PrefsHelper.getInstance().putLong("isHomeTime",
                        System.currentTimeMillis()); // /保存home开始键时间
                PrefsHelper.getInstance().putBoolean(
                        "isPressHomeKey", true);
            } else if (reason.equals(RECENT_APPS_REASON)) {
            } else if (reason.equals(LOCK_REASON)) {
            } else if (reason.equals(ASSIST_REASON)) {
            }
        }
    }
}
