/*
 * Walks the folder named by filePath depth first and builds one row per plain file, holding its
 * path relative to that folder and its formatted length. The rows feed a SimpleAdapter. Folders
 * themselves give no rows, so an empty folder tree, or a missing filePath, shows the empty view.
 */
package com.valtevex.aimanager.assist.clear.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.cleaner.app.feature.common.util.FileUtils;

/**
 * The files in a junk folder (extra "filePath", with those of its sub-folders), each with its
 * size, under the heading "title".
 */
public class FolderViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_view);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.folder_view_title)).setText(title != null ? title : "");
        findViewById(R.id.folder_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<Map<String, String>> rows = new ArrayList<>();
        String filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            File folder = new File(filePath);
            // The prefix length covers the folder path and one separator. For a folder
            // /sdcard/junk (12 characters) it is 13, so /sdcard/junk/a/b.log is listed as a/b.log.
            addFiles(folder, folder.getPath().length() + 1, rows);
        }
        ListView list = findViewById(R.id.folder_view_list);
        list.setEmptyView(findViewById(R.id.folder_view_empty));
        // The keys name and size feed the two views in the same order.
        list.setAdapter(new SimpleAdapter(this, rows, R.layout.item_folder_view_file,
                new String[]{"name", "size"}, new int[]{R.id.folder_view_file_name, R.id.folder_view_file_size}));
    }

    private static void addFiles(File file, int prefixLength, List<Map<String, String>> rows) {
        // listFiles gives null when the path is not a readable directory. A plain file passed in
        // directly then becomes one row under its bare name, since cutting the prefix from its own
        // path would not work.
        File[] files = file.listFiles();
        if (files == null) {
            if (file.isFile()) {
                addRow(file, file.getName(), rows);
            }
            return;
        }
        // Sorting by path gives a stable order: entries within a folder are ordered by name, and
        // each sub-folder's files are listed where that sub-folder falls.
        Arrays.sort(files);
        for (File child : files) {
            if (child.isDirectory()) {
                // The same prefix length is passed down, so files in deeper sub-folders keep their
                // intermediate folders in the name.
                addFiles(child, prefixLength, rows);
            } else {
                addRow(child, child.getPath().substring(prefixLength), rows);
            }
        }
    }

    private static void addRow(File file, String name, List<Map<String, String>> rows) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        row.put("size", FileUtils.formetFileSize(file.length(), false));
        rows.add(row);
    }
}
