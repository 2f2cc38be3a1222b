/*
 * Tests how the splash screen leads to the main screen once the agreement is stored. A normal
 * launch waits, then starts MainManagerActivity and finishes itself. A launch paused through the
 * wait makes the jump on resume. The skip view jumps at once. Each test calls agree before
 * building the activity, so the splash starts already agreed and, as the first test asserts, shows
 * no dialog.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.content.Intent;
import android.os.Looper;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainManagerSplashActivity0Test {

    /**
     * Records the agreement as the privacy dialog's Agree does.
     */
    private static void agree() {
        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
    }

    @Test
    public void laterLaunchShowsSplashThenMainScreen() {
        agree();
        ActivityController<MainManagerSplashActivity0> splash = Robolectric.buildActivity(MainManagerSplashActivity0.class).setup();
        assertNotNull(splash.get().findViewById(R.id.mainmanger_layoutid_flashpage0_skip_0));
        // No dialog and no started activity just after setup show that the jump is delayed, not
        // immediate.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Advancing the main looper by 500 ms of fake time fires the delayed jump, so the delay is
        // at most that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainManagerActivity.class.getName(), main.getComponent().getClassName());
        // clean_comefrom carries the splash activity's simple name as its value.
        assertEquals("MainManagerSplashActivity0", main.getStringExtra("clean_comefrom"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void pausedDuringTheDelayJumpsOnReturn() {
        agree();
        // pause() right after setup puts the activity in the background before the delay ends. The
        // 500 ms idle then lets the delay run out while it is paused.
        ActivityController<MainManagerSplashActivity0> splash = Robolectric.buildActivity(MainManagerSplashActivity0.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        splash.resume();
        // Only the state after resume is checked. This shows the pending jump is carried out on
        // return.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainManagerActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void skipJumpsAtOnce() {
        agree();
        ActivityController<MainManagerSplashActivity0> splash = Robolectric.buildActivity(MainManagerSplashActivity0.class).setup();
        splash.get().findViewById(R.id.mainmanger_layoutid_flashpage0_skip_0).performClick();
        // A plain idle with no time advanced is enough after the skip click, so this path does not
        // wait for the delay.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainManagerActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
