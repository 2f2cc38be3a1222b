/*
 * Searches external storage for files and folders whose names contain a keyword, ignoring case,
 * and lets the user open or delete the results. A search walks the tree on a background task, then
 * hands the matches back to the UI thread. There they replace the contents of results and the
 * adapter is refreshed. The adapter calls back into this activity for taps, check changes and mode
 * switches. changeTo is the single place that switches between normal and selection mode, updating
 * the action bar and the delete count.
 */
package com.valtevex.aimanager.manager.filemanager.filesearcher;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileDeleteHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base.core.feature.listener.ClickListener;
import app.cleaner.module.files.util.FileOpener;
import lib.cleaner.app.feature.common.util.TaskRunner;

/**
 * Search: finds the files and folders in external storage whose name holds the keyword (any
 * case), lists them with the keyword marked; a tap opens a file, a long press starts selecting,
 * and the selected ones can be deleted.
 */
public class FileSearchActivity extends AppCompatActivity implements View.OnClickListener, ClickListener,
        FileManagerFileSearchResultAdapter7.ItemCheckedListener, FileManagerFileSearchResultAdapter7.ModeChangeRequester {
    /**
     * Only the UI thread changes this list. It is never reassigned, because this same object is
     * handed to the adapter in onCreate. Searches clear and refill it in place instead.
     */
    private final List<FileManagerFileSearchResultInfo7> results = new ArrayList<>();
    private FileManagerFileSearchResultAdapter7 adapter;
    private EditText input;
    private TextView summary;
    private View actionBar;
    private Button deleteButton;
    /**
     * Counts searches, so the results of an older search that ends late are dropped.
     */
    private int searchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_file_search_files);
        ((TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7)).setText(R.string.filemanager_search_files);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        input = findViewById(R.id.search_input_files);
        summary = findViewById(R.id.search_summary_files);
        actionBar = findViewById(R.id.filemanager_bar_files);
        deleteButton = findViewById(R.id.filemanager_bar_right_files);
        findViewById(R.id.search_go_files).setOnClickListener(this);
        findViewById(R.id.filemanager_bar_left_files).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The keyboard's search key runs the same search as the button. Other editor actions
        // return false, so their default handling still happens.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        RecyclerView list = findViewById(R.id.search_list_files);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileManagerFileSearchResultAdapter7(this, results);
        // The adapter reports taps to click, check changes to onCheck and long-press mode requests
        // to changeTo.
        adapter.setItemClick(this);
        adapter.setOnItemCheckedListener(this);
        adapter.setRequestModeChange(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Files deleted elsewhere meanwhile leave the list.
        if (adapter.removeNotExitsItems() > 0) {
            // removeNotExitsItems returns how many entries it dropped, so the list and summary are
            // redrawn only when something changed.
            adapter.notifyDataSetChanged();
            showCount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            onBackPressed();
        } else if (id == R.id.search_go_files) {
            search();
        } else if (id == R.id.filemanager_bar_left_files) {
            changeTo(FileManagerFileSearchResultAdapter7.MODE_NORMAL);
        } else if (id == R.id.filemanager_bar_right_files) {
            deleteChecked();
        }
    }

    private void search() {
        // A blank or whitespace-only keyword returns before anything changes, so the current
        // results and mode stay as they were.
        final String keyword = input.getText().toString().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Selection mode ends before searching, so no checks carry over onto the new results.
        changeTo(FileManagerFileSearchResultAdapter7.MODE_NORMAL);
        // Each search takes a new id before its task starts. For example, search A gets 1 and
        // search B gets 2; if A finishes after B, its id 1 no longer equals searchId 2, so its
        // results are dropped.
        final int id = ++searchId;
        summary.setText(R.string.filemanager_scanning_files);
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                // found belongs to this task alone. The UI thread reads it only after the walk has
                // finished.
                final List<FileManagerFileSearchResultInfo7> found = new ArrayList<>();
                // Both sides are uppercased with Locale.ROOT, so matching does not depend on the
                // device language. For example, the keyword "pdf" becomes "PDF" and matches
                // "Report.pdf".
                find(Environment.getExternalStorageDirectory(), keyword.toUpperCase(Locale.ROOT), found);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A late result is also ignored once the activity is finishing.
                        if (id != searchId || isFinishing()) {
                            return;
                        }
                        results.clear();
                        results.addAll(found);
                        // The adapter gets the trimmed keyword in its typed case, for marking it
                        // in names.
                        adapter.setKeyword(keyword);
                        adapter.notifyDataSetChanged();
                        showCount();
                    }
                });
            }
        });
    }

    /**
     * Adds the entries under dir whose name holds upKeyword, parents before their children.
     */
    private static void find(File dir, String upKeyword, List<FileManagerFileSearchResultInfo7> found) {
        // listFiles returns null for an unreadable folder or a non-directory, and that subtree is
        // skipped without error. Recursion goes as deep as the folder tree.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().toUpperCase(Locale.ROOT).contains(upKeyword)) {
                FileManagerFileSearchResultInfo7 info = new FileManagerFileSearchResultInfo7();
                info.setFile(child);
                found.add(info);
            }
            // A matching folder is added and still searched, so both the folder and its matching
            // children appear, with the folder listed first.
            if (child.isDirectory()) {
                find(child, upKeyword, found);
            }
        }
    }

    private void showCount() {
        summary.setText(results.isEmpty() ? "没有找到文件" : "找到" + results.size() + "项");
    }

    /**
     * A tap outside selection opens the file.
     */
    @Override
    public void click(int position) {
        // The position is checked against the list bounds. Folders are not opened, because isFile
        // is false for them.
        if (position >= 0 && position < results.size() && results.get(position).getFile().isFile()) {
            FileOpener.viewFile(this, results.get(position).getFile().getPath());
        }
    }

    @Override
    public void onCheck(boolean check, int pos) {
        // The arguments are ignored. The label always shows the adapter's current checked count,
        // which is why changeTo can call this with false and -1 just to refresh it.
        deleteButton.setText(getString(R.string.filemanager_delete_files) + "(" + adapter.getCheckedDatas().size() + ")");
    }

    @Override
    public void changeTo(int mode) {
        adapter.setMode(mode);
        // The delete and cancel bar is shown only in selection mode.
        actionBar.setVisibility(mode == FileManagerFileSearchResultAdapter7.MODE_EDIT ? View.VISIBLE : View.GONE);
        onCheck(false, -1);
    }

    private void deleteChecked() {
        // The selection is copied when the button is pressed, so the callback deletes exactly
        // these entries.
        final List<FileManagerFileSearchResultInfo7> checked = new ArrayList<>(adapter.getCheckedDatas());
        if (checked.isEmpty()) {
            return;
        }
        // Nothing is deleted here. Deletion happens only inside the callback given to
        // FileDeleteHelper.confirm together with the count.
        FileDeleteHelper.confirm(this, checked.size(), new Runnable() {
            @Override
            public void run() {
                for (FileManagerFileSearchResultInfo7 info : checked) {
                    FileDeleteHelper.delete(FileSearchActivity.this, info.getFile());
                }
                adapter.removeItems();
                // Entries that were inside a deleted folder go too.
                adapter.removeNotExitsItems();
                // After deletion, selection mode ends and the count is redrawn from what is left.
                changeTo(FileManagerFileSearchResultAdapter7.MODE_NORMAL);
                showCount();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only leaves selection and the activity stays open.
        if (adapter.getMode() == FileManagerFileSearchResultAdapter7.MODE_EDIT) {
            changeTo(FileManagerFileSearchResultAdapter7.MODE_NORMAL);
            return;
        }
        super.onBackPressed();
    }
}
