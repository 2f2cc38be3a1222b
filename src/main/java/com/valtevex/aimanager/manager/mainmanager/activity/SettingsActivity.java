/*
 * Binds three switches to stored boolean preferences. Each switch shows the saved value when the
 * screen opens and writes every toggle back at once, with no save step. The back button only
 * closes the screen.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import app.common.config.AppConstants;
import lib.cleaner.app.feature.common.util.PrefsHelper;

/**
 * The settings switches, each kept under the key the app reads: the notification clean (read by
 * the splash and the notification listener, on unless turned off), the floating window (read by
 * the main screen) and the recommendation card of the mine page.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bindSwitch(R.id.settings_notify_clean_switch, AppConstants.NOTIFY_CLEAN_SWITCH_KEY, true);
        bindSwitch(R.id.settings_float_switch, AppConstants.FLOAT_SETTING_KEY, false);
        bindSwitch(R.id.settings_news_recom_switch, AppConstants.IS_NEWS_RECOM_KEY, false);
        findViewById(R.id.settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the stored value (defValue when none is stored, as the readers assume) and stores
     * each change.
     */
    private void bindSwitch(int id, final String key, boolean defValue) {
        CompoundButton button = findViewById(id);
        // The value is set before the listener is attached, so showing the stored value does not
        // write it back.
        button.setChecked(PrefsHelper.getBoolean(key, defValue));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is stored as it happens, so the change is kept however the screen is
                // left.
                PrefsHelper.getInstance().putBoolean(key, isChecked);
            }
        });
    }
}
