/*
 * Registers the home-watcher receiver, sends a close-system-dialogs broadcast with reason homekey,
 * and checks what SpHelper then holds. It must record that home was pressed and when.
 * Unregistering sits in finally, so a failing send still leaves no receiver registered.
 */
package com.valtevex.aimanager.manager.mainmanager.receiver;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.clean.common.util.SpHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainManagerHomeWatcherReceiver0Test {

    @Test
    public void homeKeyRecordsTimeAndPress() {
        long before = System.currentTimeMillis();
        // The read defaults to true, so this passes only if false is already stored before the
        // press.
        assertFalse(SpHelper.getInstance().getBoolean("isPressHomeKey", true));
        MainManagerHomeWatcherReceiver0.registerHomeKeyReceiver(RuntimeEnvironment.getApplication());
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            MainManagerHomeWatcherReceiver0.unregisterHomeKeyReceiver(RuntimeEnvironment.getApplication());
        }
        assertTrue(SpHelper.getInstance().getBoolean("isPressHomeKey", false));
        // The stored time is compared with a clock reading taken before the broadcast, so it must
        // come from this press.
        assertTrue(SpHelper.getInstance().getLong("isHomeTime", 0) >= before);
    }
}
