/*
 * Opens VideoManagerVideoActivity3 over two source cache folders and works its first page, a
 * ShortVideoFragment, through its RecyclerView. setUp writes the files before building the
 * activity, because the scan starts during setup and finishes later, and then waits until the
 * adapter holds rows. The helpers find a group's header row by its sub title and lay the list out
 * so that rows have bound view holders. The tests click check boxes and the delete button, then
 * check both the files on disk and the adapter's rows.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import base.common.app.agreement.AgreementChecker;
import lib.cleaner.app.feature.common.util.FileUtils;
import shared.components.modules.manager.video.ShortVideoFragment;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The short-video page: cached videos grouped by the app they came from, a group selected as a
 * whole or one video at a time, and the selected files deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerVideoActivity3Test {
    /**
     * Files in this folder are grouped as 抖音, and those in the next as 快手.
     */
    private static final String DOUYIN = "Android/data/com.ss.android.ugc.aweme/cache/video/cache/";
    private static final String KUAISHOU = "Android/data/com.smile.gifmaker/cache/.video_cache/";
    private File douyin1, douyin2, kuaishou1, kuaishou2;
    private ShortVideoFragment page;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AgreementChecker.authUserAgreement();
        douyin1 = file(DOUYIN + "a.mp4", 30 * 1024);
        douyin2 = file(DOUYIN + "b.mp4", 40 * 1024);
        // 1024 bytes is too small to be listed, so it must add neither to the 抖音 size nor to the
        // row count.
        file(DOUYIN + "small", 1024);
        kuaishou1 = file(KUAISHOU + "c.mp4", 25 * 1024);
        kuaishou2 = file(KUAISHOU + "d.mp4", 50 * 1024);
        // setup() runs create, start and resume, which starts the scan.
        VideoManagerVideoActivity3 activity = Robolectric.buildActivity(VideoManagerVideoActivity3.class).setup().get();
        page = (ShortVideoFragment) activity.pagerAdapter.getItem(0);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.adapter != null && !page.adapter.getData().isEmpty();
            }
        });
        list = page.getView().findViewById(R.id.videomanager_short_video_list_3);
    }

    @Test
    public void groupsShortVideosBySourceWithSizes() {
        // 30 KB + 40 KB = 70.00KB for 抖音, and 25 KB + 50 KB = 75.00KB for 快手.
        assertEquals("70.00KB", text(header("抖音"), R.id.videomanager_layoutid_video_size_3));
        assertEquals("75.00KB", text(header("快手"), R.id.videomanager_layoutid_video_size_3));
        // Six rows are two headers plus four videos, so both groups are shown expanded and the
        // small file is left out.
        assertEquals(6, page.adapter.getData().size());
    }

    @Test
    public void selectingGroupSelectsItsVideosAndDeleteRemovesTheSelected() {
        // Checking the header selects every video under it.
        header("抖音").findViewById(R.id.filerecent_layoutid_file_header_app_check_8).performClick();
        VideoManagerVideoHeadInfo3 douyin = (VideoManagerVideoHeadInfo3) page.adapter.getData().get(position("抖音"));
        for (VideoManagerShortVideoInfo3 video : douyin.getSubItems()) {
            assertTrue(video.isChecked());
        }
        // The first video row under 快手; the one after it, kept, stays unchecked.
        int kuaishouRow = position("快手") + 1;
        String kept = ((VideoManagerShortVideoInfo3) page.adapter.getData().get(kuaishouRow + 1)).getUrl();
        ((CheckBox) row(kuaishouRow).findViewById(R.id.filemanager_layoutid_head_photo_check_item_7)).performClick();
        TextView delete = page.getView().findViewById(R.id.videomanager_short_video_delete_3);
        // 70 KB for the whole 抖音 group plus whichever 快手 file was listed first, 25 KB or 50 KB,
        // since the listing order is not assumed.
        long selected = 70 * 1024 + new File(((VideoManagerShortVideoInfo3) page.adapter.getData().get(kuaishouRow)).getUrl()).length();
        assertEquals("删除 " + FileUtils.formetFileSize(selected, false), delete.getText().toString());

        delete.performClick();

        assertFalse(douyin1.exists());
        assertFalse(douyin2.exists());
        // Exactly one 快手 file remains, without assuming which one.
        assertEquals(1, (kuaishou1.exists() ? 1 : 0) + (kuaishou2.exists() ? 1 : 0));
        List<MultiItemEntity> rows = page.adapter.getData();
        // The 抖音 header goes too once its videos are gone, leaving the 快手 header and the kept
        // video.
        assertEquals(2, rows.size());
        assertEquals("快手", ((VideoManagerVideoHeadInfo3) rows.get(0)).getSubTitle());
        assertEquals(kept, ((VideoManagerShortVideoInfo3) rows.get(1)).getUrl());
        assertTrue(new File(kept).exists());
    }

    /**
     * Adapter index of the header whose sub title is source; throws AssertionError when no such
     * group is shown.
     */
    private int position(String source) {
        List<MultiItemEntity> rows = page.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof VideoManagerVideoHeadInfo3 && source.equals(((VideoManagerVideoHeadInfo3) rows.get(i)).getSubTitle())) {
                return i;
            }
        }
        throw new AssertionError("no group " + source);
    }

    private View header(String source) {
        View header = row(position(source));
        assertEquals(source, text(header, R.id.filerecent_layoutid_file_header_name_head_8));
        return header;
    }

    /**
     * Measures and lays out the list at 480 × 2000 before each lookup, so the RecyclerView creates
     * and binds holders for the current data; without a layout pass,
     * findViewHolderForAdapterPosition returns null.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
