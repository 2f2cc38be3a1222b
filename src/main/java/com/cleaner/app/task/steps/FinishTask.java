/*
 * Its run returns at once, so running it changes no state and cannot fail.
 */
package com.cleaner.app.task.steps;

/**
 * The closing step of a TaskRunner chain, run after a card or button has opened its screen. Like
 * InitTask, the callers take nothing from it, so it has no work of its own.
 */
public class FinishTask implements Runnable {

    @Override
    public void run() {
    }
}
