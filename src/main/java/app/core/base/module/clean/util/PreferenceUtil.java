/*
 * Single store instance that adds long reads and writes to KeyValueStore. It uses the same file
 * SpUtil opens, so a long set here is read by CleanPrefs.getLong under the same key.
 */
package app.core.base.module.clean.util;

import com.app.core.feature.common.util.SpUtil;

import lib.support.app.feature.common.utils.KeyValueStore;

/**
 * Preferences under the name PreferenceUtil: KeyValueStore's members over the app's one
 * preferences file (SpUtil), and long values.
 */
public class PreferenceUtil extends KeyValueStore {
    private static final PreferenceUtil instance = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return instance;
    }

    public long getLong(String key, long defValue) {
        return SpUtil.getPreferences().getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        SpUtil.getPreferences().edit().putLong(key, value).apply();
    }
}
