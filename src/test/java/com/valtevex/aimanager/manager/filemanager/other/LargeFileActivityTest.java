/*
 * Runs the large-file screen against real files made through FileScreenKit. Four files sit around
 * a 10 MB line, the activity scans them, and the test checks which rows appear and in what order.
 * It then checks that deleting a checked row removes only that file, from disk and from the list.
 * The steps run in a fixed order: begin, make the files, start the activity, wait on the summary
 * view for the scan, then read the list.
 */
package com.valtevex.aimanager.manager.filemanager.other;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.row;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileScreenKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Big files among files made in external storage: only those over 10 MB are listed, largest
 * first; the selected one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeFileActivityTest {
    /**
     * 1,048,576 bytes. The file sizes below are whole multiples of it.
     */
    private static final long MB = 1024 * 1024;

    @Test
    public void listsOnlyFilesOverTheSizeAndDeletesTheSelected() throws Exception {
        FileScreenKit.begin();
        File movie = file("Movies/big.mkv", 12 * MB);
        File zip = file("Download/huge.zip", 20 * MB);
        // small.zip shares a folder with huge.zip, so its absence shows the filter goes by size
        // and not by folder.
        file("Download/small.zip", MB);
        // Exactly 10 MB is the boundary case. It is not listed, so only sizes strictly above the
        // line count.
        file("edge.bin", 10 * MB);
        LargeFileActivity activity = Robolectric.buildActivity(LargeFileActivity.class).setup().get();
        FileScreenKit.waitForScan(activity.findViewById(R.id.large_summary_files));
        RecyclerView list = activity.findViewById(R.id.large_list_files);

        // huge.zip (20 MB) comes before big.mkv (12 MB) even though big.mkv was made first, so
        // rows are sorted by size, largest first.
        assertEquals(Arrays.asList("文件名:huge.zip", "文件名:big.mkv"), texts(list, R.id.filemanager_layout_bigfiles_name_app_7));
        // Index 1 is big.mkv. Its description gives the parent folder relative to the storage
        // root, /Movies.
        assertEquals("位置：/Movies", texts(list, R.id.filemanager_layout_bigfiles_desc_7).get(1));

        // The row is found by its shown name rather than by position, and checked through its
        // checkbox.
        row(list, R.id.filemanager_layout_bigfiles_name_app_7, "文件名:big.mkv").findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        activity.findViewById(R.id.large_delete_files).performClick();
        // FileScreenKit answers the confirmation step before the file and the list are checked.
        FileScreenKit.confirm();

        assertFalse(movie.exists());
        assertTrue(zip.exists());
        // The same list drops the deleted row without the activity being restarted.
        assertEquals(Collections.singletonList("文件名:huge.zip"), texts(list, R.id.filemanager_layout_bigfiles_name_app_7));
    }
}
