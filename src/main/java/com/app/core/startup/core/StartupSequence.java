/*
 * Keeps one shared, ordered batch of StartupTask objects. Callers chain add calls, then call
 * start, which runs the batch with the context from the latest getInstance call. getInstance locks
 * the class, while add, start and startLock lock the instance, so an add from another thread waits
 * while a batch runs.
 */
package com.app.core.startup.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's start-up steps, run in the order they are added.
 */
public class StartupSequence {
    private static StartupSequence instance;
    private final List<StartupTask> tasks = new ArrayList<>();
    private Context context;

    /**
     * The context is replaced on every call, so a new application object is the one the tasks get.
     */
    public static synchronized StartupSequence getInstance(Context context) {
        if (instance == null) {
            instance = new StartupSequence();
        }
        instance.context = context;
        return instance;
    }

    public synchronized StartupSequence add(StartupTask task) {
        tasks.add(task);
        return this;
    }

    /**
     * Runs the added tasks on the caller's thread, then forgets them.
     */
    public synchronized void start() {
        // The batch is copied and cleared before any task runs. A task that calls add while
        // running therefore goes into the next batch, and the loop never iterates a list that is
        // changing under it.
        List<StartupTask> run = new ArrayList<>(tasks);
        tasks.clear();
        for (StartupTask task : run) {
            task.run(context);
        }
    }

    /**
     * Runs any task added since start(), so the caller goes on only once every task has run.
     */
    public synchronized void startLock() {
        // When nothing was added since the last start, startLock returns at once without running
        // anything.
        if (!tasks.isEmpty()) {
            start();
        }
    }
}
