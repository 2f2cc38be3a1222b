/*
 * String get and set on the same file SpUtil opens, so these keys are shared with every other
 * store name.
 */
package com.app.core.feature.common.util;

import android.content.Context;

/**
 * Key-value store in the MMKV style. MMKV's native library is not loaded, so the values live in
 * the app's one preferences file (SpUtil).
 */
public class MmkvHelper {
    private static final MmkvHelper instance = new MmkvHelper();

    public static MmkvHelper getInstance() {
        return instance;
    }

    /**
     * Returns where the values are kept: the name of the preferences file.
     */
    public String initMmkv(Context context) {
        // Called only to open the file early; the returned name is built the same way as SpUtil's
        // default name.
        SpUtil.getPreferences();
        return context.getPackageName() + "_mypre";
    }

    public void setString(String key, String value) {
        SpUtil.getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return SpUtil.getPreferences().getString(key, defValue);
    }
}
