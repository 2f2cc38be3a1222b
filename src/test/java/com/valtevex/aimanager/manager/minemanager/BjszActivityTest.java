/*
 * Picks the green theme on BjszActivity, then starts the main screen with the agreement stored and
 * stub storage figures. It selects the last bottom tab and checks that the tab's label takes the
 * chosen colour. The choice is made before the main screen exists, so the colour must reach it
 * through stored state rather than through an intent between the two activities.
 */
package com.valtevex.aimanager.manager.minemanager;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.activity.MainManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BjszActivityTest {

    @Test
    public void chosenColourColoursTheSelectedTab() {
        BjszActivity bjsz = Robolectric.buildActivity(BjszActivity.class).setup().get();
        // The theme is chosen before the main screen is built.
        bjsz.findViewById(R.id.bjsz_theme_green).performClick();

        AgreementChecker.authUserAgreement();
        PrefsHelper.getInstance().putBoolean("user_agreement", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        ActivityController<MainManagerActivity> controller = Robolectric.buildActivity(MainManagerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainManagerActivity main = controller.get();
        // Child 3 is the mine tab, whose label text view is checked below.
        main.<ViewGroup>findViewById(R.id.bottom_tab_bar).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // #32bd7b is the colour the green choice must give the selected tab's label.
        assertEquals(Color.parseColor("#32bd7b"), ((TextView) main.findViewById(R.id.mainmanger_layoutid_main_bottom_my_textview_0)).getCurrentTextColor());
        controller.pause().stop().destroy();
    }
}
