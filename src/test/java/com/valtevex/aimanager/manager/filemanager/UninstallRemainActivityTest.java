/*
 * Checks the leftover-folder screen. Folders under Android/data whose package is not installed are
 * listed with their summed size, and cleaning the selected one deletes the whole folder while an
 * installed app's data stays.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.content.pm.PackageInfo;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UninstallRemainActivityTest {

    @Test
    public void listsFoldersOfAppsNotInstalledAndCleansTheSelected() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        // Registering this package with the shadow package manager is what keeps its Android/data
        // folder out of the list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        file("Android/data/com.example.notes/files/note.txt", 300);
        file("Android/data/com.example.gone/files/a.dat", 1000);
        file("Android/data/com.example.gone/cache/b.dat", 24);
        final UninstallRemainActivity activity = Robolectric.buildActivity(UninstallRemainActivity.class).setup().get();
        // The scan result arrives after setup, and adapter.items is null until then, so the wait
        // is for the scan to finish rather than for a non-empty list.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.items != null;
            }
        });

        assertEquals(1, activity.adapter.getCount());
        WechatGarbageItem item = activity.adapter.items.get(0);
        assertEquals("com.example.gone", item.getName());
        // 1000 bytes under files plus 24 under cache give 1024, so both subfolders are counted.
        assertEquals(1024, item.getAllSize());

        activity.listView.performItemClick(null, 0, 0);
        activity.findViewById(R.id.garbage_list_clean_chat).performClick();
        // Cleaning also completes later, so the test waits for the adapter to empty before
        // checking the disk.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getCount() == 0;
            }
        });
        File external = android.os.Environment.getExternalStorageDirectory();
        assertFalse(new File(external, "Android/data/com.example.gone").exists());
        assertTrue(new File(external, "Android/data/com.example.notes/files/note.txt").exists());
    }
}
