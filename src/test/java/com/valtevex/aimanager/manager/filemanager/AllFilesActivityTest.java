/*
 * Each test records the agreement, makes its files under external storage, and launches
 * AllFilesActivity. The main looper is then idled so the first folder listing is on screen. Rows
 * are found by their name text through FileScreenKit. The list is fetched through currentFragment
 * on every call, so the helpers always read whichever folder level is shown at that moment.
 */
package com.valtevex.aimanager.manager.filemanager;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.row;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * The folder browser on folders made in external storage: a folder's children, folders first; a
 * folder tap opens the next level and Back returns; a long press selects and delete removes.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFilesActivityTest {

    /**
     * Runs before every test because each one builds the activity.
     */
    @Before
    public void setUp() {
        FileScreenKit.begin();
    }

    @Test
    public void listsAFoldersChildrenAndEntersASubfolder() throws Exception {
        // Docs holds the subfolder Sub, which has one file, and a.txt of 2048 bytes; the root gets
        // Docs and zeta.mp3.
        file("Docs/Sub/inner.txt", 10);
        file("Docs/a.txt", 2048);
        file("zeta.mp3", 10);
        AllFilesActivity activity = start();

        // containsAll rather than an exact list, so other entries at the storage root do not fail
        // the check.
        assertTrue(texts(list(activity), R.id.filemanager_layout_bigfiles_name_app_7).containsAll(Arrays.asList("Docs", "zeta.mp3")));
        // The click goes to the row's rip view, which carries the row's click and long-click
        // handling, not to the row's root view.
        row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Docs").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new File(Environment.getExternalStorageDirectory(), "Docs").getAbsolutePath(), activity.currentFragment.getCurrentPath());
        assertEquals("Docs", title(activity));
        // The exact order puts the folder Sub before the file a.txt, as folders come first.
        assertEquals(Arrays.asList("Sub", "a.txt"), texts(list(activity), R.id.filemanager_layout_bigfiles_name_app_7));
        // A folder's description starts with its child-count text, here for the one file in Sub. A
        // file's description starts with its size: 2048 bytes is "2.00KB".
        assertTrue(texts(list(activity), R.id.filemanager_layout_bigfiles_desc_7).get(0).startsWith("含有1个文件"));
        assertTrue(texts(list(activity), R.id.filemanager_layout_bigfiles_desc_7).get(1).startsWith("2.00KB"));

        // Inside a subfolder, Back goes up one level instead of finishing, and the title returns
        // to the root title.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部文件", title(activity));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelected() throws Exception {
        // getParentFile yields the folder Old, which is not empty, so deleting it must remove a
        // folder together with its contents.
        File old = file("Old/x.log", 10).getParentFile();
        File keep = file("keep.txt", 10);
        AllFilesActivity activity = start();

        row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "Old").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7).performLongClick();
        // A long press enters selection mode, which shows the action bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filemanager_bar_files).getVisibility());
        // The bar's right-hand button asks for deletion; confirm then clicks the dialog's positive
        // button and idles.
        activity.findViewById(R.id.filemanager_bar_right_files).performClick();
        FileScreenKit.confirm();

        assertFalse(old.exists());
        assertTrue(keep.exists());
        assertFalse(texts(list(activity), R.id.filemanager_layout_bigfiles_name_app_7).contains("Old"));
        // After deletion the selection ends and the bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.filemanager_bar_files).getVisibility());
    }

    @Test
    public void aRowHeldThenLiftedStaysChecked() throws Exception {
        file("keep.txt", 10);
        AllFilesActivity activity = start();

        // holdAndLift sends real down and up touch events with the long-press timeout passed
        // between them. The long press checks the row, and the later up must not count as a tap
        // that toggles it off again.
        FileScreenKit.holdAndLift(row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "keep.txt").findViewById(R.id.filemanager_layout_bigfiles_rip_view_7));
        // The row is looked up again because the list may have rebound its holders after the check
        // changed.
        assertTrue(((CheckBox) row(list(activity), R.id.filemanager_layout_bigfiles_name_app_7, "keep.txt").findViewById(R.id.appmanager_layout_checkbox_app_1)).isChecked());
    }

    private static AllFilesActivity start() {
        AllFilesActivity activity = Robolectric.buildActivity(AllFilesActivity.class).setup().get();
        // Runs the work posted during setup, so the first folder listing is shown before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(AllFilesActivity activity) {
        // The list belongs to the current fragment's view, not the activity's layout, so it
        // changes as folders are entered and left.
        return activity.currentFragment.getView().findViewById(R.id.folder_list_files);
    }

    private static String title(AllFilesActivity activity) {
        return ((TextView) activity.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString();
    }
}
