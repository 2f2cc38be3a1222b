/*
 * Static helpers for size text, click throttling, reading and writing files, undoing text escapes,
 * app icons and app processes. The two throttles each keep their own static timestamp and share
 * nothing with each other. The process and launch helpers go through AppUtil's context, so they
 * need no Activity.
 */
package lib.cleaner.app.feature.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import app.base.core.feature.support.util.ImageLoadUtil;
import com.app.core.common.base.ApkInfo;
import com.app.core.feature.common.util.AppUtil;
import lib.support.app.feature.common.utils.AppIconUtils;

/**
 * 文件工具：大小显示、读写文件、防重复点击等。
 */
public class FileUtils {
    /**
     * Starts at 0, so the first click always passes.
     */
    private static long lastClickTime;
    private static long lastEventTime;

    /**
     * Size with two decimals in B, KB, MB or GB (1024 steps), e.g. "1.50MB"; withSpace puts a
     * space before the unit.
     */
    public static String formetFileSize(long size, boolean withSpace) {
        // A new DecimalFormat is made on each call, since DecimalFormat is not thread-safe. It
        // uses the default locale, so the decimal mark may be a comma.
        return formatSize(size, new DecimalFormat("0.00"), withSpace ? " " : "");
    }

    /**
     * Size in whole units, e.g. "2MB".
     */
    public static String formetFileSizeNoDecimal(long size) {
        return formatSize(size, new DecimalFormat("0"), "");
    }

    private static String formatSize(long size, DecimalFormat format, String space) {
        // The steps are 1024, 1024² and 1024³. For example, 1572864 / 1048576 = 1.5 gives
        // "1.50MB". Sizes under 1024, including negative ones, print as whole bytes with no
        // decimals.
        if (size < 1024) {
            return size + space + "B";
        } else if (size < 1048576) {
            return format.format(size / 1024.0) + space + "KB";
        } else if (size < 1073741824) {
            return format.format(size / 1048576.0) + space + "MB";
        }
        // GB is the largest unit, so 2 TB prints as "2048.00GB".
        return format.format(size / 1073741824.0) + space + "GB";
    }

    /**
     * True for a click less than a second after the last accepted one. A clock that went back
     * (or stood still) counts as a new click.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // A rejected click leaves lastClickTime as it was, so taps are measured from the last
        // accepted one. Steady tapping at 600ms intervals therefore lets every second tap through.
        if (delta > 0 && delta < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * As isFastClick, with its own clock and the given interval in milliseconds.
     */
    public static boolean isFastEvent(long interval) {
        long time = System.currentTimeMillis();
        long delta = time - lastEventTime;
        // The difference is a whole number of milliseconds, so an interval of 1 or less never
        // rejects anything.
        if (delta > 0 && delta < interval) {
            return true;
        }
        lastEventTime = time;
        return false;
    }

    /**
     * The whole content of a file, or null when it cannot be read.
     */
    public static byte[] getBytes(String filePath) {
        // try-with-resources closes the stream on every path. A missing file raises
        // FileNotFoundException, an IOException, so it also gives null. The whole file is held in
        // memory.
        try (FileInputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes bytes to dir/fileName, creating the folder; a null array writes nothing.
     */
    public static void saveFile(byte[] bytes, String dir, String fileName) {
        if (bytes == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // The result of mkdirs is not checked. If the folder still does not exist, opening the
            // stream below fails, and that failure is only printed.
            folder.mkdirs();
        }
        // Without append mode an existing file is emptied and overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the escapes of the form backslash, 'u' and four hex digits in text read from a file
     * into their characters; everything else is kept.
     */
    public static String decodeUni(String text) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 6 <= text.length() && text.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: kept as it is
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        // Null in gives null out; the drawable is scaled by the system resources' density.
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * The installed app's icon for packageName; else the icon of the APK at imgUrl; else the image
     * at imgUrl, with defaultRes while loading or when there is none.
     */
    public static void showDrawableIcon(String imgUrl, String packageName, ImageView imageView, int defaultRes) {
        Context context = imageView.getContext();
        // If the package lookup gives null, the path is tried as an APK file, but only when it
        // ends in exactly ".apk", in lower case.
        Drawable icon = AppIconUtils.getAppIconFromPackageName(context, packageName);
        if (icon == null && imgUrl != null && imgUrl.endsWith(".apk")) {
            icon = AppIconUtils.getApkIconFromPath(context, imgUrl);
        }
        if (icon != null) {
            imageView.setImageDrawable(icon);
        } else {
            ImageLoadUtil.displayImage(imageView, imgUrl, defaultRes, context);
        }
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    public static boolean isRunning(Context context, String serviceClassName) {
        return AppUtil.isRunning(context, serviceClassName);
    }

    public static Context getContext() {
        return AppUtil.getContext();
    }

    public static List<ApkInfo> getUserApps(Context context) {
        return AppUtil.getUserApps(context);
    }

    public static int getMemoryPer() {
        return AppUtil.getMemoryPer();
    }

    /**
     * Stops the package's background processes.
     */
    public static void killProcess(String packageName) {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Needs the KILL_BACKGROUND_PROCESSES permission; without it Android throws
        // SecurityException.
        am.killBackgroundProcesses(packageName);
    }

    /**
     * Opens the app's launcher screen; false when the app has none.
     */
    public static boolean startApk(String packageName) {
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // or Android throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        return true;
    }

    /**
     * Whether the user lets this app read notifications (its listener service is enabled).
     */
    public static boolean isNotifyPermissionEnabled() {
        // The set holds the package names of every enabled notification listener, so the check is
        // this app's own package name.
        return NotificationManagerCompat.getEnabledListenerPackages(getContext()).contains(getContext().getPackageName());
    }
}
