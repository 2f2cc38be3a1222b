/*
 * Fills the test media store with three rows of different MIME types and adds one presentation
 * file that exists only in a download folder. It then runs DocumentFileActivity until its summary
 * stops showing the scanning text. Names and row order are read from the ListView's laid-out
 * children. Deleting the checked first row must remove the file, its list row and its media-store
 * row together.
 */
package com.valtevex.aimanager.manager.filemanager;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Documents: the media store's document rows and the PPT files in the QQ download folder are
 * listed (a photo row is not); the selected document is deleted with its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentFileActivityTest {

    @Test
    public void listsDocumentsAndDeletesTheSelected() throws Exception {
        FileScreenKit.begin();
        TestMediaStore.install();
        File plan = file("Documents/plan.pdf", 2048);
        // The last argument is minutes ago: plan changed 1 minute ago, notes 5 minutes ago and cat
        // 2 minutes ago.
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), plan, "application/pdf", "plan", 1);
        File notes = file("Documents/notes.txt", 10);
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), notes, "text/plain", "notes", 5);
        // An image row sits between the documents so the list's MIME filtering is exercised; cat
        // must not appear.
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), file("DCIM/cat.jpg", 10), "image/jpeg", "cat", 2);
        File deck = file("Tencent/QQfile_recv/deck.pptx", 10);
        // 3600 * 1000 ms is one hour back, older than both media rows. The expected order plan (1
        // min), notes (5 min), deck (60 min) is therefore newest first. Media rows show their
        // title, while this file shows its file name.
        deck.setLastModified(System.currentTimeMillis() - 3600 * 1000L);
        DocumentFileActivity activity = Robolectric.buildActivity(DocumentFileActivity.class).setup().get();
        // The scan runs off the main thread; its end is seen when the summary text leaves the
        // scanning string.
        FileScreenKit.waitForScan(activity.findViewById(R.id.doc_summary_files));
        ListView list = activity.findViewById(R.id.doc_list_files);

        assertEquals(Arrays.asList("plan", "notes", "deck.pptx"), names(list));
        row(list, 0).findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        activity.findViewById(R.id.doc_delete_files).performClick();
        FileScreenKit.confirm();

        assertFalse(plan.exists());
        assertTrue(notes.exists());
        assertEquals(Arrays.asList("notes", "deck.pptx"), names(list));
        // Queries the store by the DATA path to prove that the activity also removed plan's
        // media-store row, not only the file.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                null, MediaStore.MediaColumns.DATA + " = ?", new String[]{plan.getAbsolutePath()}, null);
        assertEquals(0, c.getCount());
        c.close();
    }

    private static View row(ListView list, int position) {
        FileScreenKit.layout(list);
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<String> names(ListView list) {
        // Only laid-out children are read, so the 4000-pixel-tall layout is what makes every row
        // present.
        FileScreenKit.layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.appmanager_layout_all_uninstall_name_1)).getText().toString());
        }
        return names;
    }
}
