/*
 * Lays out QQ folders under external storage, starts QqCleanActivity, waits until its adapter has
 * items, then checks per-kind byte totals. It shows that a kind sums files from both the storage
 * root and the app-data location, and leaves out thumbnail images.
 */
package com.valtevex.aimanager.manager.qqmanager;

import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QqCleanActivityTest {

    @Test
    public void kindsCountTheirFoldersWithoutThumbnails() throws Exception {
        // The short-video total is 3000 + 1000 = 4000. The 500-byte clip.jpg beside the clip is
        // left out, and the clip under Android/data is counted.
        file("Tencent/MobileQQ/shortvideo/a/clip.mp4", 3000);
        file("Tencent/MobileQQ/shortvideo/a/clip.jpg", 500);
        file("Android/data/com.tencent.mobileqq/Tencent/MobileQQ/shortvideo/b/clip2.mp4", 1000);
        file("Tencent/MobileQQ/123456789/ptt/voice.amr", 700);
        file("Tencent/QQfile_recv/doc.txt", 900);
        final QqCleanActivity activity = Robolectric.buildActivity(QqCleanActivity.class).setup().get();
        // Polls until adapter.items is non-null, which marks the scan as done.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.items != null;
            }
        });

        List<WechatGarbageItem> items = activity.adapter.items;
        assertEquals("短视频", items.get(0).getName());
        assertEquals(4000, items.get(0).getAllSize());
        // Index 5 takes the ptt file under the numeric folder, giving 700.
        assertEquals("语音", items.get(5).getName());
        assertEquals(700, items.get(5).getAllSize());
        // Index 6 totals the 900 bytes in QQfile_recv.
        assertEquals(900, items.get(6).getAllSize());
    }
}
