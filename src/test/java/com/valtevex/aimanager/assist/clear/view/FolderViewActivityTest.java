/*
 * Checks, on the Robolectric runtime, that the folder view screen takes its title and folder from
 * the intent extras "title" and "filePath", shows that title, and lists every file found below the
 * folder as one row. Each row is a map holding the file's name relative to the folder and its
 * formatted size. The file is made on the emulated external storage before the activity is built,
 * so the screen's first scan already sees it.
 */
package com.valtevex.aimanager.assist.clear.view;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import base.common.app.agreement.AgreementChecker;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FolderViewActivityTest {

    @Test
    public void listsTheFilesUnderTheFolderWithTheirSizes() throws Exception {
        // Records the agreement before the activity is built, as FileScreenKit.begin does for the
        // file manager tests.
        AgreementChecker.authUserAgreement();
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/org.example.notes/cache");
        new File(folder, "thumbs").mkdirs();
        // 2048 zero bytes give the expected size text: 2048 / 1024 = 2, shown with two decimals as
        // "2.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(folder, "thumbs/1.tmp"))) {
            out.write(new byte[2048]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderViewActivity.class)
                .putExtra("filePath", folder.getPath()).putExtra("title", "缓存文件");

        FolderViewActivity activity = Robolectric.buildActivity(FolderViewActivity.class, intent).setup().get();

        assertEquals("缓存文件", ((TextView) activity.findViewById(R.id.folder_view_title)).getText().toString());
        ListView list = activity.findViewById(R.id.folder_view_list);
        // There is one row even though the folder holds a subfolder: the folder "thumbs" gets no
        // row of its own, and its file is named by its path below the scanned folder.
        assertEquals(1, list.getAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        assertEquals("thumbs/1.tmp", row.get("name"));
        assertEquals("2.00KB", row.get("size"));
    }
}
