/*
 * Robolectric tests of the home tab inside MainManagerActivity. They cover the storage texts built
 * from registered StatFs values, the scan card's choice between the scan screen and the result
 * screen, and the end of the blink loop when the tab is destroyed. Each test accepts the agreement
 * first, opens the activity through startMain and leaves teardown to closeMain.
 */
package cleaner.base.app.module.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.assist.clear.GarbageScanActivity;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.core.base.module.clean.util.PreferenceUtil;
import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void agree() {
        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
    }

    private ActivityController<MainManagerActivity> controller;

    /**
     * The blink test destroys the activity itself, so teardown runs here only when it has not
     * already happened.
     */
    @After
    public void closeMain() {
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private MainManagerActivity startMain() {
        controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        // Idling runs work the fragment posted during setup before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void storageTextShowsReportedSizes() {
        // 4 KiB blocks: 10 GiB in all, 2.5 GiB of it free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2621440, 655360, 655360);
        MainManagerActivity activity = startMain();

        // Used is 10 GiB minus 2.5 GiB, which is 7.5 GiB. 655360 of 2621440 blocks is 25% free, so
        // 75% used, and the free share shows with one decimal and a leading space.
        assertEquals("已用/总量【7.50GB/10.00GB】", ((TextView) activity.findViewById(R.id.tv_use_memrsize)).getText().toString());
        assertEquals("存储空间 (剩余2.50GB)", ((TextView) activity.findViewById(R.id.mainmanger_layoutid_biggargage_title_0)).getText().toString());
        assertEquals("75%", ((TextView) activity.findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0)).getText().toString());
        assertEquals(" 25.0", ((TextView) activity.findViewById(R.id.mainmanger_rlv_space_text_0)).getText().toString());
        // The free share shows each time the home tab is shown again.
        controller.pause().resume();
        TextView share = activity.findViewById(R.id.mainmanger_rlv_space_text_0);
        TextView percent = activity.findViewById(R.id.mainmanger_rlv_space_text_0_r);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertEquals(" 25.0", share.getText().toString());
        assertEquals("%", percent.getText().toString());
    }

    @Test
    public void scanCardOpensScanThenResultWithinAMinute() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainManagerActivity activity = startMain();
        // The Android/data folder comes back from the system picker (request code 11).
        activity.onActivityResult(11, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")));

        // The pauses keep each card tap outside the guard against quick repeat taps.
        Thread.sleep(600);
        activity.findViewById(R.id.appmanager_mainmanager_scan_garbage_0_1_btn).performClick();
        assertEquals(GarbageScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The scan screen marks the scan done; a click within the minute shows its result.
        PreferenceUtil.getInstance().setInteger("click_main_0", 1);
        Thread.sleep(600);
        activity.findViewById(R.id.appmanager_mainmanager_scan_garbage_0_1_btn).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("click_main_0", result.getStringExtra("page"));
        assertEquals(0, PreferenceUtil.getInstance().getInteger("click_main_0", -1));
    }

    @Test
    public void blinkLoopEndsWhenTheHomeTabIsDestroyed() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        MainManagerActivity activity = startMain();
        ((CheckBox) activity.findViewById(R.id.checkBox1)).setChecked(true);
        // The home tab is found by type among the activity's fragments; MainFragment's static
        // accessors then give its handler and switch runnable.
        MainFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) home = (MainFragment) f;
        }
        controller.pause().stop().destroy();
        // After destroy, the handler must hold no queued switch runnable.
        assertFalse(MainFragment.getMainHandler(home).hasCallbacks(MainFragment.getSwitchRunnable(home)));
    }
}
