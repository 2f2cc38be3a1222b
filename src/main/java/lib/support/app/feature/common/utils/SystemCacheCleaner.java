/*
 * Looks up the hidden PackageManager method freeStorageAndNotify by reflection and calls it with
 * Long.MAX_VALUE, asking for as much space as the system can give, and with no observer, so
 * nothing here learns the outcome. Any failure, from a missing class or method to a refused call,
 * is caught and only printed.
 */
package lib.support.app.feature.common.utils;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

/**
 * Clears the caches apps keep in internal storage, which this app cannot delete file by file: the
 * system is asked to free all the cache space it can. Systems that refuse the call (it needs the
 * CLEAR_APP_CACHE permission) leave the caches as they are.
 */
public class SystemCacheCleaner {

    public static void clearCache() {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            Class<?> observerClass = Class.forName("android.content.pm.IPackageDataObserver");
            Method freeStorage = pm.getClass().getMethod("freeStorageAndNotify", long.class, observerClass);
            freeStorage.invoke(pm, Long.MAX_VALUE, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
