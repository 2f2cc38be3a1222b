/*
 * Two static steps used in order: confirm shows the dialog and runs the caller's deletion only on
 * the positive button, and that deletion calls delete once per file.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.valtevex.aimanager.R;

import java.io.File;

import lib.support.app.feature.common.utils.AppIconUtils;

/**
 * Deleting for the file screens: asks first, then removes the files (a folder with everything in
 * it) and their rows in the media store, so the media lists no longer show them.
 */
public class FileDeleteHelper {

    /**
     * Asks whether to delete count items; onDelete runs when the user agrees.
     */
    public static void confirm(Context context, int count, final Runnable onDelete) {
        // The cancel button has no listener, so it only closes the dialog and onDelete never runs.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.filemanager_delete_ask_files, count))
                .setNegativeButton(R.string.filemanager_cancel_files, null)
                .setPositiveButton(R.string.filemanager_delete_files, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDelete.run();
                    }
                })
                .show();
    }

    /**
     * Deletes the file or folder and its media-store rows; true when it is gone.
     */
    public static boolean delete(Context context, File file) {
        AppIconUtils.deleteFileAndFolder(file);
        String column = MediaStore.Files.FileColumns.DATA;
        try {
            // Matches the path itself and everything under it: for /sdcard/A, the rows /sdcard/A
            // and /sdcard/A/x.jpg go, but /sdcard/AB does not.
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    column + " = ? OR " + column + " LIKE ?", new String[]{file.getAbsolutePath(), file.getAbsolutePath() + "/%"});
        } catch (Exception e) {
            // The media store may refuse rows of other apps; the file itself is gone all the same.
        }
        // The result depends only on whether the file still exists, not on what the media store
        // did.
        return !file.exists();
    }
}
