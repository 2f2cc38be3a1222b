/*
 * A singleton whose typed get and put pairs read and write SpUtil's preferences, fetched again on
 * every call. Each put is a one-key edit.
 */
package app.core.base.clean.common.util;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;

/**
 * Preferences under the name SpHelper, kept in the app's one preferences file (SpUtil).
 */
public class SpHelper {
    private static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return SpUtil.getPreferences();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, while the in-memory value is visible to the next
        // get at once; the same holds for the other puts.
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
