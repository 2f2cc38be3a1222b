/*
 * Drives the app-clean screen in its two modes. Without extras, it lists installed user apps with
 * their label and the size of their source APK, and a row's uninstall button starts the system
 * delete intent for that package. With clean_action set to 1, it lists APK files taken from the
 * media store. Checking a row and pressing delete then removes only that file from disk and from
 * the activity's apks list. Both tests poll the main looper until the background load fills the
 * activity's list, and only then read the rows.
 */
package com.valtevex.aimanager.manager.appmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import com.valtevex.aimanager.manager.filemanager.TestMediaStore;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppCleanActivityTest {

    /**
     * A RecyclerView binds holders only after measure and layout, so the list is sized exactly
     * 480×800 first. findViewHolderForAdapterPosition returns null for a position with no bound
     * holder, and the following call would then throw NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsUserAppsWithSizeAndStartsTheUninstall() throws Exception {
        // The 2048-byte file becomes the app's sourceDir, so the size the row shows comes from it:
        // 2048 / 1024 gives "2.00KB".
        File apk = file("app/base.apk", 2048);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.notes";
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        // Registers the package with Robolectric's shadow package manager, so the activity's
        // package query returns it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        final AppCleanActivity activity = Robolectric.buildActivity(AppCleanActivity.class).setup().get();
        // The app list fills off the main thread; idleUntil keeps idling the looper until the list
        // holds something, for about five seconds at most.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.apps.isEmpty();
            }
        });

        assertEquals(1, activity.apps.size());
        View row = row(activity.recyclerView, 0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.app_item_name_chat)).getText().toString());
        assertEquals("2.00KB", ((TextView) row.findViewById(R.id.app_item_size_chat)).getText().toString());
        row.findViewById(R.id.app_item_uninstall_chat).performClick();
        // Robolectric records the intent instead of opening an uninstaller, and
        // getNextStartedActivity returns it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.notes", started.getDataString());
    }

    @Test
    public void deletesTheSelectedInstallPackages() throws Exception {
        // Installed before any rows are inserted, so the rows land in the store that the activity
        // later queries.
        TestMediaStore.install();
        File game = file("Download/game.apk", 4096);
        File tool = file("Download/tool.apk", 1024);
        for (File file : new File[]{game, tool}) {
            TestMediaStore.insert(MediaStore.Files.getContentUri("external"), file);
        }
        // A clean_action of 1 switches the screen from installed apps to APK files on storage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppCleanActivity.class).putExtra("clean_action", 1);
        final AppCleanActivity activity = Robolectric.buildActivity(AppCleanActivity.class, intent).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for both files, not just any entry, so the row order checked
                // below is final.
                return activity.apks.size() == 2;
            }
        });

        // Row 0 shows "4.00KB", that is game.apk (4096 / 1024 = 4), so in this setup the larger
        // file is listed first and the checkbox click selects it.
        View first = row(activity.recyclerView, 0);
        assertEquals("4.00KB", ((TextView) first.findViewById(R.id.filemanager_layout_bigfiles_size_7)).getText().toString());
        first.findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        activity.findViewById(R.id.app_clean_delete_chat).performClick();

        // The assertions follow the delete click with no idling, so the file removal and the list
        // update are expected to finish within the click handling.
        assertFalse(game.exists());
        assertTrue(tool.exists());
        assertEquals(1, activity.apks.size());
        assertEquals(tool, activity.apks.get(0).getFile());
    }
}
