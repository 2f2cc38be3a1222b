/*
 * Builds lists of audio and video items from two kinds of input. MediaStore queries supply local
 * audio and video rows, and folder walks over fixed paths under external storage turn downloaded
 * and cached video files into MusicInfo or VideoManagerShortVideoInfo3 records. Each scanner fills
 * in a record's size, duration, dates, source label and album tag. When eventMode is 1, it also
 * posts each MusicInfo on the default EventBus as soon as it is built, and getMusicOrVideoList
 * then posts a finish marker. Call order matters: getMusicOrVideoList sets the displayMetrics
 * field that createVideoThumbnail reads, and getShortVideoList sets the scanStartTime that paces
 * scanShortVideoFiles.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;

import de.greenrobot.event.EventBus;

import lib.base.app.module.bean.BiliEntryInfo;
import lib.base.app.module.bean.ShortVideoSizeEvent;
import lib.base.app.module.bean.TudouVideoInfo;
import lib.base.app.module.bean.YoukuVideoInfo;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.base.app.module.common.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.common.config.AppConstants;

public class VideoManagerMusicLoader3 {

    /**
     * Written only by getMusicOrVideoList, in its video download branch (videoListFrom 0 or 2),
     * where it is set to the same list object that the call returns. Other methods here neither
     * read nor replace it, so it holds whatever the last such call produced.
     */
    private List<MusicInfo> musicInfoList = new ArrayList<MusicInfo>();
    /**
     * Used both for the audio query and by getMusicUriById, so the id of a returned music item
     * turns back into the content URI of the same row.
     */
    private Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Must name every column that getMusicOrVideoList looks up for audio, DATE_MODIFIED included.
     * getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
     * projection, and that exception is not caught there, so the whole call would fail.
     */
    private String[] audioProjection = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_MODIFIED
    };
    /**
     * Sorts audio rows by file path, so files from one folder come out next to each other in the
     * list and in the posted events.
     */
    private String audioSortOrder = MediaStore.Audio.Media.DATA;

    /**
     * Set by getShortVideoList at the start of each short-video scan. scanShortVideoFiles compares
     * it with the clock to slow down the events of the first three seconds. It stays 0 until that
     * call, and with 0 the difference from the clock is always far above three seconds, so no
     * pause happens.
     */
    private long scanStartTime;
    /**
     * A value of 1 makes postMusicInfo publish every MusicInfo and finish marker on the default
     * EventBus. Any other value, including the default 0 from the no-argument constructor, keeps
     * MusicInfo events silent and only returns lists. ShortVideoSizeEvent posting does not look at
     * this field.
     */
    private int eventMode = 0;

    /**
     * Filled at the start of getMusicOrVideoList and read by createVideoThumbnail. That method
     * therefore needs getMusicOrVideoList to have run on this instance first; otherwise the field
     * is still null when its density is read.
     */
    private DisplayMetrics displayMetrics;

    public VideoManagerMusicLoader3() {

    }

    /**
     * Pass 1 to have scan results streamed as events while the lists are still being built; see
     * postMusicInfo.
     */
    public VideoManagerMusicLoader3(int eventMode) {
        this.eventMode = eventMode;
    }

    /**
     * Reads the container's duration metadata, which is in milliseconds; a three-minute file
     * yields 180000. Any exception while opening or reading leaves duration null, and a null or
     * empty value returns 0, so a caller cannot tell a zero-length file from one that could not be
     * read.
     */
    public int getDurationInt(String urlPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = null;
        try {
            mmr.setDataSource(urlPath);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
        } finally {
            // release sits in finally so the native retriever is freed whether setDataSource
            // succeeded or not. Any exception from release itself is swallowed, so cleanup never
            // hides the result.
            try {
                mmr.release();
            } catch (Exception ex) {
            }
        }

        // The metadata value is a decimal string of milliseconds, turned into an int here.
        if (!TextUtils.isEmpty(duration)) {
            return Integer.valueOf(duration);
        }

        return 0;
    }

    /**
     * Returns the first sync frame at or after time 0, which is usually the opening key frame. An
     * IllegalArgumentException from setDataSource, such as for a path that cannot be opened,
     * yields null. The retriever is released in finally on both paths.
     */
    private Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        } catch (IllegalArgumentException ex) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Asks the platform for a MINI_KIND thumbnail, then crops and scales it to a square 100
     * density-independent pixels wide. With density 2.0 the result is 200 by 200 pixels, and with
     * density 1.5 it is 150 by 150. When the platform returns no thumbnail, it decodes a bundled
     * resource instead.
     */
    private Bitmap createVideoThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        Bitmap thumbnail;
        if (bitmap != null) {
            // displayMetrics must already be set by getMusicOrVideoList; the cast to int
            // truncates, so density 1.33 gives 133 pixels, not 133.0.
            float density = displayMetrics.density;
            thumbnail = ThumbnailUtils.extractThumbnail(bitmap, (int) (density * 100.0F), (int) (density * 100.0F));
        } else {
            thumbnail = BitmapFactory.decodeResource(MainManagerAppApplication0.getInstance().getResources(), R.color.videomanager_abcef8_3);
        }
        return thumbnail;
    }

    /**
     * Returns music or video items and posts a finish marker afterwards. enabled false skips every
     * query and scan but still posts a finish marker. videoListFrom selects camera paths (1),
     * download paths (2) or everything (any other value).
     */
    public List<MusicInfo> getMusicOrVideoList(Boolean enabled, Boolean isMusic, int videoListFrom, ContentResolver resolver) {
        // Refreshed on every call so createVideoThumbnail sees the current density. enabled and
        // isMusic are unboxed by the if tests below, so neither may be null.
        displayMetrics = MainManagerAppApplication0.getInstance().getResources().getDisplayMetrics();

        Cursor cursor = null;

        List<MusicInfo> list = new ArrayList<MusicInfo>();
        // With enabled false the returned list is empty. For video, the marker posted is then
        // ALBUM_LOCATION_FINISH, even when videoListFrom is 2.
        if (enabled) {
            list.clear();

            if (isMusic) {
                // Audio uses the fixed projection and sorts by path. Video passes a null
                // projection, which returns every column of the video table, and sorts by title.
                cursor = resolver.query(audioUri, audioProjection, null, null, audioSortOrder);
            } else {
                cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
            }
            // A null cursor, or one with no rows, skips straight to the finish marker below. The
            // result then holds only what the folder scans add, and for audio it is empty.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameColumn = 0;
                    int idColumn = 0;
                    int durationColumn = 0;
                    int sizeColumn = 0;
                    int artistColumn = 0;
                    int dataColumn = 0;

                    // Column indexes are looked up once before the loop instead of once per row.
                    // Audio and video each use their own constants, which name the same MediaStore
                    // columns.
                    if (isMusic) {
                        nameColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media.DISPLAY_NAME);
                        idColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media._ID);
                        durationColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media.DURATION);
                        sizeColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media.SIZE);
                        artistColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media.ARTIST);
                        dataColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Audio.Media.DATA);
                    } else {
                        nameColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DISPLAY_NAME);
                        idColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media._ID);
                        durationColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DURATION);
                        sizeColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.SIZE);
                        artistColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.ARTIST);
                        dataColumn = cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DATA);
                    }

                    do {
                        // Row values are read by index; duration is in milliseconds and size in
                        // bytes, as MediaStore stores them.
                        String title = cursor.getString(nameColumn);
                        long id = cursor.getLong(idColumn);
                        int duration = cursor.getInt(durationColumn);
                        long size = cursor.getLong(sizeColumn);
                        String artist = cursor.getString(artistColumn);
                        String url = cursor.getString(dataColumn);

                        // The id and display name go into the constructor, so the display name,
                        // not the title column, becomes the item's title.
                        MusicInfo musicInfo = new MusicInfo(id, title);
                        // DATE_MODIFIED is stored in seconds, so it is multiplied by 1000 for
                        // updateTime and for Date: 1500 seconds becomes 1500000 ms. The Video
                        // constant names the same shared column as the audio one, and the audio
                        // projection includes it, so this lookup works for both kinds of row.
                        long modifiedMillis = cursor.getLong(cursor.getColumnIndexOrThrow(
                                MediaStore.Video.Media.DATE_MODIFIED)) * 1000;
                        musicInfo.setUpdateTime(modifiedMillis);
                        musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(modifiedMillis)));

                        // For video rows, the path picks the source type number and label. The
                        // tests run in the order written and the first match wins, so a path
                        // containing both 360VideoCache and baofeng counts as the first. Audio
                        // rows, and video rows without a path, are labelled unknown with type 0.
                        if (!isMusic && !StringUtils.isEmpty(url)) {
                            if (url.contains("360VideoCache")) {
                                musicInfo.setFromType(MusicInfo.classify360(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_360video_3));
                            } else if (url.contains("com.qiyivideo")) {
                                musicInfo.setFromType(MusicInfo.classifyIqiyi(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qiyivideo_3));
                            } else if (url.contains("com.tencent.qqlive")) {
                                musicInfo.setFromType(MusicInfo.classifyTencent(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tencent_3));
                            } else if (url.contains("LetvDownload")) {
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_letv_download_3));
                                musicInfo.setFromType(MusicInfo.classifyLetv(musicInfo));
                            } else if (url.contains("baofeng")) {
                                musicInfo.setFromType(MusicInfo.classifyBaofeng(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baofeng_3));
                            } else {
                                musicInfo.setFromType(MusicInfo.classifyUnknown(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_unknowvideo_3));
                            }
                        } else {
                            musicInfo.setFromType(MusicInfo.classifyUnknown(musicInfo));
                            musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_unknowvideo_3));
                        }

                        // These four values are copied as they came from the row. url stays null
                        // when the row had no path.
                        musicInfo.setDuration(duration);
                        musicInfo.setSize(size);
                        musicInfo.setArtist(artist);
                        musicInfo.setUrl(url);

                        // Rows whose file is gone from disk are dropped. Stale MediaStore entries
                        // left after a deletion therefore never reach the list or the event bus.
                        if (url != null) {
                            File f = new File(url);
                            if (f.exists()) {
                                // Audio items are added, then tagged ALBUM_MUSIC and posted.
                                // Setting the album after add still shows up in the list, because
                                // the list holds the same object.
                                if (isMusic) {
                                    list.add(musicInfo);

                                    musicInfo.setAlbum(MusicInfo.ALBUM_MUSIC);
                                    postMusicInfo(musicInfo);
                                } else {
                                    // With videoListFrom 1, only paths containing one of four
                                    // keywords (DCIM, VID_, vid_ or the non-Latin one) are kept.
                                    // Each kept item is tagged ALBUM_LOCATION, posted, then added.
                                    if (videoListFrom == 1) {
                                        if (!StringUtils.isEmpty(musicInfo.getUrl()) && (musicInfo.getUrl().contains("DCIM") || musicInfo.getUrl().contains("相机") || musicInfo.getUrl().contains("VID_") || musicInfo.getUrl().contains("vid_"))) {
                                            musicInfo.setAlbum(MusicInfo.ALBUM_LOCATION);

                                            postMusicInfo(musicInfo);

                                            list.add(musicInfo);
                                        }
                                    } else if (videoListFrom == 2) {
                                        // With videoListFrom 2, a path is kept only if it contains
                                        // none of those four keywords and none of pptv, miguvideo,
                                        // RRMJ or sixrooms. A path ending in /Movies/clip.mp4
                                        // passes, while one holding /DCIM/x.mp4 or
                                        // /pptv/download/y.mp4 is excluded. The last four are left
                                        // out because the folder scans cover those folders.
                                        if (!StringUtils.isEmpty(musicInfo.getUrl()) && (!musicInfo.getUrl().contains("DCIM") && !musicInfo.getUrl().contains("相机") && !musicInfo.getUrl().contains("VID_") && !musicInfo.getUrl().contains("vid_") && !musicInfo.getUrl().contains("pptv") && !musicInfo.getUrl().contains("miguvideo") && !musicInfo.getUrl().contains("RRMJ") && !musicInfo.getUrl().contains("sixrooms"))) {
                                            musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                            postMusicInfo(musicInfo);

                                            list.add(musicInfo);
                                        }
                                    } else {
                                        // Any other videoListFrom, 0 included, adds the row
                                        // without an album tag and posts nothing for it.
                                        list.add(musicInfo);
                                    }

                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        }
        // A MusicInfo that carries nothing but an album tag; listeners treat it as the end of a
        // scan.
        MusicInfo musicInfo = new MusicInfo();
        if (isMusic) {
            musicInfo.setAlbum(MusicInfo.ALBUM_MUSIC_FINISH);
            postMusicInfo(musicInfo);
        } else {
            // The folder scans run only for video with enabled true and videoListFrom 2 or 0. Each
            // scan posts its own items while it runs, and ALBUM_DOWNLOAD_FINISH follows them all.
            // Example: videoListFrom 0 returns every existing MediaStore video without a tag,
            // followed by every tagged download item. Music always gets ALBUM_MUSIC_FINISH.
            if (enabled && (videoListFrom == 2 || videoListFrom == 0)) {
                list.addAll(has360VideoFilePath());
                list.addAll(hasAiqiYiFilePath());
                list.addAll(hasYouKuFilePath());
                list.addAll(hasTudouFilePath());

                list.addAll(hasBaiduFilePath());
                list.addAll(hasBiLiVideo());
                list.addAll(hasHanjuFilePath());
                list.addAll(hasSouhuFilePath());
                // 12 is the base for hasDownVideoFile's per-directory type numbers. Because the
                // method raises it before use, the first directory gets 13, above the fixed
                // MusicInfo types 0 to 11.
                list.addAll(hasDownVideoFile(12));

                // Only this branch stores the result in musicInfoList; the camera and disabled
                // branches leave the field untouched.
                musicInfoList = list;
                MusicInfo downloadFinishInfo = new MusicInfo();
                downloadFinishInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD_FINISH);
                postMusicInfo(downloadFinishInfo);
            } else {
                // Also reached for video when enabled is false, so the marker does not depend on
                // videoListFrom then.
                musicInfo.setAlbum(MusicInfo.ALBUM_LOCATION_FINISH);
                postMusicInfo(musicInfo);
            }
        }

        return list;
    }

    /**
     * Every MusicInfo event in this class goes through here. With eventMode other than 1, items
     * and finish markers are built as usual but never posted.
     */
    private void postMusicInfo(MusicInfo musicInfo) {
        if (eventMode == 1) {
            EventBus.getDefault().post(musicInfo);
        }
    }

    /**
     * Appends the id to the external audio URI. Id 42 gives that URI followed by /42, which
     * content resolvers accept for opening the track.
     */
    public Uri getMusicUriById(long songId) {
        return ContentUris.withAppendedId(audioUri, songId);
    }

    /**
     * Resets scanStartTime, runs hasDirecFileVideo, then stores the total byte size of everything
     * found under VIDEO_TOTAL_SIZE_KEY. Files of 30000, 50000 and 1000000 bytes store 1080000, and
     * an empty scan stores 0, so the stored value always matches the latest scan.
     */
    public List<VideoManagerShortVideoInfo3> getShortVideoList() {
        scanStartTime = System.currentTimeMillis();
        List<VideoManagerShortVideoInfo3> list = new ArrayList<VideoManagerShortVideoInfo3>();
        list.addAll(hasDirecFileVideo());

        long totalSize = 0;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    totalSize += list.get(i).getSize();
                }
            }
            PrefsHelper.getInstance().putLong(AppConstants.VIDEO_TOTAL_SIZE_KEY, totalSize);
        } else {
            PrefsHelper.getInstance().putLong(AppConstants.VIDEO_TOTAL_SIZE_KEY, 0L);
        }

        return list;
    }

    /**
     * Scans an offlinedata folder whose children are download folders. Each of these holds JSON
     * info files that describe one video each.
     */
    public List<MusicInfo> hasYouKuFilePath() {
        List<MusicInfo> listYouKu = new ArrayList<MusicInfo>();
        {
            try {
                String filePath = Environment.getExternalStorageDirectory() + "/youku/offlinedata";
                File youku = new File(filePath);

                if (!youku.exists()) {
                    return listYouKu;
                }

                File[] fileYouKu = youku.listFiles();

                for (int i = 0; i < fileYouKu.length; i++) {
                    // A child qualifies if its name has 13 characters, or 17 characters and
                    // contains ==. A 13-character name such as 1234567890123 qualifies, while a
                    // 16-character name never does.
                    if ((fileYouKu[i].getName().length() == 17 && fileYouKu[i].getName().contains("==")) || fileYouKu[i].getName().length() == 13) {
                        File dir = new File(fileYouKu[i].getPath());

                        if (dir.exists()) {
                            File[] listVideo = dir.listFiles();

                            // listFiles returns null for a plain file or a folder that cannot be
                            // read; such a child is skipped.
                            if (listVideo == null) {
                                continue;
                            }

                            for (File f : listVideo) {
                                // Files whose name contains info but not info.dat are parsed as
                                // JSON. Each match builds its own MusicInfo, so a folder with two
                                // such files can yield two items.
                                if (!f.isDirectory() && f.getName().contains("info") && !f.getName().contains("info.dat")) {
                                    MusicInfo musicInfo = new MusicInfo();
                                    musicInfo.setVideoAbsolutelyPath(dir.getPath());
                                    YoukuVideoInfo youkuInfo = null;
                                    try {
                                        // The whole file is read into a buffer the size of its
                                        // length, using one read call. It is decoded with the
                                        // platform default charset before Gson maps it onto
                                        // YoukuVideoInfo.
                                        InputStream is = new FileInputStream(f);
                                        byte[] buffer = new byte[(int) f.length()];
                                        is.read(buffer);
                                        is.close();
                                        String texts = new String(buffer);
                                        youkuInfo = new Gson().fromJson(texts, YoukuVideoInfo.class);

                                        musicInfo.setSize(youkuInfo.getSize());
                                        musicInfo.setTitle(youkuInfo.getTitle());
                                        musicInfo.setImgUrl(youkuInfo.getImgUrl());
                                        // The playable file is taken to be the folder plus /1. The
                                        // item is kept only if that file exists, so info files
                                        // without a finished download are ignored.
                                        musicInfo.setUrl(fileYouKu[i].getPath() + "/1");
                                        // The info file gives seconds; multiplying by 1000 gives
                                        // milliseconds, so 95 becomes 95000.
                                        musicInfo.setDuration(youkuInfo.getSeconds() * 1000);
                                        musicInfo.setFromType(MusicInfo.classifyYouku(musicInfo));
                                        musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_youku_3));
                                        // createtime is used as milliseconds for both updateTime
                                        // and the yyyy/MM/dd date text.
                                        long mtime = youkuInfo.getCreatetime();

                                        musicInfo.setUpdateTime(mtime);
                                        musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(mtime)));
                                        File videoFile = new File(musicInfo.getUrl());
                                        if (videoFile.exists()) {
                                            musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                            postMusicInfo(musicInfo);

                                            listYouKu.add(musicInfo);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return listYouKu;
    }

    /**
     * Uses the same folder layout and name filter as hasYouKuFilePath, under its own offlinedata
     * path. Here any non-directory name containing info is parsed, info.dat included, and the
     * JSON's savepath supplies the video path.
     */
    public List<MusicInfo> hasTudouFilePath() {
        List<MusicInfo> listTudou = new ArrayList<MusicInfo>();
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/Tudou/offlinedata";
            File tudou = new File(filePath);

            if (!tudou.exists()) {
                return listTudou;
            }

            File[] fileTudou = tudou.listFiles();

            for (int i = 0; i < fileTudou.length; i++) {
                if ((fileTudou[i].getName().length() == 17 && fileTudou[i].getName().contains("==")) || fileTudou[i].getName().length() == 13) {
                    File dir = new File(fileTudou[i].getPath());

                    if (dir.exists()) {
                        File[] listVideo = dir.listFiles();

                        if (listVideo == null) {
                            continue;
                        }

                        for (File f : listVideo) {
                            if (!f.isDirectory() && f.getName().contains("info")) {
                                MusicInfo musicInfo = new MusicInfo();
                                musicInfo.setVideoAbsolutelyPath(dir.getPath());

                                try {
                                    InputStream is = new FileInputStream(f);
                                    byte[] buffer = new byte[(int) f.length()];
                                    is.read(buffer);
                                    is.close();
                                    String texts = new String(buffer);
                                    TudouVideoInfo tudouInfo = new Gson().fromJson(texts, TudouVideoInfo.class);

                                    musicInfo.setSize(tudouInfo.getSize());
                                    musicInfo.setTitle(tudouInfo.getTitle());
                                    // The cover path is savepath with 1.png appended as text, so a
                                    // savepath of /a/b/ gives /a/b/1.png. A savepath without a
                                    // trailing separator runs the two parts together.
                                    musicInfo.setImgUrl(tudouInfo.getSavepath() + "1.png");
                                    musicInfo.setUrl(tudouInfo.getSavepath());
                                    musicInfo.setDuration(tudouInfo.getSeconds() * 1000);
                                    musicInfo.setFromType(MusicInfo.classifyTudou(musicInfo));
                                    musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tudou_3));
                                    long mtime = tudouInfo.getCreatetime();

                                    musicInfo.setUpdateTime(mtime);
                                    musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(mtime)));
                                    File videoFile = new File(musicInfo.getUrl());
                                    // Kept only when the file at savepath exists and the reported
                                    // size is positive, so entries with a size of 0 are dropped
                                    // even if the file exists.
                                    if (videoFile.exists() && tudouInfo.getSize() > 0) {
                                        musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                        postMusicInfo(musicInfo);

                                        listTudou.add(musicInfo);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listTudou;
    }

    /**
     * Walks child folders whose names are exactly 19 characters long and contain an underscore,
     * such as folders named by two numbers joined with _. It builds an item from a .qiyicfg
     * key=value file and returns a list with zero or one entry.
     */
    public List<MusicInfo> hasAiqiYiFilePath() {
        List<MusicInfo> listIqiyi = new ArrayList<MusicInfo>();
        MusicInfo musicInfo = null;
        File configFile = null;
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/Android/data/com.qiyi.video/files/app/download/video";
            File iqiyi = new File(filePath);

            if (!iqiyi.exists()) {
                return listIqiyi;
            }

            File[] fileIqiyi = iqiyi.listFiles();

            // 只读取找到的第一个 .qiyicfg 配置文件
            search:
            for (int i = 0; i < fileIqiyi.length; i++) {
                if (fileIqiyi[i].getName().length() == 19 && fileIqiyi[i].getName().contains("_")) {
                    File dir = new File(fileIqiyi[i].getPath());

                    if (dir.exists()) {
                        File[] listVideo = dir.listFiles();

                        if (listVideo != null) {
                            for (File file : listVideo) {
                                // A fresh MusicInfo is built for every entry, so after the search
                                // only the one built from the config file is left in musicInfo.
                                musicInfo = new MusicInfo();
                                musicInfo.setVideoAbsolutelyPath(file.getPath());

                                if (!file.isDirectory()) {
                                    if (file.getName().contains(".qiyicfg")) {
                                        configFile = file;

                                        String config = "";
                                        try {
                                            InputStream is = new FileInputStream(file);
                                            byte[] buffer = new byte[(int) file.length()];
                                            is.read(buffer);
                                            is.close();
                                            config = new String(buffer);

                                            // The config is split on newlines into key=value
                                            // lines. Each key is found by substring match, so a
                                            // line whose key merely contains fileSize also counts,
                                            // and a later matching line overwrites an earlier one.
                                            Pattern pattern = Pattern.compile("\n");
                                            String[] lines = pattern.split(config);

                                            musicInfo.setFromType(MusicInfo.classifyIqiyi(musicInfo));
                                            musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qiyivideo_3));

                                            for (int m = 0; m < lines.length; m++) {
                                                if (lines[m].contains("fileSize")) {
                                                    // value[1] is the text between the first and the
                                                    // second =, or up to the end of the line. A line
                                                    // with no = has no value[1], and the resulting
                                                    // exception is caught below, which stops parsing
                                                    // this file.
                                                    String[] value = lines[m].split("=");
                                                    if (value[1] != null) {
                                                        musicInfo.setSize(Long.valueOf(value[1]));
                                                    }
                                                }
                                                if (lines[m].contains("videoDuration")) {
                                                    String[] value = lines[m].split("=");
                                                    if (value[1] != null) {
                                                        // Seconds to milliseconds: videoDuration=120 gives
                                                        // 120000.
                                                        musicInfo.setDuration(Integer.parseInt(value[1]) * 1000);
                                                    }
                                                }

                                                if (lines[m].contains("text")) {
                                                    String[] value = lines[m].split("=");
                                                    if (value[1] != null) {
                                                        musicInfo.setTitle(FileUtils.decodeUni(value[1]));
                                                    }
                                                }

                                                if (lines[m].contains("fileName")) {
                                                    String[] value = lines[m].split("=");
                                                    if (value[1] != null) {
                                                        // The video path is the matched folder joined to the
                                                        // fileName value; the item below is checked against
                                                        // it.
                                                        musicInfo.setUrl(fileIqiyi[i].getPath() + "/" + value[1]);
                                                    }
                                                }

                                                if (lines[m].contains("imgUrl")) {
                                                    String[] value = lines[m].split("=");
                                                    if (value[1] != null) {
                                                        // Backslashes are removed from the image value, so
                                                        // a\/b\/c becomes a/b/c.
                                                        musicInfo.setImgUrl(value[1].replace("\\", ""));
                                                    }
                                                }
                                            }

                                            try {
                                                // Dates come from the config file's modification
                                                // time, not from the video file's.
                                                musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(configFile.lastModified())));
                                                musicInfo.setUpdateTime(configFile.lastModified());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // The break runs even when reading the config failed, so
                                        // no later config file is tried as a fallback.
                                        break search;
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // configFile stays null only when no .qiyicfg file was found; the result is then empty.
            if (configFile == null) {
                return listIqiyi;
            }
            // The single item is kept only if the file named by fileName exists in the matched
            // folder.
            File videoFile = new File(musicInfo.getUrl());
            if (videoFile.exists()) {
                musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                postMusicInfo(musicInfo);

                listIqiyi.add(musicInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listIqiyi;
    }

    /**
     * Each child of the cache folder whose name is longer than 28 characters becomes one item. Its
     * url is the folder itself rather than a video file, and its title is the text before the
     * first double underscore.
     */
    public List<MusicInfo> has360VideoFilePath() {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/360Video/360VideoCache";
            File three6video = new File(filePath);

            if (!three6video.exists()) {
                return list;
            }

            File[] file360 = three6video.listFiles();

            for (int i = 0; i < file360.length; i++) {
                if (file360[i].getName().length() > 28) {
                    File dir = new File(file360[i].getPath());

                    MusicInfo musicInfo = new MusicInfo();
                    musicInfo.setVideoAbsolutelyPath(dir.getPath());
                    // Folder name Movie__abcdef... gives the title Movie; a name without __ keeps
                    // the whole name as title.
                    String[] filenames = dir.getName().split("__");
                    musicInfo.setUrl(dir.getPath());
                    if (filenames != null) {
                        musicInfo.setTitle(filenames[0]);
                    }

                    // Size and duration add up over every file in the folder, so segments of 60000
                    // and 45000 ms give a duration of 105000.
                    int duration = 0;
                    long size = 0;

                    if (dir.exists()) {
                        File[] listVideo = dir.listFiles();
                        // A child that is a plain file lists as null and is skipped, so it never
                        // becomes an item.
                        if (listVideo == null) continue;
                        for (File f : listVideo) {
                            if (!f.isDirectory()) {
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                try {
                                    // Size is added before setDataSource, so a file that cannot be
                                    // opened still counts toward the folder's size.
                                    size += f.length();
                                    mmr.setDataSource(f.getPath());
                                    String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                    if (!StringUtils.isEmpty(stringDuration)) {
                                        duration += Integer.valueOf(stringDuration);
                                    }

                                    // Only a file whose name contains 000000 sets the dates, the
                                    // thumbnail from its first frame, and the type. A folder
                                    // without one keeps type 0 and no dates.
                                    if (f.getName().contains("000000")) {
                                        String updateDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(f.lastModified()));
                                        musicInfo.setUpdateTime(f.lastModified());
                                        musicInfo.setBuildDate(updateDate);

                                        MediaMetadataRetriever mmrimg = new MediaMetadataRetriever();
                                        try {
                                            mmrimg.setDataSource(f.getPath());
                                            Bitmap bitmap = mmrimg.getFrameAtTime();
                                            musicInfo.setThumpIcon(FileUtils.bitmapToDrawable(bitmap));
                                        } finally {
                                            mmrimg.release();
                                        }

                                        musicInfo.setFromType(MusicInfo.classify360(musicInfo));
                                        musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_360video_3));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                } finally {
                                    mmr.release();
                                }
                            }
                        }
                        // The item is added and posted even if no file in the folder could be
                        // read, with size and duration 0 in that case.
                        musicInfo.setSize(size);
                        musicInfo.setDuration(duration);
                        musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                        postMusicInfo(musicInfo);

                        list.add(musicInfo);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Child folders of a fixed files path whose names are longer than 28 characters each become
     * one item, titled by the text before the first underscore. The length of every file in the
     * folder counts toward size, skipped ones included.
     */
    public List<MusicInfo> hasBaiduFilePath() {
        List<MusicInfo> listBaidu = new ArrayList<MusicInfo>();
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/Android/data/com.baidu.video/files";
            File baidu = new File(filePath);

            if (!baidu.exists()) {
                return listBaidu;
            }

            File[] fileBaidu = baidu.listFiles();

            for (int i = 0; i < fileBaidu.length; i++) {
                if (fileBaidu[i].getName().length() > 28) {
                    File dir = new File(fileBaidu[i].getPath());

                    MusicInfo musicInfo = new MusicInfo();
                    musicInfo.setVideoAbsolutelyPath(dir.getPath());
                    String[] filenames = dir.getName().split("_");
                    musicInfo.setUrl(dir.getPath());
                    if (filenames != null) {
                        musicInfo.setTitle(filenames[0]);
                    }

                    long size = 0;

                    if (dir.exists()) {
                        File[] listVideo = dir.listFiles();
                        if (listVideo == null) continue;
                        for (File f : listVideo) {
                            if (!f.isDirectory()) {
                                try {
                                    size += f.length();
                                    // The checks run in order. Names containing .tmp are skipped,
                                    // then names containing an underscore, and only the remaining
                                    // .bdv files set dates, type and duration. With several .bdv
                                    // files, the last one read wins. Example: part_1.bdv is
                                    // skipped because of its underscore, while part1.bdv is read.
                                    if (f.getName().contains(".tmp")) {

                                    } else if (f.getName().contains("_")) {

                                    } else if (f.getName().contains(".bdv")) {
                                        String updateDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(f.lastModified()));
                                        musicInfo.setUpdateTime(f.lastModified());
                                        musicInfo.setBuildDate(updateDate);
                                        musicInfo.setFromType(MusicInfo.classifyBaidu(musicInfo));
                                        musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baidu_3));

                                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                        try {
                                            mmr.setDataSource(f.getPath());
                                            String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                            if (!StringUtils.isEmpty(stringDuration)) {
                                                musicInfo.setDuration(Integer.valueOf(stringDuration));
                                            }
                                        } finally {
                                            mmr.release();
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // The item is added whatever was found, so a folder holding only .tmp
                        // files still appears, with its summed size and no dates.
                        musicInfo.setSize(size);

                        musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                        postMusicInfo(musicInfo);

                        listBaidu.add(musicInfo);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listBaidu;
    }

    /**
     * Walks folders whose names contain .hls, two levels deep under the given path, and makes one
     * item per inner folder, titled with that folder's name. Items are posted as they are found.
     */
    public List<MusicInfo> hasTencentFileDetailPath(String relativePath) {
        List<MusicInfo> listTencent = new ArrayList<MusicInfo>();
        try {

            // relativePath is appended to the storage root as-is, so it needs a leading "/".
            String filePath = Environment.getExternalStorageDirectory() + relativePath;
            File dirParent = new File(filePath);

            if (!dirParent.exists()) {
                return listTencent;
            }

            File[] fileParents = dirParent.listFiles();

            for (int i = 0; i < fileParents.length; i++) {
                if (fileParents[i].getName().contains(".hls")) {
                    File dir = new File(fileParents[i].getPath());

                    if (dir.exists() && dir.isDirectory()) {
                        File[] fileItems = dir.listFiles();

                        // An empty or unreadable outer folder is skipped without producing
                        // anything.
                        if (fileItems == null || fileItems.length <= 0) continue;

                        for (int j = 0; j < fileItems.length; j++) {
                            if (fileItems[j].getName().contains(".hls")) {
                                File detailFile = new File(fileItems[j].getPath());

                                File[] fileSubLists = detailFile.listFiles();
                                // Checked before the MusicInfo is made, so an inner entry that
                                // cannot be listed creates nothing.
                                if (fileSubLists == null) continue;

                                MusicInfo musicInfo = new MusicInfo();
                                musicInfo.setVideoAbsolutelyPath(dir.getPath());
                                try {
                                    String updateDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(detailFile.lastModified()));
                                    musicInfo.setUpdateTime(detailFile.lastModified());
                                    musicInfo.setBuildDate(updateDate);

                                    musicInfo.setTitle(detailFile.getName());
                                    musicInfo.setFromType(MusicInfo.classifyTencent(musicInfo));
                                    musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tencent_3));
                                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // .ts segments add up their durations and their lengths. The first
                                // segment read supplies the thumbnail, and url ends up as the last
                                // .ts path in listing order. Three segments of 10000 ms each give
                                // 30000.
                                for (File path : fileSubLists) {
                                    if (!path.isDirectory() && path.getName().contains(".ts")) {
                                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                        // An exception from any segment reaches the outer catch
                                        // and ends the whole walk, returning the items collected
                                        // so far.
                                        mmr.setDataSource(path.getPath());
                                        String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        if (!StringUtils.isEmpty(stringDuration)) {
                                            musicInfo.setDuration(musicInfo.getDuration() + Integer.valueOf(stringDuration));
                                        }

                                        if (musicInfo.getThumpIcon() == null) {
                                            Bitmap bitmap = mmr.getFrameAtTime();
                                            musicInfo.setThumpIcon(FileUtils.bitmapToDrawable(bitmap));
                                        }
                                        mmr.release();
                                        musicInfo.setSize(musicInfo.getSize() + path.length());
                                        musicInfo.setUrl(path.getPath());
                                    }
                                }
                                // Folders without any .ts bytes are dropped and never posted.
                                if (musicInfo.getSize() > 0) {
                                    postMusicInfo(musicInfo);
                                    listTencent.add(musicInfo);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return listTencent;
    }

    /**
     * Walks every download directory and tags each file with its directory's source string and a
     * type number counted up from typeNumber.
     */
    public List<MusicInfo> hasDownVideoFile(int typeNumber) {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        // Each map entry is a path relative to the storage root paired with its source label; see
        // getDownloadDirectories.
        HashMap<String, String> directories = this.getDownloadDirectories();
        if (directories != null && directories.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = directories.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();

                String filePath = Environment.getExternalStorageDirectory() + entry.getKey();

                File fileDir = new File(filePath);
                // 每个目录对应一个来源类型编号
                typeNumber++;
                // typeNumber was already raised, so a missing directory still uses up a number.
                // Because the map is a HashMap, which directory gets which number follows hash
                // order, not the order the entries were put in.
                if (!fileDir.exists()) {
                    continue;
                }
                scanVideoFiles(fileDir, entry.getValue(), list, typeNumber);
            }
        }
        return list;
    }

    /**
     * Recurses into every subdirectory with the same label and type number, so files nested at any
     * depth are reported under the top-level directory's source.
     */
    private void scanVideoFiles(File fileDir, String source, List<MusicInfo> list, int typeNumber) {
        File[] files = fileDir.listFiles();
        // A folder that cannot be listed yields null and is simply left out.
        if (files == null) return;

        for (File file : files) {
            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                scanVideoFiles(file, source, list, typeNumber);
            } else {
                if (!file.exists()) {
                    continue;
                }
                // Only files larger than 100 KB are kept: a file of 102400 bytes is skipped and
                // one of 102401 bytes is kept. This drops small index and config files found next
                // to the videos.
                if (!file.exists() || file.isDirectory() || file.length() <= 100 * 1024) {
                    continue;
                }

                try {
                    MusicInfo musicInfo = new MusicInfo();

                    musicInfo.setVideoAbsolutelyPath(file.getPath());
                    String updateDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(file.lastModified()));
                    musicInfo.setBuildDate(updateDate);
                    musicInfo.setUpdateTime(file.lastModified());

                    // A file whose metadata cannot be read keeps duration 0 but is still added;
                    // that exception stays inside this inner try.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(file.getPath());
                        String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (!StringUtils.isEmpty(stringDuration)) {
                            musicInfo.setDuration(Integer.valueOf(stringDuration));
                        }
                    } catch (Exception ex) {
                        ex.getStackTrace();
                    } finally {
                        mmr.release();
                    }

                    musicInfo.setSize(file.length());
                    // The directory's type number is set first and replaced below only for the
                    // videomanager_hanjutv_3 and videomanager_baofeng_3 labels.
                    musicInfo.setFromType(typeNumber);

                    // fileDir is the file's immediate folder, since the recursion passes each
                    // subfolder. Labels are compared as resource strings, so every key mapped to
                    // the same label gets the same handling.
                    if (MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_hanjutv_3).equals(source)) {
                        musicInfo.setTitle(fileDir.getName() + file.getName());
                        musicInfo.setFromType(MusicInfo.classifyHanju(musicInfo));
                    } else if (MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baofeng_3).equals(source) || MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_acfunnothing_3).equals(source)) {
                        // For videomanager_baofeng_3 and videomanager_acfunnothing_3, the title
                        // starts with the last three characters of the folder name when that name
                        // is longer than 4, and with the whole name otherwise. Folder abcdef with
                        // file 1.mp4 gives def1.mp4, while folder abcd gives abcd1.mp4.
                        if (fileDir.getName().length() > 4) {
                            musicInfo.setTitle(fileDir.getName().substring(fileDir.getName().length() - 3, fileDir.getName().length()) + file.getName());
                        } else {
                            musicInfo.setTitle(fileDir.getName().substring(0, fileDir.getName().length()) + file.getName());
                        }

                        if (MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baofeng_3).equals(source)) {
                            musicInfo.setFromType(MusicInfo.classifyBaofeng(musicInfo));
                        }
                    } else {
                        musicInfo.setTitle(file.getName());
                    }

                    // url is the file's path, so each item here is a single playable file, unlike
                    // the folder-level items of has360VideoFilePath.
                    musicInfo.setUrl(file.getPath());
                    musicInfo.setFromSoure(source);
                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                    postMusicInfo(musicInfo);

                    list.add(musicInfo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Keys are paths relative to external storage, each with a leading slash so that appending it
     * to the root gives a full path. Values are localized labels; they become fromSoure and are
     * compared in scanVideoFiles. Two keys share videomanager_baofeng_3, so both folders are
     * reported under one label.
     */
    private HashMap<String, String> getDownloadDirectories() {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        //迅雷:  /Android/obb/com.xunlei.downloadprovider
        hashMaps.put("/Android/obb/com.xunlei.downloadprovider", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xunlei_3));
        //芒果：   /Android/data/com.hunantv.imgo.activity/files/Movies
        hashMaps.put("/Android/data/com.hunantv.imgo.activity/files/Movies", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_manguguotv_3));
        //pptv  /pptv/download
        hashMaps.put("/pptv/download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_pptv3_3));
        //人人   /RRMJ/download
        hashMaps.put("/RRMJ/download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_renrenshipin_3));
        //咪咕 /miguvideo/download
        hashMaps.put("/miguvideo/download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_migushipin_3));
        //风行    /Android/data/com.funshion.video.mobile/files/funshion/media
        hashMaps.put("/Android/data/com.funshion.video.mobile/files/funshion/media", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_fengxingshipin_3));
        //暴风 /baofeng/p2p/download
        hashMaps.put("/baofeng/p2p/download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baofeng_3));
        //暴风 /baofeng/.download
        hashMaps.put("/baofeng/.download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baofeng_3));

        hashMaps.put("/MIUI/Video/files", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiaomi_3_video));
        //AcFun    /AcFun/core/local
        hashMaps.put("/AcFun/core/local", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_acfunnothing_3));
        //韩剧   /HMSQ/download
        hashMaps.put("/HMSQ/download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_hanjutv_3));
        //看看 /Android/data/com.xunlei.kankan/files/downloads
        hashMaps.put("/Android/data/com.xunlei.kankan/files/downloads", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_kktv_3));
        //小盒子 /Android/data/com.xiaodutv.video/files
        hashMaps.put("/Android/data/com.xiaodutv.video/files", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_xiaodu_3));
        //天天影院  /TTKVOD/video
        hashMaps.put("/TTKVOD/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_tiantiantv_3));
        //1905电影网   /Android/data/com.m1905.mobilefree/download/v
        hashMaps.put("/Android/data/com.m1905.mobilefree/download/v", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_1905dianyin_3));
        //咪咕视频  /download_migumovie
        hashMaps.put("/download_migumovie", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_migutv_3));
        //搜狐高清   /Android/data/com.sohu.tv/tempVideo
        hashMaps.put("/Android/data/com.sohu.tv/tempVideo", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_souhuhd_3));

        return hashMaps;
    }

    /**
     * Walks every directory from getDirectVideoDirectories that exists and collects its files
     * through scanShortVideoFiles. Missing directories are skipped without effect. A direct call
     * does not reset scanStartTime, so it uses the last value set by getShortVideoList.
     */
    public List<VideoManagerShortVideoInfo3> hasDirecFileVideo() {
        ArrayList<VideoManagerShortVideoInfo3> list = new ArrayList<VideoManagerShortVideoInfo3>();
        HashMap<String, String> directories = this.getDirectVideoDirectories();

        if (directories != null && directories.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = directories.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();

                String filePath = Environment.getExternalStorageDirectory() + entry.getKey();

                File fileDir = new File(filePath);
                if (!fileDir.exists()) {
                    continue;
                }
                scanShortVideoFiles(fileDir, entry.getValue(), list);
            }
        }
        return list;
    }

    /**
     * Recurses through subfolders with the same label, so nested cache files count under the top
     * directory's source.
     */
    private void scanShortVideoFiles(File fileDir, String source, List<VideoManagerShortVideoInfo3> list) {
        File[] files = fileDir.listFiles();

        if (files == null) return;

        for (File file : files) {
            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                scanShortVideoFiles(file, source, list);
            } else {
                if (!file.exists()) {
                    continue;
                }
                if (!file.exists() || file.isDirectory()) {
                    continue;
                }

                try {
                    VideoManagerShortVideoInfo3 videoInfo = new VideoManagerShortVideoInfo3();

                    // The file's own modification time, size, name and path fill the record; no
                    // metadata is read here, so no duration is set.
                    videoInfo.setUpdateTime(file.lastModified());
                    videoInfo.setSize(file.length());
                    videoInfo.setTitle(file.getName());
                    videoInfo.setUrl(file.getPath());
                    videoInfo.setFromSoure(source);
                    // Every record from this scan gets video type 1, the same value sent in its
                    // size event.
                    videoInfo.setVideoType(1);

                    // A file is kept when it is larger than 20 KB, or at any size when its label
                    // equals videomanager_xiangkan_3. Under the other labels, a file of 20480
                    // bytes is dropped and one of 20481 bytes is kept.
                    if (!StringUtils.isEmpty(file.getName()) && (file.length() > 20 * 1024 ||
                            videoInfo.getFromSoure().equals(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiangkan_3)))) {
                        //通过EventBus发送视频大小
                        ShortVideoSizeEvent sizeEvent = new ShortVideoSizeEvent();
                        sizeEvent.setVideoSize(file.length());
                        sizeEvent.setVideoType(1);

                        // During the first three seconds after scanStartTime, each kept file waits
                        // 8 ms before its event. So 100 files in that window add at least 800 ms,
                        // and later files post without delay.
                        if (System.currentTimeMillis() - scanStartTime < 3 * 1000)
                            Thread.sleep(8);

                        // Posted for every kept file whatever eventMode is. An interrupt during
                        // the sleep lands in the catch below and drops that file.
                        EventBus.getDefault().post(sizeEvent);

                        list.add(videoInfo);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Same key and label layout as getDownloadDirectories. Several keys share a label, so files
     * from all of those folders are reported under one source.
     */
    private HashMap<String, String> getDirectVideoDirectories() {
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        //抖音视频  /Android/data/com.ss.android.ugc.aweme/cache/video/cache
        hashMaps.put("/Android/data/com.ss.android.ugc.aweme/cache/video/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_douyin_3));
        //火山小视频  /Android/data/com.ss.android.ugc.live/cache/video
        hashMaps.put("/Android/data/com.ss.android.ugc.live/cache/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_huoshang_3));
        //快手  /Android/data/com.smile.gifmaker/cache/.video_cache
        hashMaps.put("/Android/data/com.smile.gifmaker/cache/.video_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kuaishou_3));
        // 全民K歌视频   /Android/data/com.tencent.karaoke/files/opus/tmp_cache
        hashMaps.put("/Android/data/com.tencent.karaoke/files/opus/tmp_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_quanminkge_3));
        //梨视频 /Android/data/com.mobile.videonews.li.video/files/Download/LiVideo/offline_video_auto
        hashMaps.put("/Android/data/com.mobile.videonews.li.video/files/Download/LiVideo/offline_video_auto", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_lishipin_3));
        //映客直播  /Ingkee/shortVideo
        hashMaps.put("/Ingkee/shortVideo", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_yingkezhibo_3));
        // 33君  /Android/data/com.gotokeep.keep/files/Movies
        hashMaps.put("/Android/data/com.gotokeep.keep/files/Movies", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_keep33_3));
        // QQ音乐  /Android/data/com.tencent.qqmusic/files/ad/video
        hashMaps.put("/Android/data/com.tencent.qqmusic/files/ad/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qqmusic3_3));
        hashMaps.put("/Android/data/com.tencent.qqmusic/cache/video_cache/local", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qqmusic3_3));
        // UC浏览器 /UCDownloads/video/.apolloCache
        hashMaps.put("/UCDownloads/video/.apolloCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_ucbrowse_3));
        // 微视  /Android/data/com.tencent.weishi/cache/video_cache/local
        hashMaps.put("/Android/data/com.tencent.weishi/cache/video_cache/local", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_weishi_3));
        // 优酷视频  /youku/playercache/adcache/uplay
        hashMaps.put("/youku/playercache/adcache/uplay", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_youku_3));
        //波波  /Android/data/tv.yixia.bobo/cache/video-cache-sdk
        hashMaps.put("/Android/data/tv.yixia.bobo/cache/video-cache-sdk", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_bobo_3));
        //美拍 /Android/data/com.meitu.meipaimv/cache/media_save
        hashMaps.put("/Android/data/com.meitu.meipaimv/cache/media_save", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_meipai_3));
        //小影 /Android/data/com.quvideo.xiaoying/cache/video-cache
        hashMaps.put("/Android/data/com.quvideo.xiaoying/cache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiaoying_3));
        // 好看视频 /Android/data/com.baidu.haokan/cache/video
        hashMaps.put("/Android/data/com.baidu.haokan/cache/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_haokan3_3));
        // YY视频  /yy_video/yy_transvod_video
        hashMaps.put("/yy_video/yy_transvod_video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_yy3_3));
        // PPTV /pptv/.vast_ad
        hashMaps.put("/pptv/.vast_ad", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_pptv3_3));
        // 百度视频 /baidu/video/ads_cache
        hashMaps.put("/baidu/video/ads_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baidu_3));
        hashMaps.put("/baidu/video/media_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baidu_3));
        // 最右  /cn.xiaochuankeji.tieba/pic/audiocache/video-cache
        hashMaps.put("/cn.xiaochuankeji.tieba/pic/audiocache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_zuiyou_3));
        // 酷狗直播 /Android/data/com.kugou.fanxing/cache/sv/cache
        hashMaps.put("/Android/data/com.kugou.fanxing/cache/sv/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kugou_zhibo_3));
        // 快影 /lightsky/LocalServerCache
        hashMaps.put("/lightsky/LocalServerCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kuai_3));
        // 火山小视频 /Android/data/com.ss.android.ugc.livelite/cache/video
        hashMaps.put("/Android/data/com.ss.android.ugc.livelite/cache/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_fireshang_3));
        // 皮皮虾 /Android/data/com.sup.android.superb/cache/ttpreloader
        hashMaps.put("/Android/data/com.sup.android.superb/cache/ttpreloader", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_pipixia_3));
        // 快手精选 /SoGame/.videoplayer
        hashMaps.put("/SoGame/.videoplayer", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kuaishou_3));
        // 搜狐视频/Android/data/com.sohu.sohuvideo/files/LOCALCACHE
        hashMaps.put("/Android/data/com.sohu.sohuvideo/files/LOCALCACHE", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));
        hashMaps.put("/Android/data/com.sohu.sohuvideo/files/OADCACHE", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));
        hashMaps.put("/Android/data/com.sohu.sohuvideo/p2p/forp2p/tea_p2p_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));
        hashMaps.put("/sohu/SohuVideo/p2p/forp2p/tea_p2p_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));
        // 虾饭视频 /Android/data/com.tencent.xiafan/cache/tencent_sdk_download
        hashMaps.put("/Android/data/com.tencent.xiafan/cache/tencent_sdk_download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiafan3_3));

        //酷狗MV  /kugou/mv/down_c
        hashMaps.put("/kugou/mv/down_c", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kugou_music_3));
        hashMaps.put("/kugou/mv/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kugou_music_3));
        //糖豆广场舞  /Android/data/com.bokecc.dance/cache
        hashMaps.put("/Android/data/com.bokecc.dance/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tangdou_3));
        // 腾讯微录像 /IPaiVideo/视频
        hashMaps.put("/IPaiVideo/视频", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tencent_3_time));

        // Kila /Android/data/com.uxin.live/cache/video-cache
        hashMaps.put("/Android/data/com.uxin.live/cache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kila_3));
        // 新看视频  /Android/data/com.xiangkan.android/cache/xiangkan/video
        hashMaps.put("/Android/data/com.xiangkan.android/cache/xiangkan/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiangkan_3));
        // 搜狐新闻 /Android/data/com.sohu.newsclient/files/sohuCache/tea_cache
        hashMaps.put("/Android/data/com.sohu.newsclient/files/sohuCache/tea_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhunews_3));
        // 照片主播 /Xiaomi/WALI_LIVE/mediaCache
        hashMaps.put("/Xiaomi/WALI_LIVE/mediaCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiaomi_3));
        // 花姐  /huajiaoliving/videocache
        hashMaps.put("/huajiaoliving/videocache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_huajiao_3));
        // 腾讯新闻 /Android/data/com.tencent.news/cache/tencent_sdk_download
        hashMaps.put("/Android/data/com.tencent.news/cache/tencent_sdk_download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tencent_3_news));
        // 腾讯浏览器 /Android/data/com.tencent.mtt/cache/tencent_sdk_download
        hashMaps.put("/Android/data/com.tencent.mtt/cache/tencent_sdk_download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tencent_3_browser));
        // 天天快报 /Android/data/com.tencent.reading/cache/tencent_sdk_download
        hashMaps.put("/Android/data/com.tencent.reading/cache/tencent_sdk_download", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tiantiankuaibao_3));
        // 视爱看 /VideoCache/com.le123.ysdq/main
        hashMaps.put("/VideoCache/com.le123.ysdq/main", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_video_all_3));
        // 淘宝 /Android/data/com.taobao.taobao/cache/video-cache
        hashMaps.put("/Android/data/com.taobao.taobao/cache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_taobao_3));
        // 糗事百科/Android/data/qsbk.app/cache/qbvideo
        hashMaps.put("/Android/data/qsbk.app/cache/qbvideo", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qoushibaike_3));
        // 皮皮搞笑 /cn.xiaochuankeji.zuiyouLite/pic/audiocache/video-cache/
        hashMaps.put("/cn.xiaochuankeji.zuiyouLite/pic/audiocache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_pipigaoxiao_3));
        // 先看 /Android/data/com.fun.tv.vsmart/files/vsmart/media
        hashMaps.put("/Android/data/com.fun.tv.vsmart/files/vsmart/media", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_xiankan3_3));
        // 全民小视频 /Android/data/com.baidu.minivideo/cache/video
        hashMaps.put("/Android/data/com.baidu.minivideo/cache/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_quanminshipin_3));
        // v看点 /Android/data/com.perfect.video/files/FriendCache/
        hashMaps.put("/Android/data/com.perfect.video/files/FriendCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_kandian_3));
        // 趣推 /qutui360/cache
        hashMaps.put("/qutui360/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_qutui_3));
        // 网易新闻 Android/data/com.netease.newsreader.activity/cache/video_cache
        hashMaps.put("/Android/data/com.netease.newsreader.activity/cache/video_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_wangyinews_3));
        // 抖音 /Android/data/com.ss.android.ugc.aweme/cache/cache
        hashMaps.put("/Android/data/com.ss.android.ugc.aweme/cache/cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_douyin_3));
        // 电竞  /Android/data/com.tencent.qgame/files/vod_cache
        hashMaps.put("/Android/data/com.tencent.qgame/files/vod_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin__dianjin_3));
        // Now直播 /tencent/now/nowvideo_cache
        hashMaps.put("/tencent/now/nowvideo_cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin__nowzhibo_3));
        // 悠悠视频 /TianTianKan/video
        hashMaps.put("/TianTianKan/video", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin__youyou_3));
        // 秒拍 /Android/data/com.yixia.videoeditor/cache/tempMediaCache
        hashMaps.put("/Android/data/com.yixia.videoeditor/cache/tempMediaCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_miaopai_3));
        // 百度极速版 /baidu/flyflow/.video_cache/com.baidu.searchbox.lite
        hashMaps.put("/baidu/flyflow/.video_cache/com.baidu.searchbox.lite", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_baidu_3_speed));
        // 十六 /sixrooms/videoCache
        hashMaps.put("/sixrooms/videoCache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_shiliu_3));
        // My大云tv /yuntutv/ad
        hashMaps.put("/yuntutv/ad", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_cloudtv_3));
        // 闲鱼 /Android/data/com.taobao.idlefish/cache/video-cache
        hashMaps.put("/Android/data/com.taobao.idlefish/cache/video-cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_xianyu_3));
        // 搜狐视频 /Android/data/com.sohu.sohuvideo/PlayerMp4Cache//Android/data/com.sohu.tv/files/OADCACHE /Android/data/com.sohu.tv/files/LOCALCACHE
        hashMaps.put("/Android/data/com.sohu.sohuvideo/PlayerMp4Cache", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));
        hashMaps.put("/Android/data/com.sohu.tv/files/OADCACHE", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_souhuhd_3));
        hashMaps.put("/Android/data/com.sohu.tv/files/LOCALCACHE", MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanage_shipin_souhuhd_3));

        return hashMaps;
    }

    /**
     * Looks at the direct children of the download folder. Folders are walked by
     * scanBilibiliFiles, while plain files ending in blv or containing blv.bdl, with nonzero
     * length, are added directly, without any duration.
     */
    public List<MusicInfo> hasBiLiVideo() {
        List<MusicInfo> list = new ArrayList<MusicInfo>();

        // Gathers parsed entry.json records for the whole walk, so later video files can take
        // their title, cover and duration from them.
        ArrayList<BiliEntryInfo> videoBeanList = new ArrayList<BiliEntryInfo>();

        try {
            String filePath = Environment.getExternalStorageDirectory() + "/Android/data/tv.danmaku.bili/download";
            File dirfirst = new File(filePath);

            if (!dirfirst.exists()) {
                return list;
            }

            File[] filesFrist = dirfirst.listFiles();

            for (int i = 0; i < filesFrist.length; i++) {
                File dir = new File(filesFrist[i].getPath());
                if (dir.isDirectory()) {
                    // The same list and videoBeanList are passed down, so entry records found
                    // under one child folder also serve video files under later children.
                    scanBilibiliFiles(dir, list, videoBeanList, MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_bilibili_3));
                } else {
                    //视频信息实体类
                    MusicInfo musicInfo = new MusicInfo();

                    musicInfo.setVideoAbsolutelyPath(dir.getPath());
                    File file = dir;

                    if (file.exists()) {
                        try {
                            if (file.length() > 0 && !StringUtils.isEmpty(file.getName())) {
                                if (file.getName().endsWith("blv") || file.getName().contains("blv.bdl")) {
                                    musicInfo.setUpdateTime(file.lastModified());
                                    musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(file.lastModified())));
                                    musicInfo.setSize(file.length());
                                    musicInfo.setTitle(file.getName());
                                    musicInfo.setUrl(file.getPath());
                                    musicInfo.setFromType(MusicInfo.classifyBilibili(musicInfo));
                                    musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_bilibili_3));

                                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                    postMusicInfo(musicInfo);

                                    list.add(musicInfo);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Recursive walk that turns blv video files into items and parses each entry.json it meets
     * into videoBeanList. An entry record only helps video files that are visited after it, in
     * listing order.
     */
    private void scanBilibiliFiles(File fileDir, List<MusicInfo> list, List<BiliEntryInfo> videoBeanList, String source) {
        // Handles a plain file passed as fileDir: it reads the duration from the file's metadata
        // and names the item after the file. The calls in this class pass directories only.
        if (!fileDir.isDirectory()) {//不是一个文件夹就返回
            if (source.equals(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_bilibili_3))) {
                //视频信息实体类
                MusicInfo musicInfo = new MusicInfo();

                File file = fileDir;
                {
                    if (file.exists()) {
                        try {
                            if (file.length() > 0 && !StringUtils.isEmpty(file.getName())) {
                                if (file.getName().endsWith("blv") || file.getName().contains("blv.bdl")) {
                                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                    try {
                                        mmr.setDataSource(file.getPath());
                                        String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        if (!StringUtils.isEmpty(stringDuration)) {
                                            musicInfo.setDuration(Integer.valueOf(stringDuration));
                                        }
                                    } finally {
                                        mmr.release();
                                    }
                                    musicInfo.setUpdateTime(file.lastModified());
                                    musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(file.lastModified())));

                                    musicInfo.setSize(file.length());
                                    musicInfo.setTitle(file.getName());
                                    musicInfo.setFromType(MusicInfo.classifyBilibili(musicInfo));
                                    musicInfo.setUrl(file.getPath());
                                    musicInfo.setFromSoure(source);
                                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                    postMusicInfo(musicInfo);

                                    list.add(musicInfo);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                return;
            }

        }
        File[] files = fileDir.listFiles();//无法读取时返回 null
        if (files == null) {
            return;
        }
        for (File f : files) {//递归读取文件夹
            if (f.isDirectory()) {
                scanBilibiliFiles(f, list, videoBeanList, source);//文件夹继续递归
            } else if (source.equals(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_bilibili_3))) {
                //视频信息实体类
                MusicInfo musicInfo = new MusicInfo();

                File file = f;
                {
                    if (file.exists()) {
                        try {
                            long filesize = file.length();
                            // A video file takes its title, cover and duration from every entry
                            // record whose type_tag occurs in its path, and the last match wins.
                            // With no match, the title stays null and the duration 0.
                            if (filesize > 0 && !StringUtils.isEmpty(file.getName()) && (file.getName().endsWith("blv") || file.getName().contains("blv.bdl"))) {
                                musicInfo.setUpdateTime(file.lastModified());
                                musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(file.lastModified())));
                                musicInfo.setSize(file.length());

                                if (videoBeanList.size() > 0) {
                                    for (BiliEntryInfo videoBean : videoBeanList) {
                                        if (file.getPath().contains(videoBean.getType_tag())) {
                                            musicInfo.setTitle(videoBean.getTitle());
                                            musicInfo.setImgUrl(videoBean.getCover());
                                            musicInfo.setDuration(videoBean.getTotal_time_milli());
                                        }
                                    }
                                }
                                musicInfo.setUrl(file.getPath());
                                musicInfo.setFromType(MusicInfo.classifyBilibili(musicInfo));
                                musicInfo.setFromSoure(source);
                                musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                postMusicInfo(musicInfo);

                                list.add(musicInfo);
                            } else if (file.length() > 0 && !StringUtils.isEmpty(file.getName())) {
                                // An entry.json is parsed with Gson and appended; a parse or read
                                // failure skips only that file.
                                if (file.getName().equals("entry.json")) {
                                    try {
                                        InputStream is = new FileInputStream(file);
                                        byte[] buffer = new byte[(int) file.length()];
                                        is.read(buffer);
                                        is.close();
                                        String texts = new String(buffer);
                                        videoBeanList.add(new Gson().fromJson(texts, BiliEntryInfo.class));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * One MusicInfo per .mp4 file in the child folders of the download root.
     */
    public List<MusicInfo> hasHanjuFilePath() {
        List<MusicInfo> list = new ArrayList<MusicInfo>();
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/hanju/download";
            File dirFirst = new File(filePath);

            if (!dirFirst.exists()) {
                return list;
            }
            // Each child of the download root is treated as one folder. Children that are plain
            // files list as null and are skipped below.
            File[] filesFrist = dirFirst.listFiles();

            //文件序列号
            int serial = 0;

            for (int i = 0; i < filesFrist.length; i++) {
                File dir = new File(filesFrist[i].getPath());

                if (dir.exists()) {//文件夹存在
                    File[] fileLists = dir.listFiles();
                    if (fileLists == null) continue;
                    for (File f : fileLists) {
                        if (!f.isDirectory() && f.getName().contains(".mp4")) {
                            //视频信息实体类
                            MusicInfo musicInfo = new MusicInfo();
                            musicInfo.setVideoAbsolutelyPath(dir.getPath());
                            // serial counts every .mp4 found, including ones later dropped. Titles
                            // run video1, video2 and so on, and a skipped file leaves a gap in the
                            // numbering.
                            serial++;
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            try {
                                mmr.setDataSource(f.getPath());
                                String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                                if (!StringUtils.isEmpty(stringDuration)) {
                                    musicInfo.setDuration(Integer.valueOf(stringDuration));
                                }

                                musicInfo.setUpdateTime(f.lastModified());
                                musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(f.lastModified())));
                                musicInfo.setSize(f.length());
                                musicInfo.setTitle("video" + serial);
                                musicInfo.setUrl(f.getPath());

                                musicInfo.setFromType(MusicInfo.classifyHanju(musicInfo));
                                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_hanjutv_3));

                                // Zero-length files are still opened but are not added.
                                if (f.length() > 0 && !StringUtils.isEmpty(f.getName()) && f.getName().contains(".mp4")) {

                                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                                    postMusicInfo(musicInfo);

                                    list.add(musicInfo);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                mmr.release();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Each child of the tempVideo folder becomes one item, titled with its name and dated by its
     * modification time. The sizes of its files are summed, while duration and url come from the
     * last file read and are not sums.
     */
    public List<MusicInfo> hasSouhuFilePath() {
        List<MusicInfo> list = new ArrayList<MusicInfo>();

        try {
            String filePath = Environment.getExternalStorageDirectory() + "/shvdownload/video/tempVideo";
            File dirfirst = new File(filePath);

            if (!dirfirst.exists()) {
                return list;
            }

            File[] filesFrist = dirfirst.listFiles();
            for (int i = 0; i < filesFrist.length; i++) {
                File dir = new File(filesFrist[i].getPath());
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setVideoAbsolutelyPath(dir.getPath());

                musicInfo.setUpdateTime(dir.lastModified());
                musicInfo.setBuildDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date(dir.lastModified())));
                musicInfo.setTitle(dir.getName());
                musicInfo.setFromType(MusicInfo.classifySouhu(musicInfo));
                musicInfo.setFromSoure(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_souhu3_3));

                if (dir.exists()) {
                    File[] fileLists = dir.listFiles();
                    // A child that is a plain file lists as null and is skipped here, so it never
                    // becomes an item.
                    if (fileLists == null) continue;
                    for (File f : fileLists) {
                        if (!f.isDirectory()) {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            try {
                                mmr.setDataSource(f.getPath());
                                String stringDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (!StringUtils.isEmpty(stringDuration)) {
                                    musicInfo.setDuration(Integer.valueOf(stringDuration));
                                }
                                // Added only after setDataSource succeeds, so files that cannot be
                                // opened do not count toward the size.
                                musicInfo.setSize(musicInfo.getSize() + f.length());
                                musicInfo.setUrl(f.getPath());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                mmr.release();
                            }
                        }
                    }
                }

                // Items with no readable bytes are dropped without being posted.
                if (musicInfo.getSize() > 0) {
                    musicInfo.setAlbum(MusicInfo.ALBUM_DOWNLOAD);

                    postMusicInfo(musicInfo);

                    list.add(musicInfo);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * Record for one audio or video item, used both in returned lists and as event payload. Parcel
     * transfer keeps only id, title, album, artist, url, duration and size. Thumbnail, dates,
     * paths, source label and type are lost when a MusicInfo is parcelled.
     */
    public static class MusicInfo implements Parcelable {
        public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
            // Reads the fields in exactly the order writeToParcel writes them; changing either
            // side means changing the other to match.
            public MusicInfo createFromParcel(Parcel source) {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setId(source.readLong());
                musicInfo.setTitle(source.readString());
                musicInfo.setAlbum(source.readString());
                musicInfo.setArtist(source.readString());
                musicInfo.setUrl(source.readString());
                musicInfo.setDuration(source.readInt());
                musicInfo.setSize(source.readLong());

                return musicInfo;
            }

            public MusicInfo[] newArray(int size) {
                return new MusicInfo[size];
            }
        };
        /**
         * album holds one of these tags. The plain ones classify an item; the FINISH ones mark the
         * end of a scan on the event bus.
         */
        public static String ALBUM_DOWNLOAD = "type_download";
        public static String ALBUM_LOCATION = "type_location";
        public static String ALBUM_MUSIC = "type_music";
        public static String ALBUM_LOCATION_FINISH = "type_locationfinish";
        public static String ALBUM_DOWNLOAD_FINISH = "type_downloadfinish";
        public static String ALBUM_MUSIC_FINISH = "type_musicfinish";
        private long id;
        private String title;
        private String album;
        private String artist;
        private String url;
        private int duration;
        private long size;
        private boolean checked;
        private Drawable thumpIcon;
        private String thumbPath;
        private String videoAbsolutelyPath;
        /**
         * Fixed source type numbers 0 to 11, read through the static classify methods.
         * hasDownVideoFile's numbers start at 13 when called with 12, so they do not collide with
         * these.
         */
        private int typeUnknown = 0;
        private int type360 = 1;
        private int typeIqiyi = 2;
        private int typeTencent = 3;
        private int typeLetv = 4;
        private int typeBaofeng = 5;
        private int typeYouku = 6;
        private int typeTudou = 7;
        private int typeBaidu = 8;
        private int typeBilibili = 9;
        private int typeHanju = 10;
        private int typeSouhu = 11;
        /**
         * Milliseconds since the epoch; buildDate holds the same moment as yyyy/MM/dd text.
         */
        private long updateTime;
        private String imgUrl;

        private String buildDate;
        /**
         * Holds either one of typeUnknown to typeSouhu or a per-directory number from
         * hasDownVideoFile, and defaults to 0, the unknown type.
         */
        private int fromType;
        /**
         * Localized source label taken from a string resource or from a directory map.
         */
        private String fromSoure;

        public MusicInfo() {
        }

        public MusicInfo(long id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getAlbum() {
            return this.album;
        }

        public String getArtist() {
            return this.artist;
        }

        public String getBuildDate() {
            return this.buildDate;
        }

        public int getDuration() {
            return this.duration;
        }

        public String getFromSoure() {
            return this.fromSoure;
        }

        public int getFromType() {
            return this.fromType;
        }

        public long getId() {
            return this.id;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public long getSize() {
            return this.size;
        }

        public String getThumbPath() {
            return this.thumbPath;
        }

        public Drawable getThumpIcon() {
            return this.thumpIcon;
        }

        public String getTitle() {
            return this.title;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public String getUrl() {
            return this.url;
        }

        public String getVideoAbsolutelyPath() {
            return this.videoAbsolutelyPath;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFromSoure(String source) {
            this.fromSoure = source;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public void setThumpIcon(Drawable thumpIcon) {
            this.thumpIcon = thumpIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoAbsolutelyPath(String videoAbsolutelyPath) {
            this.videoAbsolutelyPath = videoAbsolutelyPath;
        }

        /**
         * 0 states that the parcel holds no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Each classify method returns the matching type field of the given instance, so the
         * argument must not be null; every instance carries the same values.
         */
        public static int classify360(MusicInfo musicInfo) {
            return musicInfo.type360;
        }

        public static int classifyIqiyi(MusicInfo musicInfo) {
            return musicInfo.typeIqiyi;
        }

        public static int classifyBaidu(MusicInfo musicInfo) {
            return musicInfo.typeBaidu;
        }

        public static int classifyYouku(MusicInfo musicInfo) {
            return musicInfo.typeYouku;
        }

        public static int classifyTencent(MusicInfo musicInfo) {
            return musicInfo.typeTencent;
        }

        public static int classifyLetv(MusicInfo musicInfo) {
            return musicInfo.typeLetv;
        }

        public static int classifyBaofeng(MusicInfo musicInfo) {
            return musicInfo.typeBaofeng;
        }

        public static int classifyUnknown(MusicInfo musicInfo) {
            return musicInfo.typeUnknown;
        }

        public static int classifyHanju(MusicInfo musicInfo) {
            return musicInfo.typeHanju;
        }

        public static int classifySouhu(MusicInfo musicInfo) {
            return musicInfo.typeSouhu;
        }

        public static int classifyTudou(MusicInfo musicInfo) {
            return musicInfo.typeTudou;
        }

        public static int classifyBilibili(MusicInfo musicInfo) {
            return musicInfo.typeBilibili;
        }

        /**
         * Writes the seven transferred fields in the order CREATOR reads them back.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.title);
            dest.writeString(this.album);
            dest.writeString(this.artist);
            dest.writeString(this.url);
            dest.writeInt(this.duration);
            dest.writeLong(this.size);
        }
    }
}
