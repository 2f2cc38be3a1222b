package com.valtevex.aimanager.manager.filemanager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.main.feature.ui.FileManagerFolderFragment;

/**
 * The folder browser's host as FileManagerFileContentAdapter7 sees it (AllFilesActivity): the
 * state the rows read and the two things they ask of it.
 */
public abstract class FileManagerHostCallback extends AppCompatActivity {
    /**
     * "copyFile" while copied files wait for their target folder; file taps then open nothing.
     */
    public String fileOperation;
    /**
     * 0 browsing; 1 rows being selected; 2 choosing the folder to paste into (no long-press
     * selection).
     */
    public int selectMode;
    /**
     * The folder shown on top.
     */
    public FileManagerFolderFragment currentFragment;

    /**
     * Shows a folder on top of the current one; title names it.
     */
    public abstract void addFragment(Fragment fragment, String title);

    /**
     * Shows the copy and delete actions for the selected rows.
     */
    public abstract void showCopyAndDelete();
}
