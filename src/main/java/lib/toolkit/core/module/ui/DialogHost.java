/*
 * Callback a screen implements to hear, one photo at a time, that the preview dialog removed it.
 */
package lib.toolkit.core.module.ui;

import com.valtevex.aimanager.manager.filemanager.FileManagerRecentFileContentInfo7;

/**
 * The screen behind a DeleteDialog: told of each file the dialog deleted, so it can refresh.
 */
public interface DialogHost {
    void onItemDeleted(FileManagerRecentFileContentInfo7 item);
}
