/*
 * A holder with no state of its own: each call fetches SpUtil's preferences afresh. Writes use
 * apply, which updates memory at once and the disk later, so a read straight after a put already
 * sees the new value. String lists are stored as JSON through Gson.
 */
package lib.cleaner.app.feature.common.util;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Preferences under the name PrefsHelper, kept in the app's one preferences file (SpUtil).
 */
public class PrefsHelper {
    /**
     * Made eagerly. The class has no fields, so the instance only gives access to the instance
     * methods.
     */
    private static final PrefsHelper instance = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return SpUtil.getPreferences();
    }

    /**
     * Static, as some callers use it without getInstance(); the others reach it through the
     * instance.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        // apply returns before the disk write finishes, and a disk failure is not reported to the
        // caller.
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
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

    /**
     * "" when nothing is stored.
     */
    public String getString(String key) {
        // Missing keys give "" instead of null. A key stored with another type makes getString
        // throw ClassCastException.
        return prefs().getString(key, "");
    }

    /**
     * The list is kept as JSON; an empty list comes back when nothing is stored.
     */
    public ArrayList<String> getListString(String key) {
        // A null default tells "never stored" apart from a stored value.
        String json = prefs().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // Stored JSON "null", which is what putListString writes for a null list, comes back as
        // null, not as an empty list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void putListString(String key, ArrayList<String> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
