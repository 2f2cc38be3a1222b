/*
 * onEvent takes an event id and returns at once, with no effect.
 */
package com.cleaner.app.module.main.util;

/**
 * Stand-in for the analytics SDK: events are accepted and nothing is recorded or sent.
 */
public class Analytics {

    public static void onEvent(String eventId) {
    }
}
