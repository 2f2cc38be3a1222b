/*
 * Both overloads hand the task to AsyncRunner.executor and return without waiting. The task's
 * thread and its order against other tasks depend on that executor.
 */
package app.core.base.clean.common.util;

import app.util.async.AsyncRunner;

/**
 * Runs work off the main thread on the app's one executor, AsyncRunner.executor.
 */
public class TaskExecutor {

    public static void executeNormalTask(Runnable runnable) {
        AsyncRunner.executor.execute(runnable);
    }

    /**
     * As executeNormalTask; the worker thread carries the task's name while it runs.
     */
    public static void executeNormalTask(final String name, final Runnable runnable) {
        AsyncRunner.executor.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                // Restored in finally, so a pooled thread doesn't keep this task's name for later
                // tasks, even when the task throws.
                String oldName = thread.getName();
                thread.setName(name);
                try {
                    runnable.run();
                } finally {
                    thread.setName(oldName);
                }
            }
        });
    }
}
