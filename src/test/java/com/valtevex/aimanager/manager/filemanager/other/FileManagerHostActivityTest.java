/*
 * Tests the photo clean screen over four image files written to external storage and registered in
 * TestMediaStore, plus one image row whose file is never written. setUp makes the AsyncTask scan
 * run at once and builds the files with fixed sizes and ages; tearDown resets that override. Tests
 * open pages through openCard, which taps a row and idles the main looper. They check rows through
 * row and assertCard, which lay a list out 1080 wide so that any position has a holder.
 */
package com.valtevex.aimanager.manager.filemanager.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.TestMediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Executor;

import base.common.app.agreement.AgreementChecker;

/**
 * The photo clean screen on images registered in the media store: groups with counts and sizes,
 * a group listed by month, the best of similar shots, select and delete, delete from the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerHostActivityTest {
    /**
     * Milliseconds in a day, used to set photo ages relative to now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Captured once in setUp, so every photo age and month header derives from the same instant.
     */
    private long now;
    private File shot1;
    private File shot2;
    private File old;
    private File screenshot;

    @Before
    public void setUp() throws IOException {
        AgreementChecker.authUserAgreement();
        TestMediaStore.install();
        // The scan runs at once, its result on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        now = System.currentTimeMillis();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // shot1 and shot2 are an hour old and 5 seconds apart, and they land together in the
        // similar card.
        shot1 = photo(camera, "IMG_1.jpg", 2048, now - 3600 * 1000);
        shot2 = photo(camera, "IMG_2.jpg", 4096, now - 3600 * 1000 + 5000);
        // 400 days back puts this photo in the old-photos card and in an earlier month.
        old = photo(camera, "IMG_0.jpg", 1024, now - 400 * DAY);
        screenshot = photo(new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots"), "Screenshot_1.png", 3072, now - 2 * DAY);
        // The row names a file that is never written, with size 9999; the count of 4 below shows
        // that the scan leaves it out.
        TestMediaStore.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File(camera, "IMG_gone.jpg"), 9999, null, null, now / 1000);
    }

    @After
    public void tearDown() {
        // Removes the executor override so that later tests get the normal AsyncTask behaviour.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void groupsThePhotosWithCountsAndSizes() {
        FileManagerHostActivity activity = Robolectric.buildActivity(FileManagerHostActivity.class).setup().get();

        // 2048 + 4096 + 1024 + 3072 = 10240 bytes, shown as 10.00KB, with IMG_gone not counted.
        assertEquals("共4张照片，占用10.00KB", text(activity, R.id.filemanager_photo_summary_photo));
        RecyclerView suggest = activity.findViewById(R.id.filemanager_photo_suggest_list_photo);
        assertCard(suggest, 0, "旧时光", "一年前的照片，共1张", "1KB");
        // 2048 + 4096 = 6144 bytes gives 6KB; the suggestion cards print whole kilobytes, while
        // the folder cards below print two decimals.
        assertCard(suggest, 1, "相似图片", "相似的照片，共2张", "6KB");
        assertCard(suggest, 2, "手机截图", "无用截图定时清理，共1张", "3KB");
        RecyclerView others = activity.findViewById(R.id.filemanager_photo_others_list_photo);
        assertEquals(2, others.getAdapter().getItemCount());
        // Camera holds IMG_0, IMG_1 and IMG_2: 1024 + 2048 + 4096 = 7168 bytes, 7.00KB.
        assertCard(others, 0, "Camera", "谨慎清理，共3张", "7.00KB");
        assertCard(others, 1, "Screenshots", "谨慎清理，共1张", "3.00KB");
    }

    @Test
    public void openingAGroupListsItsPhotosByMonth() {
        FileManagerHostActivity activity = Robolectric.buildActivity(FileManagerHostActivity.class).setup().get();
        RecyclerView list = openCard(activity, R.id.filemanager_photo_others_list_photo, 0);

        assertEquals("Camera", text(activity, R.id.filemanager_photo_title_photo));
        // The rows are the header for the current month, IMG_2, IMG_1, the header for the older
        // month, then IMG_0; view type 1 marks a header and 0 a photo.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(month(now - 3600 * 1000), text(row(list, 0), R.id.appmanager_layout_name_header_1));
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals(month(now - 400 * DAY), text(row(list, 3), R.id.appmanager_layout_name_header_1));
        assertEquals(0, list.getAdapter().getItemViewType(4));

        // A tap on a month header folds its photos away.
        row(list, 0).performClick();
        // Folding the first month removes its two photos: 5 - 2 = 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void similarShotsAreListedWithTheBiggestMarkedBest() {
        FileManagerHostActivity activity = Robolectric.buildActivity(FileManagerHostActivity.class).setup().get();
        RecyclerView list = openCard(activity, R.id.filemanager_photo_suggest_list_photo, 1);

        // One header row and the two similar shots.
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: IMG_2 (4 KB) then IMG_1 (2 KB).
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_optimal).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.img_optimal).getVisibility());
    }

    @Test
    public void selectingAndDeletingRemovesTheFilesAndLowersTheCounts() {
        FileManagerHostActivity activity = Robolectric.buildActivity(FileManagerHostActivity.class).setup().get();
        RecyclerView list = openCard(activity, R.id.filemanager_photo_others_list_photo, 0);

        // All of the older month, and the newest photo of the recent one.
        row(list, 3).findViewById(R.id.appmanager_layout_checkbox_header_1).performClick();
        row(list, 1).findViewById(R.id.filemanager_layoutid_head_photo_box_item_7).performClick();
        // IMG_0 at 1024 and IMG_2 at 4096 give 5120 bytes, 5.00KB.
        assertEquals("已选2张，5.00KB", text(activity, R.id.filelist_select_text_photo));
        assertEquals(2, activity.selectedCount);
        assertEquals(5120, activity.selectedSize);

        activity.findViewById(R.id.filelist_delete_photo).performClick();
        idle();

        assertFalse(old.exists());
        assertFalse(shot2.exists());
        assertTrue(shot1.exists());
        // There were five image rows and two are deleted, so the store rows go with the files
        // while the IMG_gone row stays.
        assertEquals(3, mediaRows());
        // Only the current month header and IMG_1 remain, since the older month lost its only
        // photo.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("已选0张，0B", text(activity, R.id.filelist_select_text_photo));

        activity.onBackPressed();
        idle();
        assertEquals("照片清理", text(activity, R.id.filemanager_photo_title_photo));
        // Back on the main page, IMG_1 at 2048 plus the screenshot at 3072 is 5120 bytes, 5.00KB.
        assertEquals("共2张照片，占用5.00KB", text(activity, R.id.filemanager_photo_summary_photo));
        RecyclerView suggest = activity.findViewById(R.id.filemanager_photo_suggest_list_photo);
        assertCard(suggest, 0, "旧时光", "一年前的照片，共0张", "0B");
        assertCard(suggest, 1, "相似图片", "相似的照片，共1张", "2KB");
        assertCard(activity.<RecyclerView>findViewById(R.id.filemanager_photo_others_list_photo), 0, "Camera", "谨慎清理，共1张", "2.00KB");
    }

    @Test
    public void thePreviewDeletesThePhotoItShows() {
        FileManagerHostActivity activity = Robolectric.buildActivity(FileManagerHostActivity.class).setup().get();
        RecyclerView list = openCard(activity, R.id.filemanager_photo_others_list_photo, 0);

        // Row 2 is IMG_1, the second photo of the current month, so the preview opens at index 2
        // of that month's 2.
        row(list, 2).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.preview_index_photo)).getText().toString());
        preview.findViewById(R.id.preview_delete_photo).performClick();
        idle();

        assertFalse(shot1.exists());
        // The preview moves to IMG_2, now 1 of 1, and the list loses one row.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.preview_index_photo)).getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
        preview.findViewById(R.id.preview_delete_photo).performClick();
        idle();
        assertFalse(shot2.exists());
        // Deleting the last photo in the preview closes it, and the list keeps only the older
        // month header and IMG_0.
        assertFalse(preview.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static File photo(File dir, String name, int size, long date) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes size zero bytes so the file's length matches the size stored in the row; the date
        // goes into the row as seconds.
        out.write(new byte[size]);
        out.close();
        return TestMediaStore.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, size, null, null, date / 1000);
    }

    private static int mediaRows() {
        // Queries the images URI, which in TestMediaStore counts only image rows.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static String month(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, so 1 is added to match the header text.
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    private static void idle() {
        // Runs the tasks posted to the main looper within the next 100 ms, which is where the
        // scan's result and the UI updates land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the card at position and returns the list of the page it opens. */
    private static RecyclerView openCard(FileManagerHostActivity activity, int listId, int position) {
        row(activity.<RecyclerView>findViewById(listId), position).performClick();
        idle();
        return activity.findViewById(R.id.filelist_list_photo);
    }

    private static View row(RecyclerView list, int position) {
        // An unspecified height lets the list lay out all its rows, so
        // findViewHolderForAdapterPosition finds a holder for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertCard(RecyclerView list, int position, String title, String number, String size) {
        View card = row(list, position);
        assertEquals(title, text(card, R.id.filemanager_layoutid_head_photo_title_file_list_7));
        assertEquals(number, text(card, R.id.filemanager_layoutid_head_photo_number_file_list_7));
        assertEquals(size, text(card, R.id.filemanager_layoutid_head_photo_size_file_list_7));
    }

    private static String text(FileManagerHostActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
