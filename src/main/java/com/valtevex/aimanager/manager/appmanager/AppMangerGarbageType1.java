/*
 * Lists the kinds of cleanable garbage. Each kind has three forms: a localized label from the
 * application's string resources, a numeric class id, and a string key. getStringValue and
 * getTypeByString convert between a constant and its key.
 */
package com.valtevex.aimanager.manager.appmanager;

import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;

import java.io.Serializable;

public enum AppMangerGarbageType1 implements Serializable {

    TYPE_CACHE, TYPE_AD, TYPE_OTHER, TYPE_MEMORY,
    TYPE_APK, TYPE_APK_INSTALLED, TYPE_APK_UNINSTALLED,
    TYPE_REMAIN_DATA, TYPE_APP_CACHE_IN_SYSTEM;

    /**
     * The label is read through MainManagerAppApplication0.getInstance(), so that instance must
     * exist before toString is called. The text follows the current locale.
     */
    @Override
    public String toString() {
        switch (this) {
            case TYPE_CACHE:
                return MainManagerAppApplication0.getInstance().getString(R.string.appmanager_garbage_cache_1);
            case TYPE_AD:
                return MainManagerAppApplication0.getInstance().getString(R.string.mainmanage_garbagead_0);
            case TYPE_OTHER:
                return MainManagerAppApplication0.getInstance().getString(R.string.appmanager_garbage_other_1);
            case TYPE_MEMORY:
                return MainManagerAppApplication0.getInstance().getString(R.string.appmanager_garbage_memory_1);
            case TYPE_APK:
                return MainManagerAppApplication0.getInstance().getString(R.string.appmanager_garbage_apk_1);
            case TYPE_APK_INSTALLED:
                return MainManagerAppApplication0.getInstance().getResources().getString(R.string.appmanager_big_pkg_pkg_installed_1);
            case TYPE_APK_UNINSTALLED:
                return MainManagerAppApplication0.getInstance().getResources().getString(R.string.appmanager_big_pkg_pkg_uninstalled_1);
            case TYPE_REMAIN_DATA:
                return MainManagerAppApplication0.getInstance().getString(R.string.mainmanager_remain_data_0);
            case TYPE_APP_CACHE_IN_SYSTEM:
                return MainManagerAppApplication0.getInstance().getResources().getString(R.string.appmanager_app_cache_in_system_1);
            default:
                // Every constant has a case, so null comes back only if a constant is added
                // without one.
                return null;
        }
    }

    /**
     * The ids do not follow declaration order. TYPE_MEMORY has ordinal 3 but id 5, and TYPE_APK
     * has ordinal 4 but id 4. Do not swap this for ordinal() + 1.
     */
    public long getClassId() {
        switch (this) {
            case TYPE_CACHE:
                return 1;
            case TYPE_AD:
                return 2;
            case TYPE_OTHER:
                return 3;
            case TYPE_APK:
                return 4;
            case TYPE_MEMORY:
                return 5;
            case TYPE_APK_INSTALLED:
                return 6;
            case TYPE_APK_UNINSTALLED:
                return 7;
            case TYPE_REMAIN_DATA:
                return 8;
            case TYPE_APP_CACHE_IN_SYSTEM:
                return 9;

            default:
                break;
        }
        // If a constant has no case, the id falls back to 1, the same as TYPE_CACHE.
        return 1;
    }

    /**
     * Each key equals the constant's name(). getTypeByString(x.getStringValue()) returns x for
     * every constant.
     */
    public String getStringValue() {
        switch (this) {
            case TYPE_CACHE:
                return "TYPE_CACHE";
            case TYPE_AD:
                return "TYPE_AD";
            case TYPE_OTHER:
                return "TYPE_OTHER";
            case TYPE_APK:
                return "TYPE_APK";
            case TYPE_MEMORY:
                return "TYPE_MEMORY";
            case TYPE_APK_INSTALLED:
                return "TYPE_APK_INSTALLED";
            case TYPE_APK_UNINSTALLED:
                return "TYPE_APK_UNINSTALLED";
            case TYPE_REMAIN_DATA:
                return "TYPE_REMAIN_DATA";
            case TYPE_APP_CACHE_IN_SYSTEM:
                return "TYPE_APP_CACHE_IN_SYSTEM";

            default:
                break;
        }
        // A constant with no case would give an empty key, and getTypeByString would read that
        // back as TYPE_OTHER.
        return "";
    }

    /**
     * A null value throws NullPointerException, because it is a switch on String. An empty or
     * unknown string returns TYPE_OTHER rather than failing.
     */
    public static AppMangerGarbageType1 getTypeByString(String value) {
        switch (value) {
            case "TYPE_CACHE":
                return TYPE_CACHE;
            case "TYPE_AD":
                return TYPE_AD;
            case "TYPE_OTHER":
                return TYPE_OTHER;
            case "TYPE_APK":
                return TYPE_APK;
            case "TYPE_MEMORY":
                return TYPE_MEMORY;
            case "TYPE_APK_INSTALLED":
                return TYPE_APK_INSTALLED;
            case "TYPE_APK_UNINSTALLED":
                return TYPE_APK_UNINSTALLED;
            case "TYPE_REMAIN_DATA":
                return TYPE_REMAIN_DATA;
            case "TYPE_APP_CACHE_IN_SYSTEM":
                return TYPE_APP_CACHE_IN_SYSTEM;
            default:
                break;
        }
        // Matching is exact and case-sensitive, so "type_cache" also falls through to TYPE_OTHER.
        return TYPE_OTHER;
    }
}
