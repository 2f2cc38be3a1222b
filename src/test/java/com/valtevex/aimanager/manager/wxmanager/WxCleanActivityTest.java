/*
 * Builds WxCleanActivity over files written under Tencent/MicroMsg and reads its list rows through
 * the adapter's getView. open() waits until adapter.items is set, which marks the end of the scan.
 * One test checks each kind's name and size text by row. The other checks a row, presses clean and
 * waits for the list to shrink before checking which files are gone.
 */
package com.valtevex.aimanager.manager.wxmanager;

import android.view.View;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WxCleanActivityTest {
    /**
     * This account folder name is 32 characters long.
     */
    private static final String ACCOUNT = "Tencent/MicroMsg/0123456789abcdef0123456789abcdef/";

    private WxCleanActivity open() throws Exception {
        final WxCleanActivity activity = Robolectric.buildActivity(WxCleanActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.items != null;
            }
        });
        return activity;
    }

    /**
     * Asks the adapter for a fresh row with a null convertView, so listView needs no layout pass.
     */
    private static String rowText(WxCleanActivity activity, int position, int id) {
        View row = activity.adapter.getView(position, null, activity.listView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKindShowsItsSize() throws Exception {
        // 2048 bytes shows as 2.00KB, 100 bytes as 100B and the 1024-byte report as 1.00KB; the
        // 50-byte .nomedia file adds nothing to the 文件 size.
        file(ACCOUNT + "image2/ab/photo.jpg", 2048);
        file(ACCOUNT + "voice2/cd/msg.amr", 100);
        file("Tencent/MicroMsg/Download/report.pdf", 1024);
        file("Tencent/MicroMsg/Download/.nomedia", 50);
        // Not an account folder (the name is not 32 characters long): not counted.
        file("Tencent/MicroMsg/short/image2/other.jpg", 4096);

        WxCleanActivity activity = open();

        assertEquals("图片", rowText(activity, 0, R.id.name));
        assertEquals("残留大小 2.00KB", rowText(activity, 0, R.id.desc));
        // Row 1 is a kind with no files here, so it shows 0.00B.
        assertEquals("残留大小 0.00B", rowText(activity, 1, R.id.desc));
        assertEquals("语音", rowText(activity, 2, R.id.name));
        assertEquals("残留大小 100B", rowText(activity, 2, R.id.desc));
        assertEquals("文件", rowText(activity, 3, R.id.name));
        assertEquals("残留大小 1.00KB", rowText(activity, 3, R.id.desc));
    }

    @Test
    public void cleaningASelectedKindDeletesItsFilesOnly() throws Exception {
        final File photo = file(ACCOUNT + "image2/ab/photo.jpg", 2048);
        File voice = file(ACCOUNT + "voice2/cd/msg.amr", 100);
        final WxCleanActivity activity = open();

        // Clicks row 0, the 图片 kind, to check it before cleaning.
        activity.listView.performItemClick(null, 0, 0);
        activity.findViewById(R.id.garbage_list_clean_chat).performClick();
        // The list drops to four rows once the cleaned kind is removed, which leaves 视频 first.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getCount() == 4;
            }
        });

        assertFalse(photo.exists());
        assertTrue(voice.exists());
        assertEquals("视频", activity.adapter.items.get(0).getName());
        // No position stays checked after the clean, so the row that moved into position 0 is not
        // selected.
        assertTrue(activity.adapter.checkedPositions.isEmpty());
    }
}
