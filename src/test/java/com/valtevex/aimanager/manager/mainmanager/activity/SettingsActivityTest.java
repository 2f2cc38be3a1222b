/*
 * Opens the settings screen and checks its three switches. Each starts from a stored value, and
 * each click writes back to its own store: PrefsHelper for notification clean, CleanPrefs for the
 * floating setting, PreferenceUtil for news recommendation.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.widget.CompoundButton;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.module.clean.util.CleanPrefs;
import app.core.base.module.clean.util.PreferenceUtil;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void switchesStoreWhatTheAppReads() {
        // News recommendation is stored as true before launch, so its switch can be shown to read
        // the store rather than a default.
        PreferenceUtil.getInstance().setBoolean("key_is_news_recom", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton notify = activity.findViewById(R.id.settings_notify_clean_switch);
        CompoundButton floating = activity.findViewById(R.id.settings_float_switch);
        CompoundButton recom = activity.findViewById(R.id.settings_news_recom_switch);
        // Notification clean is on until turned off; the others show what is stored.
        assertTrue(notify.isChecked());
        assertFalse(floating.isChecked());
        assertTrue(recom.isChecked());

        notify.performClick();
        floating.performClick();
        recom.performClick();
        // The read defaults to true, so this passes only if false was actually written.
        assertFalse(PrefsHelper.getInstance().getBoolean("mainmanager_notify_clean_0_switch", true));
        // The floating switch starts off, so one click turns float_setting on.
        assertTrue(CleanPrefs.getInstance().getBoolean("float_setting"));
        assertFalse(PreferenceUtil.getInstance().getBoolean("key_is_news_recom"));
    }
}
