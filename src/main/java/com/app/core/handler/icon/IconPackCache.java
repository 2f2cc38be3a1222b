/*
 * Holds drawables in a map keyed by string and guarded by this object's lock. clearCache removes
 * every entry in one step while holding that lock, so the next caller finds the cache empty.
 */
package com.app.core.handler.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of app icons by package name; emptied when the UI is hidden.
 */
public class IconPackCache {
    private final Map<String, Drawable> icons = new HashMap<>();

    public synchronized void clearCache(Context context) {
        icons.clear();
    }
}
