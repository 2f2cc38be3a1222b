/*
 * Static helpers whose only shared state is the last click time. Most of them query the system
 * (package manager, activity manager, StatFs) or start intents, and those that need a context get
 * it from the Application through getContext. The storage methods return bytes, from StatFs on the
 * external storage root and on the data folder, and the two format methods turn such byte counts
 * into display text.
 */
package com.app.core.feature.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.app.core.common.base.ApkInfo;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: context, storage figures, size text, installed apps, sharing.
 */
public class AppUtil {
    /**
     * Time of the last isFastClick call in milliseconds; it starts at 0, so the first click is
     * never fast.
     */
    private static long lastClickTime;

    public static Context getContext() {
        return MainManagerAppApplication0.getAppContext();
    }

    /**
     * Flavour check: this build is not the xiaoer flavour, so the tool tab stays out.
     */
    public static boolean isXiaoer() {
        return false;
    }

    /**
     * The same flavour check for the parts that flavour hides (support card, help card).
     */
    public static boolean isXiaoer_20211029() {
        return isXiaoer();
    }

    /**
     * True for a second click within 500 ms of the one before.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is stored on every call. For example, two clicks 300 ms apart make the second
        // return true, and a third click 400 ms after that is fast too.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * The installed apps that are not part of the system, this app left out.
     */
    public static List<ApkInfo> getUserApps(Context context) {
        List<ApkInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for no extra details. On Android 11 and later the list holds only the
        // packages visible to this app.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Skips packages without application info, anything flagged as system (updated system
            // apps keep FLAG_SYSTEM) and this app itself.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            // The label is the display name from the package manager, and sourceDir is the path of
            // the base package file.
            apps.add(new ApkInfo(info.packageName, String.valueOf(pm.getApplicationLabel(app)), info.versionName, app.sourceDir));
        }
        return apps;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 only asks whether the package is known. An unknown package throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRunning(Context context, String serviceClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the full class name. Since Android 8, getRunningServices lists only the caller's
        // own services, so services of other apps are not found there.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Share of the device memory in use, in percent.
     */
    public static int getMemoryPer() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Guards the division against a zero total.
        if (info.totalMem <= 0) {
            return 0;
        }
        // Multiplying by 100 before dividing keeps integer precision. For example, 8 GiB total
        // with 2 GiB available gives 6 * 100 / 8 = 75.
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public static boolean haveSDCard() {
        // Only a read-write mount counts; a read-only card state reads as no card.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean externalMemoryAvailable() {
        return haveSDCard();
    }

    public static long getTotalExternalMemorySize() {
        // The available figure counts only the blocks open to apps, which can be fewer than the
        // free blocks.
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableExternalMemorySize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getAvailableInternalMemorySize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Size text in B, KB, MB or GB (1024 steps), two decimals, or none when noDecimal is set.
     * Zero or less gives "0B".
     */
    public static String formetFileSize(long size, boolean noDecimal) {
        if (size <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat(noDecimal ? "0" : "0.00");
        // Below 1024 the byte count prints unchanged with no decimals even when noDecimal is
        // false, so 512 gives 512B.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 gives 1.50KB, or 2KB with noDecimal, because DecimalFormat rounds half
            // to even.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        // GB is the top unit, so 2 TiB prints as 2048.00GB.
        return df.format(size / 1073741824.0) + "GB";
    }

    /**
     * Size text with three significant figures, e.g. 1.23GB, 45.6MB, 789KB.
     */
    public static String formetSizeThreeNumber(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Negative sizes are clamped to 0, which prints as 0.00B.
        double value = Math.max(size, 0);
        int unit = 0;
        // Divides by 1024 while the value has four digits, so the unit changes at 1000 rather than
        // 1024. For example, 1,300,000 bytes becomes 1269.5 KB and then 1.24 MB. TB is the top
        // unit and stops the loop.
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Fewer decimals as the whole part grows keeps three figures: 789.2 gives 789 and 45.63
        // gives 45.6. Rounding can still produce four digits, as 999.7 prints 1000 with no change
        // of unit, and 1000 bytes prints 0.98KB.
        String pattern = value >= 100 ? "0" : value >= 10 ? "0.0" : "0.00";
        return new DecimalFormat(pattern).format(value) + units[unit];
    }

    /**
     * The app's own folder under external storage: "/ai/<package>".
     */
    public static String getAppDirPath() {
        // The path is relative to the storage root; CleanConfig nests it under the external
        // storage directory.
        return "/ai/" + getContext().getPackageName();
    }

    /**
     * Opens this app's page in the store so the user can rate it.
     */
    public static void goodShow(Activity activity) {
        try {
            // The market scheme opens whichever store app handles it. When none does,
            // startActivity throws ActivityNotFoundException and the toast shows instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "未找到应用商店", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the installation package at path through the system chooser.
     */
    public static void CommonShare(String path, Activity activity) {
        try {
            // AndPermission.getFileUri gives a Uri another app can open; a plain file Uri throws
            // FileUriExposedException on Android 7 and later.
            Uri uri = AndPermission.getFileUri(activity, new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the chosen app open the Uri without storage permission of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "分享"));
        } catch (Exception e) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes a bitmap resource in RGB_565, which takes half the memory of ARGB_8888.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 has no alpha channel, so any transparency in the resource is lost.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        // decodeStream returns null when the resource cannot be decoded.
        return BitmapFactory.decodeStream(is, null, opt);
    }
}
