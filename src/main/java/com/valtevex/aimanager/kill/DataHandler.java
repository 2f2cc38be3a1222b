/*
 * The constructor starts the installed-app load on a worker thread and returns at once. The
 * volatile flag lets other threads see the change once getmInstalledAppList has returned.
 */
package com.valtevex.aimanager.kill;

import android.content.Context;

import com.app.core.feature.common.util.ThreadUtil;
import com.valtevex.aimanager.MainManagerAppApplication0;

/**
 * The application's data handle. It loads the installed-app list in the background; fullLoaded
 * turns true once the list is in.
 */
public class DataHandler {
    public volatile boolean fullLoaded;

    public DataHandler(Context context) {
        ThreadUtil.executeNormalTask("-DataHandler-load-", new Runnable() {
            @Override
            public void run() {
                MainManagerAppApplication0.getmInstalledAppList();
                // Set only after the list call returns; if that call throws, the flag stays false.
                fullLoaded = true;
            }
        });
    }
}
