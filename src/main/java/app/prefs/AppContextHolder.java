/*
 * Static pass-throughs to AppUtil, so the file manager pages need only this holder. Only
 * getUserApp does work of its own: it pairs each user app from AppUtil.getUserApps with the size
 * of its package file.
 */
package app.prefs;

import android.app.Activity;

import com.app.core.common.base.ApkInfo;
import com.app.core.feature.common.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.base.clean.model.AppInfo;

/**
 * Storage figures, size text, the click guard and the user apps with their sizes, for the file
 * manager page and the file lists; all but the app sizes come from AppUtil.
 */
public class AppContextHolder {

    public static boolean externalMemoryAvailable() {
        return AppUtil.externalMemoryAvailable();
    }

    public static long getTotalExternalMemorySize() {
        return AppUtil.getTotalExternalMemorySize();
    }

    public static long getAvailableExternalMemorySize() {
        return AppUtil.getAvailableExternalMemorySize();
    }

    public static long getTotalInternalMemorySize() {
        return AppUtil.getTotalInternalMemorySize();
    }

    public static long getAvailableInternalMemorySize() {
        return AppUtil.getAvailableInternalMemorySize();
    }

    public static String formetFileSize(long size, boolean noDecimal) {
        return AppUtil.formetFileSize(size, noDecimal);
    }

    public static String formetSizeThreeNumber(long size) {
        return AppUtil.formetSizeThreeNumber(size);
    }

    /**
     * Shares AppUtil's last-click time, so clicks checked here and clicks checked through AppUtil
     * count against each other.
     */
    public static boolean isFastClick() {
        return AppUtil.isFastClick();
    }

    /**
     * The user apps (AppUtil.getUserApps), each with the size of its package file.
     */
    public static List<AppInfo> getUserApp(Activity activity) {
        List<AppInfo> list = new ArrayList<>();
        for (ApkInfo apk : AppUtil.getUserApps(activity)) {
            // Size in bytes of the base package file. A null path gives 0, and File.length also
            // returns 0 for a file that is missing or cannot be read.
            list.add(new AppInfo(apk.getPackageName(), apk.getApkPath() == null ? 0 : new File(apk.getApkPath()).length()));
        }
        return list;
    }
}
