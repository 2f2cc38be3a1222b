/*
 * install runs once per process, guarded by the static flag under the class lock. It posts a task
 * to the main looper that calls Looper.loop again inside an endless loop. An exception from any
 * main-thread message ends only the inner loop, reaches the callback, and a new loop starts.
 * Exceptions on other threads reach the callback through the default uncaught handler.
 */
package com.app.core.feature.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Catches uncaught exceptions and hands them to a callback instead of ending the process. The main
 * thread's message loop is restarted after each exception it throws.
 */
public class CrashHandler {
    private static boolean installed;

    public interface ExceptionCallback {
        void handlerException(Thread t, Throwable e);
    }

    public static synchronized void install(final ExceptionCallback callback) {
        if (installed) {
            return;
        }
        installed = true;
        // The posted task never returns, so from then on every main-thread message runs inside
        // this nested loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        callback.handlerException(Looper.getMainLooper().getThread(), e);
                    }
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                callback.handlerException(t, e);
            }
        });
    }
}
