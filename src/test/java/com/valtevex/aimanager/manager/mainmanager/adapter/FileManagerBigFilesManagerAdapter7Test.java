/*
 * Binds one FileManagerFileManagerInfo7 for a real 3 KB file to
 * FileManagerBigFilesManagerAdapter7, inside a RecyclerView hosted by a bare activity. It checks
 * the row's name, path, size, description colour and checkbox state. It also checks that taps on
 * two child views reach the adapter's OnItemChildClickListener with the row's position. The list
 * is never attached to a window, so it is measured and laid out by hand; the holder for position 0
 * exists only after that layout.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The big-files list: a row shows the file, and taps on the row and on its checkbox area reach the
 * host as child clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerBigFilesManagerAdapter7Test {

    @Test
    public void rowShowsTheFileAndSendsItsClicksToTheHost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, "backup.zip");
        FileOutputStream out = new FileOutputStream(file);
        // Writes 3 × 1024 = 3072 zero bytes, so the size text has a known value.
        out.write(new byte[3 * 1024]);
        out.close();
        FileManagerFileManagerInfo7 info = new FileManagerFileManagerInfo7();
        info.setFile(file);
        // The content feeds the description view, which is checked both for its text and for the
        // warning_tip colour.
        info.setContent("DCIM 备份");
        // A checked model must show as a ticked box in the row.
        info.setChecked(true);
        List<FileManagerFileManagerInfo7> files = new ArrayList<>();
        files.add(info);

        FileManagerBigFilesManagerAdapter7 adapter = new FileManagerBigFilesManagerAdapter7(activity, files);
        // The listener appends the view id and then the position for each tap. Two taps therefore
        // give four entries, in tap order.
        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicked.add(view.getId());
                clicked.add(position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Exact 1080 × 1920 specs give the list a screen-sized area in which to lay out its single
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("文件名:backup.zip", text(row, R.id.filemanager_layout_bigfiles_name_app_7));
        assertEquals("路径:" + file.getAbsolutePath(), text(row, R.id.filemanager_layout_bigfiles_path));
        // 3072 bytes shows as 3.00KB, which is 3072 / 1024 with two decimals.
        assertEquals("3.00KB", text(row, R.id.filemanager_layout_bigfiles_size_7));
        TextView desc = row.findViewById(R.id.filemanager_layout_bigfiles_desc_7);
        assertEquals("DCIM 备份", desc.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.warning_tip), desc.getCurrentTextColor());
        CheckBox check = row.findViewById(R.id.appmanager_layout_checkbox_app_1);
        assertTrue(check.isChecked());

        // The tap lands on checkbox2, yet the listener receives the checkbox_app_1 id. The wider
        // checkbox area therefore reports its tap as a child click of the checkbox itself.
        row.findViewById(R.id.appmanager_layout_checkbox2_1).performClick();
        // The rip view reports its own id, again with position 0.
        row.findViewById(R.id.filemanager_layout_bigfiles_rip_view_7).performClick();
        assertEquals(4, clicked.size());
        assertEquals(R.id.appmanager_layout_checkbox_app_1, (int) clicked.get(0));
        assertEquals(0, (int) clicked.get(1));
        assertEquals(R.id.filemanager_layout_bigfiles_rip_view_7, (int) clicked.get(2));
        assertEquals(0, (int) clicked.get(3));
    }

    /**
     * Reads a child TextView's text. An id that is absent from the row ends in a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
