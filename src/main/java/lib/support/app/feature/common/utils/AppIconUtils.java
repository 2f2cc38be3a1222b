/*
 * Static helpers for Android icons, memory and files. Icons come from installed packages, from APK
 * archives on disk through the PackageManager, and through Glide for media thumbnails. Recursive
 * folder deletion is built from deleteFileAndFolder, which cleanDirectory and deleDirectory both
 * reuse. showIconByFile picks an icon for a file-list row from the file's MIME type.
 */
package lib.support.app.feature.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valtevex.aimanager.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 应用与安装包图标、文件类型图标，以及内存总量和文件夹删除。
 */
public class AppIconUtils {

    /**
     * The icon of an APK file that is not installed, or null when the file cannot be read.
     */
    public static Drawable getApkIconFromPath(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 reads only the archive's basic package data, enough to reach its
            // ApplicationInfo.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            // A file that is not a parsable APK gives null info.
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            // The archive's resources are only found once its paths are set.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The icon of an installed app, or null when the package is not installed.
     */
    public static Drawable getAppIconFromPackageName(Context context, String packageName) {
        // A null name is answered before the PackageManager is asked.
        if (packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Another name for getAppIconFromPackageName, with the same null result.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        return getAppIconFromPackageName(context, packageName);
    }

    /**
     * Total RAM of the device in bytes.
     */
    public static long getRAM(Context context) {
        // The memory info is filled in place by getMemoryInfo, and totalMem is read from it
        // afterwards.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFileAndFolder(File file) {
        // A null or missing file is ignored.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles gives null for an unreadable folder. Its children are then left in place,
            // so the folder's own delete fails too.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children go first because File.delete removes only empty folders.
                    deleteFileAndFolder(child);
                }
            }
        }
        // The result is ignored, so a failed delete is silent. cleanDirectory checks exists()
        // afterwards to find out.
        file.delete();
    }

    /**
     * Deletes everything in the folder; the folder itself goes too unless keepDir is true.
     */
    public static void deleDirectory(File dir, boolean keepDir) {
        // keepDir deletes each child in turn, so the folder itself is never passed to delete.
        if (keepDir) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFileAndFolder(child);
                }
            }
        } else {
            deleteFileAndFolder(dir);
        }
    }

    /**
     * Empties the folder and keeps it. Throws when it cannot be listed or something in it is
     * left behind.
     */
    public static void cleanDirectory(File dir) throws IOException {
        // A null listing, whether the folder is missing, not a folder or unreadable, throws before
        // anything is deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("Failed to list contents of " + dir);
        }
        boolean failed = false;
        for (File child : files) {
            deleteFileAndFolder(child);
            // The check is made after each delete and ORed in, so every child is still tried even
            // after a failure.
            failed |= child.exists();
        }
        if (failed) {
            throw new IOException("Unable to clean " + dir);
        }
    }

    /**
     * Shows an icon for a file list row: a folder icon, a thumbnail for pictures and videos, the
     * app icon for an APK, or an icon for music and for other files.
     */
    public static void showIconByFile(ImageView imageView, File file) {
        Context context = imageView.getContext();
        // Lower-casing with Locale.ROOT makes "PHOTO.JPG" look up "jpg", whatever the device
        // language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = null;
        // With no dot, type stays null, and the file falls through to the generic icon unless it
        // is a folder or ends in .apk.
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        }
        // Folders are excluded even when their name has a media extension.
        if (!file.isDirectory() && type != null && (type.startsWith("image/") || type.startsWith("video/"))) {
            Glide.with(context).load(file).placeholder(R.drawable.file_icon_media_shared1)
                    .error(R.drawable.file_icon_media_shared1).into(imageView);
            return;
        }
        // A recycled row may still have a thumbnail load pending for this view.
        Glide.with(context).clear(imageView);
        if (file.isDirectory()) {
            imageView.setImageResource(R.drawable.file_icon_folder_shared1);
        } else if (name.endsWith(".apk")) {
            // The archive is read on the calling thread. An unreadable APK falls back to the
            // generic file icon.
            Drawable icon = getApkIconFromPath(context, file.getPath());
            if (icon != null) {
                imageView.setImageDrawable(icon);
            } else {
                imageView.setImageResource(R.drawable.file_icon_file_shared1);
            }
        } else if (type != null && type.startsWith("audio/")) {
            imageView.setImageResource(R.drawable.file_icon_music_shared1);
        } else {
            imageView.setImageResource(R.drawable.file_icon_file_shared1);
        }
    }
}
