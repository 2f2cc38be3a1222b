/*
 * Exercises the file search screen on files written to external storage through
 * FileScreenKit.file. The search helper starts the activity, types the keyword, presses the go
 * button and waits on the summary view, so every test begins with finished results. list fetches
 * the result RecyclerView afresh each time. Rows are found by their name text with
 * FileScreenKit.row, and deletion goes through the bar's right button and FileScreenKit.confirm.
 */
package com.valtevex.aimanager.manager.filemanager.filesearcher;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.row;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileScreenKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Search over files made in external storage: names holding the keyword in any case are found and
 * the keyword is marked; a long-pressed result is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSearchActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of the files each test writes.
        FileScreenKit.begin();
    }

    @Test
    public void findsFilesByNameAndMarksTheKeyword() throws Exception {
        file("Download/Report-2024.pdf", 10);
        file("Notes/old_report.txt", 10);
        // cat.jpg lacks the keyword, and the PDF, whose name starts with Report, matches only if
        // case is ignored.
        file("Pictures/cat.jpg", 10);
        FileSearchActivity activity = search("report");

        List<String> names = texts(list(activity), R.id.filemanager_layout_bigfiles_name_app_7);
        // Compared as sets because the result order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("Report-2024.pdf", "old_report.txt")), new HashSet<>(names));
        assertEquals("找到2项", ((TextView) activity.findViewById(R.id.search_summary_files)).getText().toString());
        Spanned marked = (Spanned) ((TextView) row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Report-2024.pdf")
                .findViewById(R.id.filemanager_layout_bigfiles_name_app_7)).getText();
        // In the PDF's name the keyword matches the first six characters, so the span runs from 0
        // to 6.
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, marked.getSpanStart(span));
        assertEquals(6, marked.getSpanEnd(span));
    }

    @Test
    public void deletesTheLongPressedResult() throws Exception {
        File gone = file("Download/Report-2024.pdf", 10);
        File kept = file("Notes/old_report.txt", 10);
        FileSearchActivity activity = search("report");

        // The long press selects this result; the bar's right button then asks for a delete, which
        // confirm accepts.
        row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Report-2024.pdf").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7).performLongClick();
        activity.findViewById(R.id.filemanager_bar_right_files).performClick();
        FileScreenKit.confirm();

        assertFalse(gone.exists());
        assertTrue(kept.exists());
        // The list is refreshed without the deleted file; removing it from disk alone would not
        // pass.
        assertEquals(Collections.singletonList("old_report.txt"), texts(list(activity), R.id.filemanager_layout_bigfiles_name_app_7));
    }

    @Test
    public void aResultHeldTwiceThenTappedIsUnchecked() throws Exception {
        file("Download/Report-2024.pdf", 10);
        FileSearchActivity activity = search("report");
        TextView delete = activity.findViewById(R.id.filemanager_bar_right_files);

        // The first hold selects the result, which the delete label counts.
        FileScreenKit.holdAndLift(row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Report-2024.pdf").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7));
        assertEquals("删除(1)", delete.getText().toString());
        // No count is checked after the second hold; the tap that follows must leave nothing
        // selected.
        FileScreenKit.holdAndLift(row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Report-2024.pdf").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7));
        row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Report-2024.pdf").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7).performClick();
        assertEquals("删除(0)", delete.getText().toString());
    }

    private static FileSearchActivity search(String keyword) throws InterruptedException {
        // The keyword is set before go is pressed, and the summary is awaited as the sign that the
        // search finished.
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_input_files)).setText(keyword);
        activity.findViewById(R.id.search_go_files).performClick();
        FileScreenKit.waitForScan(activity.findViewById(R.id.search_summary_files));
        return activity;
    }

    private static RecyclerView list(FileSearchActivity activity) {
        return activity.findViewById(R.id.search_list_files);
    }
}
