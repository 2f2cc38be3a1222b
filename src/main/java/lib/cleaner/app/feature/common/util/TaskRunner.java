/*
 * Collects Runnables and submits them to the shared executor as a single job, so they run one at a
 * time on one worker thread. executeNormalTask is the direct, unbatched path.
 */
package lib.cleaner.app.feature.common.util;

import java.util.ArrayList;
import java.util.List;

import app.util.async.AsyncRunner;

/**
 * Runs work off the main thread on the app's one executor, AsyncRunner.executor. The tasks added
 * to a runner run one after another, in the order added, once start is called.
 */
public class TaskRunner {
    private final List<Runnable> tasks = new ArrayList<>();

    public static void executeNormalTask(Runnable runnable) {
        AsyncRunner.executor.execute(runnable);
    }

    /**
     * Returns this, so adds can be chained before start.
     */
    public TaskRunner addTask(Runnable task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        // The batch is copied and the list cleared before the handoff, so tasks added after start
        // wait for the next start. A task that throws ends the loop, and the tasks after it do not
        // run.
        final List<Runnable> queued = new ArrayList<>(tasks);
        tasks.clear();
        executeNormalTask(new Runnable() {
            @Override
            public void run() {
                for (Runnable task : queued) {
                    task.run();
                }
            }
        });
    }
}
