/*
 * Lists every file over the size limit found anywhere under external storage, sorts them by size
 * and lets the user open or delete them. load walks the storage tree on a worker thread into a
 * separate list, sorts that list, then swaps it into files on the UI thread. The adapter,
 * updateSelection, checkedFiles and the delete action all read that one files list. Each row's
 * checked state is stored on its item, so the summary and the delete button count items rather
 * than views.
 */
package com.valtevex.aimanager.manager.filemanager.other;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileDeleteHelper;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerBigFilesManagerAdapter7;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.cleaner.module.files.util.FileOpener;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.TaskRunner;

/**
 * Big files: the files in external storage larger than BIG_FILE_SIZE, largest first, each with
 * the folder it is in; a tap opens one, the selected ones can be deleted.
 */
public class LargeFileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Files larger than this (10 MB) are big files.
     */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    /**
     * Changed only on the UI thread, after a scan and after deletes; the scan fills its own list,
     * so the worker thread never touches this one.
     */
    private final List<FileManagerFileManagerInfo7> files = new ArrayList<>();
    private FileManagerBigFilesManagerAdapter7 adapter;
    private TextView summary;
    private Button deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_large_files_files);
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.filemanager_large_files);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        summary = findViewById(R.id.large_summary_files);
        deleteButton = findViewById(R.id.large_delete_files);
        deleteButton.setOnClickListener(this);
        RecyclerView list = findViewById(R.id.large_list_files);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileManagerBigFilesManagerAdapter7(this, files);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The row position is used directly as an index into files, so this relies on the
                // rows being shown in the order of files.
                FileManagerFileManagerInfo7 info = files.get(position);
                if (view.getId() == R.id.appmanager_layout_checkbox_app_1) {
                    // The checkbox's new state is copied onto the item, because checkedFiles and
                    // updateSelection read items, not views.
                    info.setChecked(((CheckBox) view).isChecked());
                    updateSelection();
                } else {
                    // A click on any other clickable child of the row opens the file by its path.
                    FileOpener.viewFile(LargeFileActivity.this, info.getFile().getPath());
                }
            }
        });
        list.setAdapter(adapter);
        // Runs after the adapter is attached, so the scan result can be shown with
        // notifyDataSetChanged.
        load();
    }

    private void load() {
        // This text stays until the scan's UI runnable calls updateSelection.
        summary.setText(R.string.filemanager_scanning_files);
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final File root = Environment.getExternalStorageDirectory();
                final List<FileManagerFileManagerInfo7> found = new ArrayList<>();
                find(root, root.getAbsolutePath(), found);
                Collections.sort(found, new Comparator<FileManagerFileManagerInfo7>() {
                    @Override
                    public int compare(FileManagerFileManagerInfo7 a, FileManagerFileManagerInfo7 b) {
                        // Putting b before a gives largest first; each comparison reads the sizes
                        // from disk again.
                        return Long.compare(b.getFile().length(), a.getFile().length());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced, not appended to, so a second load does not list
                        // the same files twice.
                        files.clear();
                        files.addAll(found);
                        adapter.notifyDataSetChanged();
                        updateSelection();
                    }
                });
            }
        });
    }

    /**
     * Adds the files under dir larger than BIG_FILE_SIZE; the content is their folder, from the
     * storage root.
     */
    private static void find(File dir, String rootPath, List<FileManagerFileManagerInfo7> found) {
        // listFiles returns null for an unreadable folder or an I/O error; only that folder is
        // skipped and the scan goes on.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                find(child, rootPath, found);
            } else if (child.length() > BIG_FILE_SIZE) {
                FileManagerFileManagerInfo7 info = new FileManagerFileManagerInfo7();
                info.setFile(child);
                // For root /storage/emulated/0 and file /storage/emulated/0/Movies/a.mp4 this
                // gives /Movies. A file directly in the root gives an empty string, which is shown
                // as /. Only files strictly larger than BIG_FILE_SIZE get here, so a file of
                // exactly 10485760 bytes is left out.
                String folder = child.getParentFile().getAbsolutePath().substring(rootPath.length());
                info.setContent("位置：" + (folder.isEmpty() ? "/" : folder));
                found.add(info);
            }
        }
    }

    private List<FileManagerFileManagerInfo7> checkedFiles() {
        List<FileManagerFileManagerInfo7> checked = new ArrayList<>();
        for (FileManagerFileManagerInfo7 info : files) {
            if (info.isChecked()) {
                checked.add(info);
            }
        }
        return checked;
    }

    private void updateSelection() {
        // The summary counts every listed file, not only the checked ones, and reads their sizes
        // from disk again on each call.
        long total = 0;
        for (FileManagerFileManagerInfo7 info : files) {
            total += info.getFile().length();
        }
        summary.setText(files.isEmpty() ? "没有大文件" : "共" + files.size() + "个大文件，" + FileUtils.formetFileSize(total, false));
        long size = 0;
        List<FileManagerFileManagerInfo7> checked = checkedFiles();
        for (FileManagerFileManagerInfo7 info : checked) {
            size += info.getFile().length();
        }
        // With nothing checked the button is disabled and shows only its label; otherwise the
        // total size of the checked files is added in brackets.
        deleteButton.setEnabled(!checked.isEmpty());
        deleteButton.setText(getString(R.string.filemanager_delete_files) + (checked.isEmpty() ? "" : "(" + FileUtils.formetFileSize(size, false) + ")"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            onBackPressed();
        } else if (id == R.id.large_delete_files) {
            // The checked items are collected again at click time, so they match the checkboxes as
            // they are now; with none checked, nothing happens.
            final List<FileManagerFileManagerInfo7> checked = checkedFiles();
            if (checked.isEmpty()) {
                return;
            }
            FileDeleteHelper.confirm(this, checked.size(), new Runnable() {
                @Override
                public void run() {
                    for (FileManagerFileManagerInfo7 info : checked) {
                        // An item leaves the list only when its delete reports success; a file
                        // that fails stays listed and checked, so the button still counts it.
                        if (FileDeleteHelper.delete(LargeFileActivity.this, info.getFile())) {
                            files.remove(info);
                        }
                    }
                    // One full refresh after the loop, since any number of rows may have gone.
                    adapter.notifyDataSetChanged();
                    updateSelection();
                }
            });
        }
    }
}
