/*
 * Typed get and put calls on the SharedPreferences that SpUtil opens. Each call fetches that file
 * again through prefs(), so a value written here is read by every other store name under the same
 * key. Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package app.core.base.module.clean.util;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;

/**
 * Preferences under the name CleanPrefs, kept in the app's one preferences file (SpUtil).
 */
public class CleanPrefs {
    /**
     * Holds no state of its own; the single instance only gives callers an object to call through.
     */
    private static final CleanPrefs instance = new CleanPrefs();

    public static CleanPrefs getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return SpUtil.getPreferences();
    }

    /**
     * false when nothing is stored.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
