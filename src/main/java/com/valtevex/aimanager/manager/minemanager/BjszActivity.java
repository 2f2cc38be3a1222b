/*
 * Shows four colour choices and pre-checks the one whose colour matches the stored value. On each
 * change it stores the chosen colour and recolours the title bar at once. The button ids and
 * colours sit in two arrays read by the same index.
 */
package com.valtevex.aimanager.manager.minemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import app.common.config.AppConstants;
import app.core.base.module.clean.util.ThemeKeys;
import lib.support.app.feature.common.utils.KeyValueStore;

/**
 * The theme colour choice. The chosen colour is stored as a colour string under
 * "update_evenbus_main_theme_save", which the main screen reads on each tab change to colour the
 * selected tab.
 */
public class BjszActivity extends AppCompatActivity {
    /**
     * THEME_IDS[i] goes with THEME_COLORS[i], so both arrays must keep the same length and order.
     */
    private static final int[] THEME_IDS = {R.id.bjsz_theme_blue, R.id.bjsz_theme_green, R.id.bjsz_theme_ocean, R.id.bjsz_theme_orange};
    private static final String[] THEME_COLORS = {ThemeKeys.DEFAULT_THEME_COLOR, "#32bd7b", "#33a4fb", "#ff9900"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjsz);
        String current = KeyValueStore.getInstance().getString(AppConstants.EVENBUS_MAIN_THEME_SAVE_KEY, ThemeKeys.DEFAULT_THEME_COLOR);
        // Color.parseColor throws on a string it cannot parse, so the stored value must be a valid
        // colour string.
        findViewById(R.id.bjsz_title_bar).setBackgroundColor(Color.parseColor(current));
        RadioGroup group = findViewById(R.id.bjsz_theme_group);
        for (int i = 0; i < THEME_IDS.length; i++) {
            RadioButton button = findViewById(THEME_IDS[i]);
            button.setTextColor(Color.parseColor(THEME_COLORS[i]));
            // Compared ignoring case; a stored colour that matches none of the four leaves every
            // button unchecked. This runs before the listener is attached, so nothing is stored
            // here.
            button.setChecked(THEME_COLORS[i].equalsIgnoreCase(current));
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; i < THEME_IDS.length; i++) {
                    if (THEME_IDS[i] == checkedId) {
                        // Stored at once, with no confirm step, and the title bar changes straight
                        // away.
                        KeyValueStore.getInstance().setString(AppConstants.EVENBUS_MAIN_THEME_SAVE_KEY, THEME_COLORS[i]);
                        findViewById(R.id.bjsz_title_bar).setBackgroundColor(Color.parseColor(THEME_COLORS[i]));
                    }
                }
            }
        });
        findViewById(R.id.bjsz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
