/*
 * Forwards the task to AsyncRunner's shared executor at once; unlike ScheduleUtil, there is no
 * delay and no pass through the main thread.
 */
package com.app.core.feature.common.util;

import app.util.async.AsyncRunner;

/**
 * Runs work on the app's one thread pool (AsyncRunner.executor).
 */
public class ThreadUtil {

    /**
     * The name only tells the caller's place in logs; the task runs as soon as a thread is free.
     */
    public static void executeNormalTask(String name, Runnable task) {
        AsyncRunner.executor.execute(task);
    }
}
