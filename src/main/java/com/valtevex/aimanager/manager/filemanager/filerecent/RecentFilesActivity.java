/*
 * load runs findRecentFiles and group on TaskRunner and hands the group heads to the list on the
 * main thread. findRecentFiles makes five media-store queries, one per type code 1 to 5, and read
 * turns each cursor's rows into file entries. group then buckets them by type, day and name under
 * FileManagerRecentHeadInfo7 heads. Selection lives in the adapter's long-click flag and each
 * file's checked flag. The bar's buttons either cancel with endSelect or delete through
 * FileDeleteHelper, after which load rebuilds everything.
 */
package com.valtevex.aimanager.manager.filemanager.filerecent;

import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.DocumentFileActivity;
import com.valtevex.aimanager.manager.filemanager.FileDeleteHelper;
import com.valtevex.aimanager.manager.filemanager.FileManagerRecentFileContentInfo7;
import com.valtevex.aimanager.manager.filemanager.FileManagerRecentHeadInfo7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileRecentFileExpandableItemAdapter8;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.core.feature.listener.ClickListener;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.TaskRunner;
import lib.toolkit.core.module.ui.DialogHost;
import lib.toolkit.core.module.ui.dialog.NotifyListener;

/**
 * Recent files: the photos, videos, music, documents and APKs changed in the last RECENT_DAYS
 * days, in groups by kind and day (photos also by folder), newest first. A tap opens a file (a
 * photo in a preview that can delete it); a long press starts selecting, and the selected files
 * can be deleted.
 */
public class RecentFilesActivity extends AppCompatActivity implements ClickListener, NotifyListener, DialogHost, View.OnClickListener {
    public static final int RECENT_DAYS = 30;
    /**
     * Group names by file type: 1 photos (named by folder instead), 2 videos, 3 music, 4 documents,
     * 5 APKs.
     */
    private static final String[] TYPE_NAMES = {"", "图片", "视频", "音乐", "文档", "安装包"};
    /**
     * Both values are in milliseconds and long, so RECENT_DAYS * DAY is computed in long
     * arithmetic: 30 days is 2,592,000,000 ms, more than an int holds.
     */
    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;

