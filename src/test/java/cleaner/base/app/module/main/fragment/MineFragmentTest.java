/*
 * Robolectric tests of the mine tab in MainManagerActivity. They cover the usage stats read from
 * stored preferences, the rows that open screens or copy a number, and the share flow that copies
 * the app's package to external storage and offers it to other apps. They also cover the store
 * link and the dialog on a third quick tap of the icon. closeMain always destroys the controller,
 * so every test must create it.
 */
package cleaner.base.app.module.main.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;
import com.valtevex.aimanager.manager.mainmanager.activity.SettingsActivity;
import com.valtevex.aimanager.manager.minemanager.BjszActivity;
import com.valtevex.aimanager.my.AgreementActivity;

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

import java.io.File;
import java.time.Duration;

import app.core.base.module.clean.util.CleanPrefs;
import app.core.base.module.clean.util.PreferenceUtil;
import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private ActivityController<MainManagerActivity> controller;

    @Before
    public void agree() {
        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
    }

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
    }

    /**
     * The main screen on its mine tab (the last tab; page 2 in this build).
     */
    private MainManagerActivity openMineTab() {
        // The tab bar's fourth child, index 3, is the mine tab; idling after the tap runs the
        // fragment switch.
        controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainManagerActivity activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.bottom_tab_bar);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(MainManagerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statsShowDaysAndCleanedSizes() {
        // A first open two days ago is shown as 3 days, so the count includes today.
        CleanPrefs.getInstance().putLong("clean_first_open_app", System.currentTimeMillis() - 2 * 86400000L);
        controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Written after the main screen's daily reset of today's total.
        PreferenceUtil.getInstance().setLong("one_clear_rubber_all", 1572864L);
        PreferenceUtil.getInstance().setLong("all_clear_rubber_all", 3221225472L);
        // The mine tab is opened only after the writes, so its stats read the new values.
        controller.get().<ViewGroup>findViewById(R.id.bottom_tab_bar).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3", text(controller.get(), R.id.clear_days));
        assertEquals("1.50MB", text(controller.get(), R.id.today_clear_count));
        assertEquals("3.00GB", text(controller.get(), R.id.all_cleared_count));
    }

    @Test
    public void rowsOpenTheirScreensAndCopyTheGroupNumber() throws Exception {
        MainManagerActivity activity = openMineTab();
        // Each 600 ms pause puts the next tap outside the quick-repeat guard.
        Thread.sleep(600);
        activity.findViewById(R.id.one_item).performClick();
        assertEquals(BjszActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600);
        activity.findViewById(R.id.five_item).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(2, policy.getIntExtra("code", 0));
        Thread.sleep(600);
        activity.findViewById(R.id.seven_item).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.four_item).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareCopiesThePackageAndOffersItToOtherApps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainManagerActivity activity = openMineTab();
        activity.findViewById(R.id.two_item).performClick();
        // Idling shows the confirmation dialog before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent started = null;
        // The copy finishes off the main thread, so this idles and polls up to 200 times, 10 ms
        // apart, until an intent has been started.
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        File copy = new File(Environment.getExternalStorageDirectory(), "ai/com.valtevex.aimanager/应用管理/安装包/小二清理.apk");
        // The copy's length must equal the installed package file's length, so the whole file was
        // copied.
        assertEquals(new File(RuntimeEnvironment.getApplication().getPackageResourcePath()).length(), copy.length());
        assertNotNull(started);
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT; that intent is typed as
        // an apk and carries the file as EXTRA_STREAM.
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reviewRowSendsTheUserToTheStorePage() {
        MainManagerActivity activity = openMineTab();
        activity.findViewById(R.id.there_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.valtevex.aimanager", store.getDataString());
    }

    @Test
    public void thirdQuickTapOnTheIconShowsTheBlockingDialog() {
        MainManagerActivity activity = openMineTab();
        // A device has been up for a while; the taps are compared with the uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowDialog.reset();
        activity.findViewById(R.id.about_code_img).performClick();
        activity.findViewById(R.id.about_code_img).performClick();
        // Two taps show nothing; the third shows a dialog that cannot be cancelled, and its
        // positive button finishes the activity.
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.about_code_img).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
