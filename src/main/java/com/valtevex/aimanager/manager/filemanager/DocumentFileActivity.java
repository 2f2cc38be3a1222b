/*
 * Collects documents off the main thread in two ways: a media-store query by MIME type, and a
 * recursive walk of two download folders for PPT files. The results are merged, sorted and then
 * swapped into items on the main thread. FileListAdapter shows items and reports row checkboxes
 * through unInstall and the header box through changeHeadSelect. updateSelection recomputes the
 * summary, the delete button and select-all from items after every change. RecentFilesActivity
 * reuses queryDocuments with its own date condition.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean.biggarbage.FileItem;
import app.cleaner.module.files.ui.adapter.FileListAdapter;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.TaskRunner;

/**
 * Documents: the documents the media store holds (the types the file manager page counts) and the
 * PPT files in the WeChat and QQ download folders, newest first; a tap opens one, the selected
 * ones can be deleted.
 */
public class DocumentFileActivity extends AppCompatActivity implements FileListAdapter.SelectionCallback, View.OnClickListener {
    /**
     * The document types, as the file manager page's document scan.
     */
    public static final String[] DOCUMENT_EXTENSIONS = {"pdf", "text", "txt", "doc", "docx", "xls", "xlsx"};

    private final List<FileItem> items = new ArrayList<>();
    private FileListAdapter adapter;
    private TextView summary;
    private CheckBox selectAll;
    private Button deleteButton;

    /**
     * Queries the media store for documents; where (with whereArgs) narrows the rows, or is null.
     */
    public static Cursor queryDocuments(ContentResolver resolver, String[] projection, String where, String[] whereArgs) {
        // Builds one ? for each distinct MIME type the platform knows for the extensions. An
        // extension with no known type is skipped, and two extensions sharing a type give one
        // placeholder. If pdf, txt and doc are known, the list becomes ?,?,? with those three
        // types as arguments.
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        for (String extension : DOCUMENT_EXTENSIONS) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type != null && !args.contains(type)) {
                selection.append(args.isEmpty() ? "" : ",").append('?');
                args.add(type);
            }
        }
        // With no known type there is nothing to match, so null is returned and callers must
        // handle a null cursor.
        if (args.isEmpty()) {
            return null;
        }
        String all = MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + selection + ")";
        if (where != null) {
            all = "(" + all + ") AND (" + where + ")";
            // whereArgs are appended after the type arguments because the where clause's ? marks
            // come after the IN list in the combined selection.
            Collections.addAll(args, whereArgs);
        }
        return resolver.query(MediaStore.Files.getContentUri("external"), projection, all, args.toArray(new String[0]), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_document_files);
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.filemanager_document_files);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        summary = findViewById(R.id.doc_summary_files);
        selectAll = findViewById(R.id.doc_select_all_files);
        deleteButton = findViewById(R.id.doc_delete_files);
        selectAll.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        adapter = new FileListAdapter(this, items, this);
        ((ListView) findViewById(R.id.doc_list_files)).setAdapter(adapter);
        load();
    }

    /**
     * items is changed only on the main thread, after the whole scan, so the adapter never sees a
     * half-filled list.
     */
    private void load() {
        summary.setText(R.string.filemanager_scanning_files);
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final List<FileItem> found = findDocuments();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.clear();
                        items.addAll(found);
                        adapter.notifyDataSetChanged();
                        updateSelection();
                    }
                });
            }
        });
    }

    private List<FileItem> findDocuments() {
        List<FileItem> found = new ArrayList<>();
        // The loop depends on this order: path at 0, title at 1, size at 2 and date at 3.
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
        Cursor c = null;
        try {
            c = queryDocuments(getContentResolver(), projection, null, null);
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    continue;
                }
                String title = c.getString(1);
                // The media store gives the modified date in seconds, the same unit findPpt gets
                // by dividing lastModified by 1000, so the sort compares like with like. A missing
                // or empty title falls back to the file name.
                found.add(new FileItem(title == null || title.isEmpty() ? file.getName() : title, path, c.getLong(3), c.getLong(2)));
            }
        } catch (Exception e) {
            // No media store access: the folder walk below still runs.
        } finally {
            if (c != null) {
                c.close();
            }
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // These walks run even when the query failed or returned null, because the catch only
        // skips the media-store part.
        findPpt(new File(root + "/Tencent/MicroMsg/Download"), found);
        findPpt(new File(root + "/Tencent/QQfile_recv"), found);
        Collections.sort(found, new Comparator<FileItem>() {
            @Override
            public int compare(FileItem a, FileItem b) {
                // The arguments are reversed so the newest date comes first.
                return b.getDate().compareTo(a.getDate());
            }
        });
        return found;
    }

    private static void findPpt(File dir, List<FileItem> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercasing lets .PPT and .Pptx match too. Folders are searched at every depth, and
            // one that cannot be listed gives null and is skipped.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findPpt(file, found);
            } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
                found.add(new FileItem(file.getName(), file.getAbsolutePath(), file.lastModified() / 1000, file.length()));
            }
        }
    }

    @Override
    public void unInstall(String filePath, boolean ischecked) {
        for (FileItem item : items) {
            if (item.getFilePath().equals(filePath)) {
                item.setChecked(ischecked);
            }
        }
        updateSelection();
    }

    @Override
    public void changeHeadSelect(boolean ischecked) {
        // Sets only the header box; the items keep their states.
        selectAll.setChecked(ischecked);
    }

    private List<FileItem> checkedItems() {
        List<FileItem> checked = new ArrayList<>();
        for (FileItem item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }

    private void updateSelection() {
        // The summary counts and sums every document listed, not only the checked ones.
        long total = 0;
        for (FileItem item : items) {
            total += item.getFileSize();
        }
        summary.setText("共" + items.size() + "个文档，" + FileUtils.formetFileSize(total, false));
        int count = checkedItems().size();
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(getString(R.string.filemanager_delete_files) + (count > 0 ? "(" + count + ")" : ""));
        // An empty list leaves select-all unchecked, even though zero of zero are checked.
        selectAll.setChecked(!items.isEmpty() && count == items.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            onBackPressed();
        } else if (id == R.id.doc_select_all_files) {
            // The box has already toggled when the click arrives, so its new state is applied to
            // all rows.
            adapter.selectAll(selectAll.isChecked());
            adapter.notifyDataSetChanged();
            updateSelection();
        } else if (id == R.id.doc_delete_files) {
            final List<FileItem> checked = checkedItems();
            if (checked.isEmpty()) {
                return;
            }
            FileDeleteHelper.confirm(this, checked.size(), new Runnable() {
                @Override
                public void run() {
                    for (FileItem item : checked) {
                        // Only items whose file is really gone are passed to removeItem; a file
                        // that could not be deleted stays listed.
                        if (FileDeleteHelper.delete(DocumentFileActivity.this, new File(item.getFilePath()))) {
                            adapter.removeItem(item);
                        }
                    }
                    updateSelection();
                }
            });
        }
    }
}
