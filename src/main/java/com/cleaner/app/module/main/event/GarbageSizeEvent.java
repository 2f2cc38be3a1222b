/*
 * Immutable carrier of one long value, set at construction, that subscribers read through its
 * getter.
 */
package com.cleaner.app.module.main.event;

/**
 * EventBus message with the junk size, in bytes, that a scan found.
 */
public class GarbageSizeEvent {
    private final long garbageSize;

    public GarbageSizeEvent(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public long getGarbageSize() {
        return garbageSize;
    }
}
