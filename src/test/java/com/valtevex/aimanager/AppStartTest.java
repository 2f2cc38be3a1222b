/*
 * Drives a first launch end to end under Robolectric. The launcher activity is resolved from the
 * manifest and started, and the agreement dialog is accepted. The permission request relayed
 * through BridgeActivity is answered as granted, and the intent the app then starts is used to
 * build MainManagerActivity. Each hop is found by nextStarted, which runs the main looper and pops
 * started intents until one names the expected class. The second test grants the permissions first
 * and checks that the agreement still comes first and that the main screen is started.
 */
package com.valtevex.aimanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.core.base.common.UserAgreementUtil;
import cleaner.base.app.module.main.fragment.MainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does: the Application, then the launcher Activity, through the
 * first-launch agreement to the main screen, whose picture is written to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstLaunchAgreeOpensHomeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's storage: 64 GiB, 16 GiB of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 * 1024 * 1024, 4 * 1024 * 1024, 4 * 1024 * 1024);
        // The launch intent comes from the manifest's launcher entry, so the first screen is
        // whichever activity is declared there.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, postCreate and resume, and makes the window visible.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        // This is the latest dialog shown anywhere in the process; if none was shown it is null
        // and the next line fails.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_yes).performClick();
        assertTrue(UserAgreementUtil.isAuthUserAgreement());

        // The system permission screen answers "allow".
        Intent request = nextStarted(BridgeActivity.class);
        // The grants are made before the result is delivered, so the permission checks the app
        // makes after it agree with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] asked = request.getStringArrayExtra("KEY_PERMISSIONS");
        // A zero-filled int array means PERMISSION_GRANTED (0) for every permission that was
        // asked.
        Robolectric.buildActivity(BridgeActivity.class, request).setup().get()
                .onRequestPermissionsResult(1, asked, new int[asked.length]);

        Intent main = nextStarted(MainManagerActivity.class);
        ActivityController<MainManagerActivity> controller = Robolectric.buildActivity(MainManagerActivity.class, main).setup();
        MainManagerActivity activity = controller.get();
        // The main looper is paused, so two seconds of its clock are run to let delayed posts from
        // startup land before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewPager pager = activity.findViewById(R.id.ai_appmanager_page_1);
        // Page 0 of the pager is the home tab; the next lines check its fragment, its content and
        // the selected bottom button.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.currentFragment instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.rl_clean_mainpage_all).isShown());
        assertTrue(activity.findViewById(R.id.mainmanger_layoutid_main_bottom_0).isSelected());

        View decor = activity.getWindow().getDecorView();
        // The decor view was measured and laid out by setup; a zero width or height here would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the run's working directory, and FileOutputStream
        // fails if the target folder is missing.
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void firstLaunchWithPermissionsHeldAsksForTheAgreementThenOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permissions held before launch, no permission request is answered in this test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_yes).performClick();
        assertTrue(UserAgreementUtil.isAuthUserAgreement());
        // nextStarted drops any other intents started before it, so this checks that
        // MainManagerActivity is started at some point, not that it comes next.
        assertNotNull(nextStarted(MainManagerActivity.class));
    }

    /**
     * Runs up to 300 rounds. Each round runs the pending main-looper tasks and then pops the next
     * started intent. A match on class name is returned. A non-matching intent is consumed, and
     * the loop goes on at once. An empty queue sleeps 10 ms so other threads can post, for at most
     * about 3 s of sleep before the AssertionError.
     */
    private static Intent nextStarted(Class<?> cls) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            if (intent == null) {
                Thread.sleep(10);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }
}
