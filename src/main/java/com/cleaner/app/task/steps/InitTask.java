/*
 * Its run is empty, so it can run on any thread, any number of times, without effect.
 */
package com.cleaner.app.task.steps;

/**
 * The opening step of a TaskRunner chain: the pages run it before a card or button opens its
 * screen (MineFragment when its data loads). The callers take no result from it and nothing
 * follows from it, so it has no work of its own.
 */
public class InitTask implements Runnable {

    @Override
    public void run() {
    }
}
