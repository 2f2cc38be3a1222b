/*
 * Adds to a static counter for each posted notification that passes three checks. The switch must
 * be on, and it counts as on when never set. The notification must be clearable, and it must not
 * be the app's own.
 */
package com.valtevex.aimanager.wxapi;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import lib.cleaner.app.feature.common.util.PrefsHelper;

/**
 * Notification listener of the notification clean. While "mainmanager_notify_clean_0_switch" is
 * on, it counts the clearable notifications other apps post; the notification list takes one off
 * for each row it removes.
 */
public class NotifyManagerService extends NotificationListenerService {
    /**
     * Static, so one count is shared with the notification list; nothing here resets it.
     */
    public static int notifyCount;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (PrefsHelper.getInstance().getBoolean("mainmanager_notify_clean_0_switch", true)
                && sbn.isClearable() && !getPackageName().equals(sbn.getPackageName())) {
            notifyCount++;
        }
    }
}
