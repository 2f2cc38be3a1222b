/*
 * Starts the main screen with the agreement already stored and a stub data-partition size. It
 * switches to the last bottom tab and checks that the pager page, the current fragment and the tab
 * highlight all follow. It then presses back twice to check the exit toast and then the finish.
 * The main looper is idled after setup and after the tab click, because the page and fragment
 * change finish in posted work.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import android.os.Environment;

import base.common.app.agreement.AgreementChecker;
import cleaner.base.app.module.main.fragment.MineFragment;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainManagerActivityTest {

    @Test
    public void tabClickShowsTabAndSecondBackWithinTwoSecondsExits() {
        // Both records of acceptance are set before the activity starts. These are the same two
        // that the splash test's agree helper writes.
        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
        // The data directory gets registered StatFs figures (1024 blocks in all, 512 free, 512
        // available), so storage reads during setup return set values under Robolectric.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        ActivityController<MainManagerActivity> controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        MainManagerActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The tool tab is hidden in this build, so the mine tab (the last one) is page 2.
        ViewGroup tabs = activity.findViewById(R.id.bottom_tab_bar);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth child maps to page 2, so tab views and pager pages do not line up one to one.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.ai_appmanager_page_1)).getCurrentItem());
        assertTrue(activity.currentFragment instanceof MineFragment);
        assertTrue(activity.findViewById(R.id.seven_item).isShown());
        // The highlight moves onto the mine tab's icon and off the first tab's view.
        assertTrue(activity.findViewById(R.id.mainmanger_layoutid_main_bottom_my_image_0).isSelected());
        assertFalse(activity.findViewById(R.id.mainmanger_layoutid_main_bottom_0).isSelected());

        // The first back press only shows the exit toast and leaves the activity running. The
        // second press, sent straight after, finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.mainmanager_exit_toast_0), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The activity is taken through pause, stop and destroy, so its teardown runs as well.
        controller.pause().stop().destroy();
    }
}
