/*
 * Opens CleanResultActivity with 12000 bytes cleaned from the main-page junk clean. It then checks
 * the two labels and the preference values the screen writes when it is created.
 */
package com.valtevex.aimanager.assist.clear;

import android.content.Intent;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.module.clean.util.PreferenceUtil;
import base.common.app.agreement.AgreementChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CleanResultActivityTest {

    @Test
    public void showsTheSizeCleanedAndWhereFromAndMarksTheCleanDone() {
        AgreementChecker.authUserAgreement();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class)
                .putExtra("size", 12000L).putExtra("page", "click_main_0");

        CleanResultActivity activity = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();

        // 12000 / 1024 = 11.72, shown with one decimal as 11.7KB.
        assertEquals("已清理11.7KB", ((TextView) activity.findViewById(R.id.clean_result_size)).getText().toString());
        assertEquals("来自 垃圾清理", ((TextView) activity.findViewById(R.id.clean_result_from)).getText().toString());
        // The page key passed in the intent is stored with the value 1.
        assertEquals(1, PreferenceUtil.getInstance().getInteger("click_main_0", -1));
        // With empty preferences at the start of the test, both totals come out as the one size
        // passed.
        assertEquals(12000L, PreferenceUtil.getInstance().getLong("one_clear_rubber_all", 0));
        assertEquals(12000L, PreferenceUtil.getInstance().getLong("all_clear_rubber_all", 0));
        // The finish time must lie within the last 180000 ms, three minutes.
        assertTrue(System.currentTimeMillis() - PreferenceUtil.getInstance().getLong("mobile_finish_garbage_clean_data_time", 0) < 180000L);
    }
}
