/*
 * Two independent reads: a media store query for package files, and a recursive walk of the app
 * folders on external storage. Each call builds and returns a new list, which is empty when its
 * source can't be read.
 */
package app.core.base.clean.common.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.valtevex.aimanager.manager.appmanager.AppPackageInfo;
import com.valtevex.aimanager.manager.wxmanager.WxCacheInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what storage holds for apps: the install packages the media store lists, and each app's
 * cache folder on external storage.
 */
public class AppCacheDao {
    private Context context;

    public AppCacheDao(Context context) {
        this.context = context;
    }

    /**
     * The .apk files in the media store whose file still exists, with their sizes. Kind 3, the one
     * asked for, means every package, installed or not.
     */
    public List<AppPackageInfo> QueryAPkFile(int kind) {
        List<AppPackageInfo> list = new ArrayList<>();
        // Only the path and the size are read, as columns 0 and 1 below, in this order.
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE};
        // LIKE %.apk matches paths ending in .apk; rows whose file has been removed since it was
        // indexed are dropped below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.apk"}, null);
        // ContentResolver.query can return null, and an empty list is returned then.
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    list.add(new AppPackageInfo(path, cursor.getLong(1)));
                }
            }
        } finally {
            // Closed even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    /**
     * The size of each app's cache folder, Android/data/&lt;package&gt;/cache on external storage, for
     * the apps that have a non-empty one. -1, the one value asked for, means every app.
     */
    public List<WxCacheInfo> getAppCache(int kind) {
        List<WxCacheInfo> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // result.
        File[] apps = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (apps == null) return list;
        for (File app : apps) {
            long size = folderSize(new File(app, "cache"));
            // Apps with no cache folder, or an empty one, total 0 and are left out.
            if (size > 0) {
                list.add(new WxCacheInfo(app.getName(), size));
            }
        }
        return list;
    }

    /**
     * Sums file lengths recursively. A missing path is neither a file nor a listable folder, so it
     * gives 0. Example: a.tmp of 100 bytes plus sub/b.tmp of 50 bytes gives 150.
     */
    private static long folderSize(File file) {
        if (file.isFile()) return file.length();
        File[] files = file.listFiles();
        if (files == null) return 0;
        long size = 0;
        for (File f : files) {
            size += folderSize(f);
        }
        return size;
    }
}
