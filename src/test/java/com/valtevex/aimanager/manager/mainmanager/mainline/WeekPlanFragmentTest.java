/*
 * Opens the main screen's second tab, where rv_content lists six cleaning entries, and checks item
 * names and where each entry's button leads. With storage and phone permissions granted, a button
 * starts its screen at once. Without them, the click is held back behind a dialog and goes through
 * after the grant and the dialog's open button. agree runs before each test and closeMain after
 * it. controller is set only inside openWeekPlan, so every test must call openWeekPlan.
 */
package com.valtevex.aimanager.manager.mainmanager.mainline;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.filemanager.other.LargeFileActivity;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeekPlanFragmentTest {

    /**
     * The permissions the entry buttons need. With all three granted, a click goes straight
     * through.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private ActivityController<MainManagerActivity> controller;

    @Before
    public void agree() {
        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
    }

    @After
    public void closeMain() {
        // This relies on openWeekPlan having set controller during the test.
        controller.pause().stop().destroy();
    }

    private RecyclerView openWeekPlan() throws Exception {
        controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the bottom tab bar is the tab that hosts rv_content.
        controller.get().<ViewGroup>findViewById(R.id.bottom_tab_bar).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idle, 600 ms of real time passes before rv_content is read, for list
        // work that the idle alone does not finish.
        Thread.sleep(600);
        return controller.get().findViewById(R.id.rv_content);
    }

    /**
     * Scrolls to the position and idles so a view holder exists for it, since off-screen rows have
     * none. It then reads tv_name.
     */
    private String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsTheSixItemsAndTheButtonOpensTheItemsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        RecyclerView list = openWeekPlan();
        // Six entries. Positions 0 and 2 are checked by name, and position 2's button is the one
        // that opens LargeFileActivity.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("\u76f8\u518c\u56fe\u7247.\u624b\u52a8\u6e05", name(list, 0));
        assertEquals("\u8d85\u5927\u6587\u4ef6.\u624b\u52a8\u6e05", name(list, 2));

        // With permissions granted, the start is already recorded when the click returns, so no
        // idle is needed.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_write).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LargeFileActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clickHeldBackForPermissionOpensTheScreenAfterTheGrant() throws Exception {
        RecyclerView list = openWeekPlan();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_write).performClick();
        // Without permissions nothing starts yet; the held-back click waits on the dialog tapped
        // below.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Permissions are granted before the open button is tapped, so the follow-up finds them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_open).performClick();
        Intent started = null;
        // Polls up to 200 times, idling and sleeping 10 ms each time (about 2 s of real time at
        // most), because the start does not appear on the first idle.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(controller.get()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(started);
        assertEquals(FileManagerHostActivity.class.getName(), started.getComponent().getClassName());
        // Entry 0 leads to FileManagerHostActivity, tagged secondpicture in clean_comefrom.
        assertEquals("secondpicture", started.getStringExtra("clean_comefrom"));
    }
}
