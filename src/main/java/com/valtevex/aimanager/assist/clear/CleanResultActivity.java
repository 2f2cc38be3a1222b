/*
 * Reads the size and page from the intent and normalizes the page key. It then shows the result
 * and its source, and records the clean in the shared preferences. onCreate enters the activity
 * into AppManager's list and onDestroy removes it, so the list follows the screen's lifetime.
 */
package com.valtevex.aimanager.assist.clear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.valtevex.aimanager.R;

import app.core.base.module.clean.manager.AppManager;
import app.core.base.module.clean.util.PreferenceUtil;
import lib.support.app.feature.common.utils.FileSizeFormatter;

/**
 * The finish page of the clean screens: how much was cleaned and by which clean. Extras: "size"
 * (long) or "garbageSize", the bytes cleaned; "page", the main-page key of the clean
 * ("click_main_0" ... "click_main_6"; "CLEAN" is the junk scan too); "from" 10002 when the junk
 * scan opened it without a page; "isWarning" for a large amount.
 * <p>
 * It marks the clean as done for the main page (its key becomes 1), adds the size to the cleaned
 * total, and after a junk or stubborn-junk clean stamps the time, so that the scan screen does not
 * show the cleaned junk again for three minutes.
 */
public class CleanResultActivity extends AppCompatActivity {
    /**
     * The from value that marks the junk scan as the opener when no page extra is given.
     */
    public static final int FROM_GARBAGE_SCAN = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_result);
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        // A size of 0, whether missing or really zero, falls back to garbageSize. That value is
        // accepted as any Number: an Integer 4096 becomes 4096L, while any other type is ignored
        // and size stays 0.
        long size = intent.getLongExtra("size", 0);
        if (size == 0 && intent.getExtras() != null && intent.getExtras().get("garbageSize") instanceof Number) {
            size = ((Number) intent.getExtras().get("garbageSize")).longValue();
        }
        String page = intent.getStringExtra("page");
        // CLEAN, and a junk-scan start with no page, both become click_main_0, so sourceOf and
        // record treat them as the junk clean. Every other page, null included, is kept as it is.
        if ("CLEAN".equals(page) || (page == null && intent.getIntExtra("from", 0) == FROM_GARBAGE_SCAN)) {
            page = "click_main_0";
        }

        TextView sizeView = findViewById(R.id.clean_result_size);
        // A positive size shows the formatted amount after 已清理; zero shows 手机很干净 instead.
        sizeView.setText(size > 0 ? "已清理" + FileSizeFormatter.formatFileSizeHybird(size) : "手机很干净");
        if (intent.getBooleanExtra("isWarning", false)) {
            sizeView.setTextColor(ContextCompat.getColor(this, R.color.clean_result_warning));
        }
        ((TextView) findViewById(R.id.clean_result_from)).setText(sourceOf(page));
        // The back and done buttons share one listener, and both only close this screen.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.clean_result_back).setOnClickListener(close);
        findViewById(R.id.clean_result_done).setOnClickListener(close);
        record(page, size);
    }

    /**
     * Maps a main-page key to its source label; a null or unknown key gives an empty label.
     */
    private static String sourceOf(String page) {
        if (page == null) {
            return "";
        }
        switch (page) {
            case "click_main_0":
                return "来自 垃圾清理";
            case "click_main_1":
                return "来自 微信专清";
            case "click_main_2":
                return "来自 短视频清理";
            case "click_main_3":
                return "来自 QQ专清";
            case "click_main_4":
                return "来自 图片清理";
            case "click_main_5":
                return "来自 顽固垃圾清理";
            case "click_main_6":
                return "来自 空文件夹清理";
            default:
                return "";
        }
    }

    private static void record(String page, long size) {
        PreferenceUtil prefs = PreferenceUtil.getInstance();
        // Any click_main_ key is set to 1 even when size is 0, so a clean that found nothing still
        // counts as done. A null page skips this step.
        if (page != null && page.startsWith("click_main_")) {
            prefs.setInteger(page, 1);
        }
        // Both running totals grow by the same size: totals of 1000 and 5000 with a size of 200
        // become 1200 and 5200. With a size of 0, nothing is added and no time is stamped.
        if (size > 0) {
            prefs.setLong("one_clear_rubber_all", prefs.getLong("one_clear_rubber_all", 0L) + size);
            prefs.setLong("all_clear_rubber_all", prefs.getLong("all_clear_rubber_all", 0L) + size);
            // Only the junk clean and the stubborn-junk clean stamp a time, each under its own
            // key; every other page leaves both stamps alone.
            if ("click_main_0".equals(page)) {
                prefs.setLong("mobile_finish_garbage_clean_data_time", System.currentTimeMillis());
            } else if ("click_main_5".equals(page)) {
                prefs.setLong("mobile_finish_garbage_clean_data_time_other", System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
