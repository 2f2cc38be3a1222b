/*
 * Waits on a main-looper handler, then hands the task to AsyncRunner's executor. The task never
 * runs on the main thread, and no pool thread is held during the delay.
 */
package com.app.core.common.base;

import android.os.Handler;
import android.os.Looper;

import app.util.async.AsyncRunner;

/**
 * Runs work on the app's one thread pool after a delay.
 */
public class ScheduleUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The delay is counted on the main looper; the task itself runs on AsyncRunner.executor.
     */
    public static void executeScheduledTask(final Runnable task, int delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AsyncRunner.executor.execute(task);
            }
        }, delayMillis);
    }
}
