/*
 * Runs VideoManagerShortVideoOther over folders made under external storage and reads its
 * RecyclerView data and summary text. startAndWaitForScan polls the summary until it leaves the
 * scanning text. Between polls it sleeps so the scan can make progress, and idles the main looper
 * so posted UI updates take effect. The delete test changes a folder between the scan and the
 * delete, so the screen must check each folder again before removing it.
 */
package shared.components.modules.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;
import com.valtevex.aimanager.manager.videomanager.other.VideoManagerShortVideoOther;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import base.common.app.agreement.AgreementChecker;

/**
 * The empty-folder screen on folders made in external storage: empty ones are listed, others not;
 * removing deletes the selected folders that are still empty, and nothing else, then opens the
 * finish page as the main page's empty-folder clean.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanFragmentTest {
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void agree() {
        AgreementChecker.authUserAgreement();
    }

    @Test
    public void listsEmptyFoldersOnly() throws Exception {
        // Only Backup and the innermost Trip are empty; Pictures and Old each hold a folder and
        // Music holds a file, so none of those three is listed.
        File empty = folder("Backup");
        File nested = folder("Pictures/Old/Trip");
        fileIn(folder("Music"));

        VideoManagerShortVideoOther activity = startAndWaitForScan();

        assertEquals(Arrays.asList(empty.getAbsolutePath(), nested.getAbsolutePath()), shownPaths(activity));
        assertEquals("发现 2 个空文件夹", text(activity, R.id.empty_folder_summary));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedFoldersThatAreStillEmpty() throws Exception {
        File removed = folder("A");
        File kept = folder("B");
        // C is empty at scan time and gets a file only after the selection; D is never empty and
        // so is never listed.
        File filledLater = folder("C");
        File full = folder("D");
        fileIn(full);
        VideoManagerShortVideoOther activity = startAndWaitForScan();
        RecyclerView list = activity.findViewById(R.id.empty_folder_list);
        layout(list);

        // Only the second row's check box is clicked, yet the asserts below expect A removed and B
        // kept, so this click is what leaves B out.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.empty_folder_item_check).performClick();
        // Filled after the scan while still selected, so the delete must skip it.
        fileIn(filledLater);
        activity.findViewById(R.id.empty_folder_delete).performClick();

        assertFalse(removed.exists());
        assertTrue(kept.isDirectory());
        assertEquals(1, filledLater.list().length);
        assertEquals(1, full.list().length);
        // The finish page gets the page key click_main_6, and this screen finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("click_main_6", next.getStringExtra("page"));
        assertTrue(activity.isFinishing());
    }

    private VideoManagerShortVideoOther startAndWaitForScan() throws InterruptedException {
        VideoManagerShortVideoOther activity = Robolectric.buildActivity(VideoManagerShortVideoOther.class).setup().get();
        String scanning = activity.getString(R.string.empty_folder_scanning);
        // Gives up after ten seconds and returns anyway, so a stuck scan shows up as a failed
        // assert rather than a hang.
        long deadline = System.currentTimeMillis() + 10000;
        while (scanning.equals(text(activity, R.id.empty_folder_summary)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private File folder(String path) {
        File dir = new File(root, path);
        // mkdirs returns false when the folder already exists, so every path must be new within
        // the test.
        assertTrue(dir.mkdirs());
        return dir;
    }

    private static void fileIn(File dir) throws Exception {
        // One byte in keep.txt is enough to make the folder non-empty.
        FileOutputStream out = new FileOutputStream(new File(dir, "keep.txt"));
        out.write(1);
        out.close();
    }

    private static Object shownPaths(VideoManagerShortVideoOther activity) {
        RecyclerView list = activity.findViewById(R.id.empty_folder_list);
        // The adapter's data list, compared with equals against a list of absolute paths.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /**
     * A 1080 × 1920 layout pass, so the list binds view holders for its rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(VideoManagerShortVideoOther activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
