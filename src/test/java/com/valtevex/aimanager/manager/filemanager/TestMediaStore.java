/*
 * Serves media-store queries from one in-memory SQLite table and tags each row with a media type
 * taken from the URI it was inserted under. The static install and insert helpers register the
 * provider under the media authority and add rows through the application's content resolver. The
 * screens under test therefore reach it through their normal resolver calls. install must run
 * before insert; each install brings a new provider instance with its own empty table.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The media store for the tests, one table as on the device: a row inserted under the images,
 * video or audio URI comes back only from that URI (and is deleted only through it), and every row
 * from the files URI. (Robolectric's own fake returns every row from every URI and does not take
 * _data.)
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate as an in-memory database, so rows last only as long as this provider
     * instance.
     */
    private SQLiteDatabase db;

    /** Puts an empty store in place of the device's. */
    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A row under uri for the file: its path, size, type and title (either may be null), changed at modified (seconds). */
    public static File insert(Uri uri, File file, long size, String mimeType, String title, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        return file;
    }

    /** A row under uri for the file as it is on disk. */
    public static File insert(Uri uri, File file) {
        // A missing file gives length 0 and lastModified 0; dividing by 1000 turns milliseconds
        // into the seconds the store keeps.
        return insert(uri, file, file.length(), null, null, file.lastModified() / 1000);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                + " mime_type TEXT, title TEXT, _display_name TEXT, album TEXT, artist TEXT, duration INTEGER,"
                + " date_modified INTEGER, media_type INTEGER)");
        return true;
    }

    /** 1 images, 2 audio, 3 video, 0 the files URI. */
    private static int mediaType(Uri uri) {
        String kind = uri.getPathSegments().get(1);
        return kind.equals("images") ? 1 : kind.equals("audio") ? 2 : kind.equals("video") ? 3 : 0;
    }

    private static String where(Uri uri, String selection) {
        int type = mediaType(uri);
        // Audio with selection title = ? becomes media_type = 2 AND (title = ?); the parentheses
        // keep an OR in the caller's selection inside the type filter.
        return type == 0 ? selection : "media_type = " + type + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes the type into the caller's ContentValues before inserting.
        values.put("media_type", mediaType(uri));
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A delete through a typed URI reaches only rows of that type; through the files URI, the
        // caller's selection alone decides.
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
