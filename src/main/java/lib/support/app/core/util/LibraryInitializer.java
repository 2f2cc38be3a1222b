/*
 * Reads and writes typed values in the app's shared preferences. Objects are stored as Gson JSON
 * strings and parsed back into a caller-given Type.
 */
package lib.support.app.core.util;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Static preferences under the name LibraryInitializer, kept in the app's one preferences file
 * (SpUtil). Objects are kept as JSON.
 */
public class LibraryInitializer {

    /**
     * Fetched on every call, so every method uses the same preferences SpUtil returns.
     */
    private static SharedPreferences prefs() {
        return SpUtil.getPreferences();
    }

    public static void put(String key, long value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, Object value) {
        // Reading it back needs getGenericObj with a type that matches the stored JSON.
        prefs().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static long getLong(String key, long defValue) {
        // A key written with another type, such as an object stored as JSON, makes
        // SharedPreferences throw ClassCastException here.
        return prefs().getLong(key, defValue);
    }

    /**
     * The object stored under key, read back as type; null when nothing is stored.
     */
    public static Object getGenericObj(String key, Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
