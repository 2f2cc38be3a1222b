/*
 * Reads and writes single boolean, int and string values in the preferences that
 * SpUtil.getPreferences returns, through one shared instance. Each setter opens an editor, puts
 * one value and calls apply, so later reads see the change at once while the disk write happens
 * afterwards.
 */
package lib.support.app.feature.common.utils;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;

/**
 * Preferences under the name KeyValueStore, kept in the app's one preferences file (SpUtil).
 */
public class KeyValueStore {
    /**
     * Made when the class loads; the class has no fields of its own, so this and any other
     * instance read and write the same store.
     */
    private static final KeyValueStore instance = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return SpUtil.getPreferences();
    }

    /**
     * The decoder of the app's hidden strings. It decodes nothing here and hands the text on as
     * it is.
     */
    public static String getHttpTempoolooloo(String text) {
        return text;
    }

    /**
     * false when nothing is stored.
     */
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInteger(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void setInteger(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
