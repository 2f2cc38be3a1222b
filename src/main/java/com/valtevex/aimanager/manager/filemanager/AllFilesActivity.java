/*
 * Runs a stack of FileManagerFolderFragment screens in one container: addFragment pushes a folder,
 * Back pops one, and a back-stack listener keeps currentFragment and the title on the folder on
 * top. The shared fields from FileManagerHostCallback drive a small state machine.
 * showCopyAndDelete enters selectMode 1, startCopy moves to 2 with copyFiles filled, and paste,
 * delete or cancel all return to 0 through endOperation. Copying runs on TaskRunner off the main
 * thread and reports back through runOnUiThread.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valtevex.aimanager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.base.core.feature.listener.ClickListener;
import app.core.main.feature.ui.FileManagerFolderFragment;
import lib.cleaner.app.feature.common.util.TaskRunner;
import lib.support.app.feature.common.utils.AppIconUtils;

/**
 * All files: a folder browser over external storage. A folder opens the next level (Back goes up
 * one), a file opens in an app that can show it, a long press starts selecting; the selected
 * files can be deleted, or copied and pasted into another folder.
 */
public class AllFilesActivity extends FileManagerHostCallback implements ClickListener, View.OnClickListener {
    /**
     * This is the value FileManagerHostCallback documents for fileOperation; startCopy sets it and
     * endOperation clears it to null.
     */
    public static final String COPY_FILE = "copyFile";