    /**
     * data gets only the group heads, with the files as their sub-items; heads keeps the same
     * heads for counting and selection.
     */
    private final List<MultiItemEntity> data = new ArrayList<>();
    private final List<FileManagerRecentHeadInfo7> heads = new ArrayList<>();
    private FileRecentFileExpandableItemAdapter8 adapter;
    private TextView summary;
    private View actionBar;
    private Button deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filerecent_activity_recent_files_files);
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.filemanager_recent_files);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        summary = findViewById(R.id.recent_summary_files);
        actionBar = findViewById(R.id.filemanager_bar_files);
        deleteButton = findViewById(R.id.filemanager_bar_right_files);
        findViewById(R.id.filemanager_bar_left_files).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        RecyclerView list = findViewById(R.id.recent_list_files);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileRecentFileExpandableItemAdapter8(this, data, this, this, this);
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        summary.setText(R.string.filemanager_scanning_files);
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final List<FileManagerRecentHeadInfo7> found = group(findRecentFiles(), System.currentTimeMillis());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scan can outlast the screen, so a finishing activity is left alone.
                        if (isFinishing()) {
                            return;
                        }
                        heads.clear();
                        heads.addAll(found);
                        data.clear();
                        data.addAll(found);
                        adapter.expandAll();
                        int count = 0;
                        long size = 0;
                        // Head sizes already sum their files. For photo groups, files counts the
                        // photos rather than the rows of four.
                        for (FileManagerRecentHeadInfo7 head : heads) {
                            count += files(head).size();
                            size += head.getSize();
                        }
                        summary.setText(count == 0 ? "最近没有新文件" : "最近" + RECENT_DAYS + "天共" + count + "个文件，" + FileUtils.formetFileSize(size, false));
                    }
                });
            }
        });
    }

    private List<FileManagerRecentFileContentInfo7> findRecentFiles() {
        List<FileManagerRecentFileContentInfo7> files = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // DATE_MODIFIED is in seconds, so the cut-off is the current time in seconds minus
        // 2,592,000 seconds (30 days).
        String[] since = {String.valueOf(System.currentTimeMillis() / 1000 - RECENT_DAYS * DAY / 1000)};
        String recent = MediaStore.MediaColumns.DATE_MODIFIED + " >= ?";
        String[] fileColumns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.TITLE};
        // Video and music add duration as a fifth column; read takes it only when the cursor has
        // more than four columns.
        String[] mediaColumns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.TITLE, MediaStore.Audio.AudioColumns.DURATION};
        read(query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileColumns, recent, since), 1, files);
        read(query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, recent, since), 2, files);
        read(query(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaColumns, recent, since), 3, files);
        // queryDocuments calls the resolver without catching, so its failure is caught here; the
        // query helper does the same for the other four queries.
        try {
            read(DocumentFileActivity.queryDocuments(resolver, fileColumns, recent, since), 4, files);
        } catch (Exception e) {
            // No documents from the media store.
        }
        // The argument order matches the placeholders: the LIKE pattern first, then the date. Any
        // path ending in .apk counts.
        read(query(resolver, MediaStore.Files.getContentUri("external"), fileColumns,
                MediaStore.MediaColumns.DATA + " LIKE ? AND " + recent, new String[]{"%.apk", since[0]}), 5, files);
        return files;
    }

    private static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String where, String[] args) {
        try {
            return resolver.query(uri, projection, where, args, null);
        } catch (Exception e) {
            // A failed query gives null, which read treats as no rows.
            return null;
        }
    }

    /**
     * Adds a file of the given type for each row whose file still exists, then closes the cursor.
     */
    private void read(Cursor c, int type, List<FileManagerRecentFileContentInfo7> files) {
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(0);
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    continue;
                }
                FileManagerRecentFileContentInfo7 info = new FileManagerRecentFileContentInfo7();
                info.setFileType(type);
                info.setFileUrl(path);
                // A null size column falls back to the file's length, and the date goes from
                // seconds to milliseconds.
                info.setFileSize(c.isNull(1) ? file.length() : c.getLong(1));
                info.setFileTime(new Date(c.getLong(2) * 1000));
                String title = c.getString(3);
                info.setTitle(title == null || title.isEmpty() ? file.getName() : title);
                if (c.getColumnCount() > 4) {
                    info.setDuration(c.getInt(4));
                }
                // For APKs the path also serves as the image, and the archive's package name,
                // version and label are read. Setting sourceDir and publicSourceDir to the archive
                // path lets loadLabel read the label from that file.
                if (type == 5) {
                    info.setImgUrl(path);
                    PackageInfo apk = getPackageManager().getPackageArchiveInfo(path, 0);
                    if (apk != null) {
                        info.setPackageName(apk.packageName);
                        info.setVerName(apk.versionName);
                        if (apk.applicationInfo != null) {
                            apk.applicationInfo.sourceDir = path;
                            apk.applicationInfo.publicSourceDir = path;
                            info.setTitle(String.valueOf(apk.applicationInfo.loadLabel(getPackageManager())));
                        }
                    }
                }
                files.add(info);
            }
        } finally {
            c.close();
        }
    }

    /**
     * Groups the files by type and day (photos also by folder), groups and files newest first.
     * Photos go in rows of four.
     */
    static List<FileManagerRecentHeadInfo7> group(List<FileManagerRecentFileContentInfo7> files, long now) {
        // Sorting first makes the LinkedHashMap create groups in order of their newest file.
        // Groups therefore come out newest first, and each head takes its time from its newest
        // file.
        Collections.sort(files, new Comparator<FileManagerRecentFileContentInfo7>() {
            @Override
            public int compare(FileManagerRecentFileContentInfo7 a, FileManagerRecentFileContentInfo7 b) {
                return b.getFileTime().compareTo(a.getFileTime());
            }
        });
        // Local midnight at the start of now's day is the boundary for day 0.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Map<String, FileManagerRecentHeadInfo7> groups = new LinkedHashMap<>();
        for (FileManagerRecentFileContentInfo7 file : files) {
            long time = file.getFileTime().getTime();
            // Day 0 is today; earlier files count whole days back from midnight, and the -1 keeps
            // a file exactly at a day's start in that day. A file 1 ms before midnight gives
            // 0/DAY+1 = 1. One exactly 24 h before midnight gives (DAY-1)/DAY+1 = 1, and one 1 ms
            // earlier still gives 2.
            int day = time >= today.getTimeInMillis() ? 0 : (int) ((today.getTimeInMillis() - time - 1) / DAY) + 1;
            int type = (int) file.getFileType();
            // Photos are grouped by their folder's name, and other types by the fixed type name.
            String name = type == 1 ? new File(file.getFileUrl()).getParentFile().getName() : TYPE_NAMES[type];
            // The key keeps same-named groups of different types or days apart, for example
            // 1/0/Camera and 1/1/Camera.
            String key = type + "/" + day + "/" + name;
            FileManagerRecentHeadInfo7 head = groups.get(key);
            if (head == null) {
                head = new FileManagerRecentHeadInfo7();
                head.setFileType(type);
                head.setTitle(name);
                head.setSubTitle(name);
                head.setFileTimeByDay(day);
                // This is the number of hours since the group's newest file, never negative even
                // if a file's date lies in the future.
                head.setFileTimeByMin((int) Math.max(0, (now - time) / HOUR));
                head.setFileDateTime(time);
                groups.put(key, head);
            }
            head.setSize(head.getSize() + file.getFileSize());
            file.setHeadInfo(head);
            if (type == 1) {
                List<FileManagerRecentFileContentInfo7> rows = head.getSubItems();
                // A photo group's sub-items are rows. A new row starts when none exists or the
                // last one holds four photos, so 9 photos give rows of 4, 4 and 1.
                FileManagerRecentFileContentInfo7 row = rows == null ? null : rows.get(rows.size() - 1);
                if (row == null || row.getPhotos().size() == 4) {
                    row = new FileManagerRecentFileContentInfo7();
                    row.setFileType(1);
                    row.setHeadInfo(head);
                    row.setPhotos(new ArrayList<FileManagerRecentFileContentInfo7>());
                    head.addSubItem(row);
                }
                row.getPhotos().add(file);
            } else {
                head.addSubItem(file);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * The files of a group (a photo group's photos, not its rows).
     */
    private static List<FileManagerRecentFileContentInfo7> files(FileManagerRecentHeadInfo7 head) {
        List<FileManagerRecentFileContentInfo7> files = new ArrayList<>();
        if (head.getSubItems() != null) {
            for (FileManagerRecentFileContentInfo7 sub : head.getSubItems()) {
                if (head.getFileType() == 1) {
                    files.addAll(sub.getPhotos());
                } else {
                    files.add(sub);
                }
            }
        }
        return files;
    }

    private List<FileManagerRecentFileContentInfo7> checkedFiles() {
        List<FileManagerRecentFileContentInfo7> checked = new ArrayList<>();
        for (FileManagerRecentHeadInfo7 head : heads) {
            for (FileManagerRecentFileContentInfo7 file : files(head)) {
                if (file.isChecked()) {
                    checked.add(file);
                }
            }
        }
        return checked;
    }

    /**
     * A long press outside selection checked something: selection starts.
     */
    @Override
    public void click(int position) {
        // The first check switches the list into selection mode and shows the bar; later calls
        // only refresh the button.
        if (!adapter.isLongClick()) {
            adapter.setLongClick(true);
            actionBar.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        notify(position);
    }

    /**
     * The selection changed: the delete button shows how many and how much.
     */
    @Override
    public void notify(int code) {
        // The code is ignored; the count and size are recomputed from every checked file across
        // all groups.
        long size = 0;
        List<FileManagerRecentFileContentInfo7> checked = checkedFiles();
        for (FileManagerRecentFileContentInfo7 file : checked) {
            size += file.getFileSize();
        }
        deleteButton.setText(getString(R.string.filemanager_delete_files) + (checked.isEmpty() ? "" : "(" + checked.size() + "项 " + FileUtils.formetFileSize(size, false) + ")"));
    }

    @Override
    public void onItemDeleted(FileManagerRecentFileContentInfo7 item) {
        // After a single item is deleted, the whole list is rescanned, so groups, counts and sizes
        // stay consistent.
        load();
    }

    private void endSelect() {
        // Clears each head's checked state and selected size, hides the bar and redraws the list.
        adapter.setLongClick(false);
        for (FileManagerRecentHeadInfo7 head : heads) {
            head.setChecked(false);
            head.setSelectSize(0L);
        }
        actionBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            onBackPressed();
        } else if (id == R.id.filemanager_bar_left_files) {
            endSelect();
        } else if (id == R.id.filemanager_bar_right_files) {
            final List<FileManagerRecentFileContentInfo7> checked = checkedFiles();
            if (checked.isEmpty()) {
                return;
            }
            // The list is taken before the dialog opens. After deleting, selection ends and load
            // rescans, since the groups and totals no longer match the files.
            FileDeleteHelper.confirm(this, checked.size(), new Runnable() {
                @Override
                public void run() {
                    for (FileManagerRecentFileContentInfo7 file : checked) {
                        FileDeleteHelper.delete(RecentFilesActivity.this, new File(file.getFileUrl()));
                    }
                    endSelect();
                    load();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only ends the selection; a second Back leaves the screen.
        if (adapter.isLongClick()) {
            endSelect();
            return;
        }
        super.onBackPressed();
    }
}
