/*
 * Feeds two notifications into NotifyManagerService.onNotificationPosted, one from another package
 * and one from the service's own package, and expects the static notifyCount to rise by exactly
 * one.
 */
package com.valtevex.aimanager.wxapi;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotifyManagerServiceTest {

    @Test
    public void countsClearableNotificationsOfOtherApps() {
        NotifyManagerService service = Robolectric.buildService(NotifyManagerService.class).create().get();
        // notifyCount is static, so it is reset after create() so that only the two posts below
        // are counted.
        NotifyManagerService.notifyCount = 0;
        // The notification is built with no flags, so it is clearable; only the package differs
        // between the two posts.
        Notification note = new Notification.Builder(RuntimeEnvironment.getApplication(), "c").build();
        service.onNotificationPosted(new StatusBarNotification("org.example.chat", "org.example.chat", 1, null, 0, 0, note, Process.myUserHandle(), null, 0));
        service.onNotificationPosted(new StatusBarNotification(service.getPackageName(), service.getPackageName(), 2, null, 0, 0, note, Process.myUserHandle(), null, 0));
        assertEquals(1, NotifyManagerService.notifyCount);
    }
}