    private TextView titleView;
    private View actionBar;
    private Button leftButton;
    private Button rightButton;
    /**
     * The files waiting to be pasted while fileOperation is COPY_FILE.
     */
    private final List<File> copyFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_all_files_files);
        titleView = findViewById(R.id.filemanager_layoutid_document_textview_title_7);
        actionBar = findViewById(R.id.filemanager_bar_files);
        leftButton = findViewById(R.id.filemanager_bar_left_files);
        rightButton = findViewById(R.id.filemanager_bar_right_files);
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        final FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Runs after every push and pop, so currentFragment follows whatever fragment is
                // now in the container, whichever way the stack changed.
                currentFragment = (FileManagerFolderFragment) fm.findFragmentById(R.id.allfiles_container_files);
                updateTitle();
            }
        });
        // On a fresh start the external storage root becomes the bottom of the stack. After
        // recreation the fragment manager has already restored the stack, so the existing fragment
        // is looked up instead of adding a second one.
        if (savedInstanceState == null) {
            FileManagerFolderFragment root = new FileManagerFolderFragment();
            root.setCurrentPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            fm.beginTransaction().add(R.id.allfiles_container_files, root).commit();
            currentFragment = root;
        } else {
            currentFragment = (FileManagerFolderFragment) fm.findFragmentById(R.id.allfiles_container_files);
        }
        updateTitle();
    }

    private void updateTitle() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = currentFragment == null ? null : currentFragment.getCurrentPath();
        // At the storage root, or with no folder yet, the fixed title is shown; deeper folders
        // show their own name, so /storage/emulated/0/DCIM gives DCIM.
        titleView.setText(path == null || path.equals(root) ? getString(R.string.filemanager_all_files_files) : new File(path).getName());
    }

    @Override
    public void addFragment(Fragment fragment, String title) {
        // Using replace with addToBackStack means Back pops to the previous folder, and the
        // back-stack listener then moves currentFragment and the title.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.allfiles_container_files, fragment)
                .addToBackStack(title)
                .commit();
    }

    @Override
    public void showCopyAndDelete() {
        // Mode 1 makes the bar buttons copy and delete, and makes Back cancel the selection
        // instead of leaving the folder.
        selectMode = 1;
        leftButton.setText(R.string.filemanager_copy_files);
        actionBar.setVisibility(View.VISIBLE);
    }

    /**
     * A row's checkbox changed: the delete button counts the selected rows.
     */
    @Override
    public void click(int position) {
        // The count is read from the fragment's checked rows on every call, so it stays right
        // after checks and unchecks alike.
        if (selectMode == 1 && currentFragment != null) {
            rightButton.setText(getString(R.string.filemanager_delete_files) + "(" + currentFragment.getCheckedFiles().size() + ")");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filemanager_layout_allfie_back_1) {
            onBackPressed();
        } else if (id == R.id.filemanager_bar_left_files) {
            // The two bar buttons change meaning with the mode: in mode 1 they copy and delete, in
            // mode 2 they paste and cancel.
            if (selectMode == 1) {
                startCopy();
            } else {
                paste();
            }
        } else if (id == R.id.filemanager_bar_right_files) {
            if (selectMode == 1) {
                deleteChecked();
            } else {
                endOperation();
            }
        }
    }

    private void deleteChecked() {
        // The list is captured before the dialog opens, so the files deleted are the ones checked
        // when the button was pressed; with none checked nothing happens.
        final List<File> checked = currentFragment.getCheckedFiles();
        if (checked.isEmpty()) {
            return;
        }
        FileDeleteHelper.confirm(this, checked.size(), new Runnable() {
            @Override
            public void run() {
                for (File file : checked) {
                    FileDeleteHelper.delete(AllFilesActivity.this, file);
                }
                endOperation();
            }
        });
    }

    /**
     * Keeps the selected files and lets the user walk to the folder to paste them into.
     */
    private void startCopy() {
        List<File> checked = currentFragment.getCheckedFiles();
        if (checked.isEmpty()) {
            return;
        }
        // The list is copied before exitSelect clears the fragment's selection, and the action bar
        // stays visible for Paste and Cancel. With three files checked the left button shows a
        // count of 3.
        copyFiles.clear();
        copyFiles.addAll(checked);
        currentFragment.exitSelect();
        fileOperation = COPY_FILE;
        // onBackPressed does not catch mode 2, so Back still pops folders, letting the user walk
        // to the target while the files wait.
        selectMode = 2;
        leftButton.setText(getString(R.string.filemanager_paste_files) + "(" + copyFiles.size() + ")");
        rightButton.setText(R.string.filemanager_cancel_files);
    }

    /**
     * Copies the kept files into the folder shown, skipping names already there and a folder
     * pasted into itself.
     */
    private void paste() {
        // The target and a copy of the sources are taken before endOperation empties copyFiles and
        // resets the bar.
        final File target = new File(currentFragment.getCurrentPath());
        final List<File> sources = new ArrayList<>(copyFiles);
        endOperation();
        TaskRunner.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                int copied = 0;
                for (File source : sources) {
                    File dest = new File(target, source.getName());
                    // An existing name is never overwritten. The slash-suffixed prefix test stops
                    // a folder being pasted into itself or into a folder below it. With source
                    // /sdcard/A and target /sdcard/A/B, /sdcard/A/B/ starts with /sdcard/A/, so it
                    // is skipped; target /sdcard/AB does not match.
                    if (dest.exists() || (target.getAbsolutePath() + "/").startsWith(source.getAbsolutePath() + "/")) {
                        continue;
                    }
                    try {
                        copy(source, dest);
                        copied++;
                    } catch (IOException e) {
                        // A failed copy removes whatever part of dest was written and is not
                        // counted.
                        AppIconUtils.deleteFileAndFolder(dest);
                    }
                }
                final int count = copied;
                // The toast and the reload touch views, so they run on the main thread. The count
                // is of top-level items, not of the files inside folders.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AllFilesActivity.this, "已复制" + count + "项", Toast.LENGTH_SHORT).show();
                        if (currentFragment != null) {
                            currentFragment.load();
                        }
                    }
                });
            }
        });
    }

    private static void copy(File source, File dest) throws IOException {
        // Folders are recreated and filled child by child. A failing mkdirs stops this item with
        // an IOException, which paste catches. A folder that cannot be listed gives null children
        // and is copied as an empty folder.
        if (source.isDirectory()) {
            if (!dest.mkdirs()) {
                throw new IOException("Unable to create " + dest);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(dest, child.getName()));
                }
            }
            return;
        }
        // The nested finally blocks always close the input, and close the output once it has been
        // opened, even when writing fails.
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Back to browsing: no selection, nothing waiting to be pasted; the folder is listed again.
     */
    private void endOperation() {
        // Serves cancel, the end of a delete and the start of a paste. It also restores the right
        // button's plain delete label, which click and startCopy change.
        fileOperation = null;
        selectMode = 0;
        copyFiles.clear();
        actionBar.setVisibility(View.GONE);
        rightButton.setText(R.string.filemanager_delete_files);
        if (currentFragment != null) {
            currentFragment.load();
        }
    }

    @Override
    public void onBackPressed() {
        // Only selection mode is caught here; in modes 0 and 2 Back pops one folder, or closes the
        // screen when the stack is empty.
        if (selectMode == 1) {
            endOperation();
            return;
        }
        super.onBackPressed();
    }
}
