/*
 * Resolves the application object from the given context and has it run initApplication on itself.
 * StartupSequence supplies the context.
 */
package com.app.core.startup.task;

import android.content.Context;

import com.app.core.startup.core.StartupTask;
import com.valtevex.aimanager.MainManagerAppApplication0;

/**
 * First step: version data and the start-up preferences.
 */
public class PrimaryStartupTask extends StartupTask {

    @Override
    public void run(Context context) {
        MainManagerAppApplication0 app = MainManagerAppApplication0.getApplication(context);
        app.initApplication(app);
    }
}
