/*
 * Called at start to make the app folder. It checks only that external storage is mounted before
 * calling mkdirs, which creates any missing parent folders and returns false instead of throwing
 * when it cannot.
 */
package com.app.core.feature.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Start-up set-up of the cleaner.
 */
public class CleanConfig {

    /**
     * Makes the app's own folder on external storage (the one AppUtil.getAppDirPath names), where
     * crash reports, saved packages and the picture recycler go. Without a card, or without
     * storage permission, nothing is made.
     */
    public static void initConfig() {
        if (AppUtil.haveSDCard()) {
            // getAppDirPath starts with a slash, but File(parent, child) still nests it under the
            // storage root.
            File dir = new File(Environment.getExternalStorageDirectory(), AppUtil.getAppDirPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
