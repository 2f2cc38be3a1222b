/*
 * Holds one SharedPreferences object behind a lazily made singleton. init replaces it, getInstance
 * creates it on first use from the application context, and every other accessor goes through
 * getInstance.
 */
package com.app.core.feature.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtevex.aimanager.MainManagerAppApplication0;

/**
 * The app's one preferences file, "<package>_mypre" in private mode. Every store name
 * (PrefsHelper, SpHelper, CleanPrefs, PreferenceUtil, KeyValueStore, LibraryInitializer,
 * MmkvHelper) goes through getPreferences, so a key written under one name is read under another.
 */
public class SpUtil {
    private static SpUtil instance;
    private final SharedPreferences preferences;

    private SpUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Called by the Application at start. Before that call the file is opened from the
     * application context under the same name.
     */
    public static void init(Context context, String name, int mode) {
        // A later init swaps the file for all later callers; callers that kept the old
        // SharedPreferences keep using it.
        instance = new SpUtil(context.getSharedPreferences(name, mode));
    }

    public static SpUtil getInstance() {
        // getSharedPreferences returns the same cached object for the same name, so this fallback
        // and an init with that name hand out the same file.
        if (instance == null) {
            Context context = MainManagerAppApplication0.getAppContext();
            init(context, context.getPackageName() + "_mypre", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return getInstance().preferences;
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; a read right after still sees the new value from
        // memory.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
