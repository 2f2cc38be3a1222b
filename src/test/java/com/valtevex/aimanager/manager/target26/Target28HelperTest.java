/*
 * Tests Target28Helper on a bare AppCompatActivity and on the application context. Confirming the
 * agreement dialog leads to a blocking, non-cancelable alert whose positive button finishes the
 * activity. The home-page permission dialog's open button sends a storage request through the
 * permission library's BridgeActivity. Receiver registration balances over repeated rounds,
 * together with Target26HelperOld. The storage guide answers yes twice and then no.
 */
package com.valtevex.aimanager.manager.target26;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.core.base.common.UserAgreementUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Target28HelperTest {

    @Test
    public void agreementWithRefusingCheckShowsBlockingDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new Target28Helper(activity).showUserAgreementDialog();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // After confirm, the agreement is still not recorded and a blocking alert is showing.
        agreement.findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog blocking = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(blocking.isShowing());
        // The alert cannot be cancelled; its positive button is what finishes the activity.
        assertFalse(shadowOf(blocking).isCancelable());
        assertFalse(UserAgreementUtil.isAuthUserAgreement());
        blocking.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogRequestsStorage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The call returns false here and shows the dialog that the next line taps.
        assertFalse(new Target28Helper(activity).showHomePagePermissionDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_open).performClick();

        Intent request = null;
        // Polls up to 200 times at 10 ms each (about 2 s at most), because the request is started
        // from the application context and may not appear on the first idle.
        for (int i = 0; i < 200 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(request);
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
        // The library passes the requested names under KEY_PERMISSIONS. Both storage permissions
        // must be among them, and other entries are allowed.
        List<String> asked = Arrays.asList(request.getStringArrayExtra("KEY_PERMISSIONS"));
        assertTrue(asked.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void receiversRegisteredAgainAreUnregisteredAgain() {
        Target28Helper helper = new Target28Helper(RuntimeEnvironment.getApplication());
        Target26HelperOld old = new Target26HelperOld(RuntimeEnvironment.getApplication());
        // The count is taken first, so the asserts hold whatever else has registered receivers.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        for (int i = 0; i < 2; i++) {
            helper.registerBroadCast();
            old.registerBroadCast();
            // Between them the two helpers add exactly four receivers per round. The second round
            // shows that registering after an unregister behaves the same.
            assertEquals(before + 4, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
            helper.unRegisterBroadCast();
            old.unRegisterBroadCast();
        }
        // After two rounds the count is back where it started, so every receiver was unregistered.
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void storageGuideStopsAfterTwoShows() {
        Target28Helper helper = new Target28Helper(RuntimeEnvironment.getApplication());
        // True on the first two calls and false on the third, so each call counts as one show.
        assertTrue(helper.shouldGuideStoragePermission());
        assertTrue(helper.shouldGuideStoragePermission());
        assertFalse(helper.shouldGuideStoragePermission());
    }
}
