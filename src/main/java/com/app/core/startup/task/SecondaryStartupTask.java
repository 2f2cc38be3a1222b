/*
 * Resolves the application object from the given context and calls its initData. The order it runs
 * in is the order it was added to StartupSequence.
 */
package com.app.core.startup.task;

import android.content.Context;

import com.app.core.startup.core.StartupTask;
import com.valtevex.aimanager.MainManagerAppApplication0;

/**
 * Second step: the work that waits for the user agreement (analytics, user-app list).
 */
public class SecondaryStartupTask extends StartupTask {

    @Override
    public void run(Context context) {
        MainManagerAppApplication0.getApplication(context).initData();
    }
}
