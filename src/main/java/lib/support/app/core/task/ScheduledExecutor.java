/*
 * Submits work to the shared executor. Both methods hand the Runnable to the same executor, so
 * normal and scan tasks differ only in name.
 */
package lib.support.app.core.task;

import app.util.async.AsyncRunner;

/**
 * Runs work off the main thread on the app's one executor, AsyncRunner.executor.
 */
public class ScheduledExecutor {

    public static void executeNormalTask(Runnable runnable) {
        AsyncRunner.executor.execute(runnable);
    }

    /**
     * Scans and cleans; the pool lets them run beside the normal tasks.
     */
    public static void executeScanTask(Runnable runnable) {
        AsyncRunner.executor.execute(runnable);
    }
}
