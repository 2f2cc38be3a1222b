/*
 * Base type for a start-up step; run receives the context that StartupSequence holds when it
 * starts.
 */
package com.app.core.startup.core;

import android.content.Context;

/**
 * One step of the start-up sequence.
 */
public abstract class StartupTask {

    public abstract void run(Context context);
}
