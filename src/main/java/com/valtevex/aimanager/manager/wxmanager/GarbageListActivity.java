/*
 * Base for junk-list screens: a subclass supplies the title and the scan, and this class owns the
 * list, the selection and the deletion. onCreate wires the views and starts loadItems, whose done
 * step resets the selection, hands the result to the adapter and calls onItemsLoaded. Selection
 * lives in adapter.checkedPositions, mapping row index to row index. clean reads that map to pick
 * the items, and its done step clears it before removing rows.
 */
package com.valtevex.aimanager.manager.wxmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.cleaner.module.files.ui.adapter.GarbageListAdapter;
import app.util.async.AsyncRunner;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.base.ToastUtils;
import lib.support.app.feature.common.utils.AppIconUtils;

/**
 * A screen listing junk by kind with GarbageListAdapter: the kinds are found off the main thread
 * (scanItems), a tap selects or deselects a kind, and the clean button deletes the files of the
 * selected kinds. Title from the extra deepTitle, else getDefaultTitle().
 */
public abstract class GarbageListActivity extends AppCompatActivity {
    /**
     * Left public so subclasses can use them, as WxCleanActivity does with listView in
     * onItemsLoaded.
     */
    public ListView listView;
    public GarbageListAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxmanager_activity_garbage_list_chat);
        String title = getIntent().getStringExtra("deepTitle");
        ((TextView) findViewById(R.id.garbage_list_title_chat)).setText(title == null ? getDefaultTitle() : title);
        findViewById(R.id.garbage_list_back_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyText = findViewById(R.id.garbage_list_empty_chat);
        listView = findViewById(R.id.garbage_list_chat);
        // This view's text is set to the no-files message only after the scan, so anything it
        // shows before then comes from the layout.
        listView.setEmptyView(emptyText);
        adapter = new GarbageListAdapter(this);
        adapter.setShowIcon(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the row: a present key means selected, so it is removed; otherwise
                // the row index is stored as both key and value. Example: tapping row 2 twice
                // leaves the map as it was.
                if (adapter.checkedPositions.containsKey(position)) {
                    adapter.checkedPositions.remove(position);
                } else {
                    adapter.checkedPositions.put(position, position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.garbage_list_clean_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
        loadItems();
    }

    protected abstract String getDefaultTitle();

    /**
     * Finds the kinds and their files; runs off the main thread.
     */
    protected abstract List<WechatGarbageItem> scanItems();

    /**
     * Called on the main thread once the list is shown.
     */
    protected void onItemsLoaded() {
    }

    private void loadItems() {
        // Filled by the first callback and read by the second, so the list is only handed over
        // after scanItems has returned.
        final List<WechatGarbageItem> found = new ArrayList<>();
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                found.addAll(scanItems());
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                emptyText.setText("没有可清理的文件");
                // Selection is cleared before the new list goes in, because old indexes would
                // otherwise mark unrelated rows.
                adapter.checkedPositions.clear();
                adapter.setList(found);
                adapter.notifyDataSetChanged();
                onItemsLoaded();
            }
        });
    }

    /**
     * Deletes the files of the selected kinds and takes those kinds off the list.
     */
    private void clean() {
        // With no list set there is nothing to select from, so it returns at once.
        if (adapter.items == null) return;
        final List<WechatGarbageItem> selected = new ArrayList<>();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.checkedPositions.containsKey(i)) selected.add(adapter.items.get(i));
        }
        if (selected.isEmpty()) {
            ToastUtils.showLong("请先选择要清理的项目");
            return;
        }
        // A one-element array, because the callback cannot assign a captured local. It ends as the
        // sum of getAllSize over the selected kinds; e.g. kinds of 3 MB and 1 MB report 4 MB.
        final long[] cleaned = {0};
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                for (WechatGarbageItem item : selected) {
                    for (File file : item.getFiles()) {
                        AppIconUtils.deleteFileAndFolder(file);
                    }
                    cleaned[0] += item.getAllSize();
                }
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // The marks are kept by position, so they are cleared before the rows shift.
                adapter.checkedPositions.clear();
                for (WechatGarbageItem item : selected) {
                    adapter.removeInfo(item);
                }
                ToastUtils.showLong("已清理" + FileUtils.formetFileSize(cleaned[0], false));
            }
        });
    }

    /**
     * Adds every file under dir to the item, as the file manager page counts them: .nomedia
     * markers and files under 5 bytes are left out, and so are files the filter refuses.
     */
    protected static void addFiles(WechatGarbageItem item, File dir, FileFilter filter) {
        // listFiles returns null for a missing or unreadable folder, so such a folder adds nothing
        // instead of failing.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Subfolders are walked depth-first with the same filter, so the filter only ever sees
            // files, never folders.
            if (file.isDirectory()) {
                addFiles(item, file, filter);
            } else if (!".nomedia".equals(file.getName()) && file.length() >= 5L
                    && (filter == null || filter.accept(file))) {
                // Each file is added with its own length. Example: files of 4, 5 and 900 bytes add
                // two files and 905 bytes.
                item.addFile(file, file.length());
            }
        }
    }}
