/*
 * Gives one place to read the primary external storage root, asking Environment again on each
 * call.
 */
package com.cleaner.app.module.common.helper;

import android.os.Environment;

/**
 * 存储路径。
 */
public class StorageUtil {

    /**
     * The root of the primary external storage, without a trailing slash.
     */
    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
