/*
 * Tests VideoManagerMusicLoader3's folder scans inside Robolectric's external storage. Each test
 * writes zero-filled files to the paths the loader reads, then calls its scan methods directly.
 * The first test registers this object on the default EventBus, so every size event posted during
 * getShortVideoList lands in events; it then checks the returned list, the events and the stored
 * total together. The second checks sizes and paths from a hanju download folder. The third
 * installs the OpenRetrievers shadow, runs every scan over files that cannot be read as video, and
 * requires that no MediaMetadataRetriever is left unreleased.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.media.MediaMetadataRetriever;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import lib.base.app.module.bean.ShortVideoSizeEvent;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Short videos cached by other apps: files over 20 KB are listed with their source, each one's
 * size goes out on the EventBus, and the total is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerMusicLoader3Test {
    /**
     * Filled by onEvent during the scan; it starts empty in each test because JUnit creates a new
     * instance for every test method.
     */
    private final List<ShortVideoSizeEvent> events = new ArrayList<>();

    /**
     * EventBus 2 finds subscriber methods by the name onEvent with one parameter and, by default,
     * calls them on the posting thread, so each event arrives before getShortVideoList returns.
     */
    public void onEvent(ShortVideoSizeEvent event) {
        events.add(event);
    }

    @Test
    public void shortVideoListPostsEachSizeAndStoresTotal() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.ss.android.ugc.aweme/cache/video/cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.mp4"))) {
            // 30 × 1024 = 30720 bytes is above the 20 KB cut, while the 1024-byte thumb file below
            // it must not appear.
            out.write(new byte[30 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "thumb"))) {
            out.write(new byte[1024]);
        }
        // Registered only around the call and always unregistered in finally, because the default
        // EventBus is shared and would otherwise keep this instance as a subscriber in later
        // tests.
        EventBus.getDefault().register(this);
        try {
            List<VideoManagerShortVideoInfo3> videos = new VideoManagerMusicLoader3().getShortVideoList();

            assertEquals(1, videos.size());
            assertEquals("抖音", videos.get(0).getFromSoure());
            assertEquals(1, events.size());
            assertEquals(30 * 1024, events.get(0).getVideoSize());
            // A default of -1 makes a missing key fail instead of matching some other value.
            assertEquals(30 * 1024, PrefsHelper.getInstance().getLong("clean_video_total_size", -1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void hanjuDownloadsListEachVideoWithItsOwnSize() throws Exception {
        File episode = new File(Environment.getExternalStorageDirectory(), "hanju/download/show");
        episode.mkdirs();
        // Each file is named after its length, 1000 and 3000 bytes, so any listed item's url can
        // be rebuilt from its size.
        for (int length : new int[]{1000, 3000}) {
            try (FileOutputStream out = new FileOutputStream(new File(episode, length + ".mp4"))) {
                out.write(new byte[length]);
            }
        }

        List<VideoManagerMusicLoader3.MusicInfo> videos = new VideoManagerMusicLoader3().hasHanjuFilePath();

        assertEquals(2, videos.size());
        // The sum, 4000, is checked rather than each position, because File.listFiles gives no
        // order.
        assertEquals(4000, videos.get(0).getSize() + videos.get(1).getSize());
        assertEquals(new File(episode, videos.get(0).getSize() + ".mp4").getPath(), videos.get(0).getUrl());
    }

    @Implements(MediaMetadataRetriever.class)
    public static class OpenRetrievers extends ShadowMediaMetadataRetriever {
        static final Set<Object> open = new HashSet<>();

        @Implementation
        protected void setDataSource(String path) {
            // Added before calling super so that a retriever whose setDataSource throws, as set up
            // for the big file, still counts as open and must be released.
            open.add(this);
            super.setDataSource(path);
        }

        @Implementation
        protected void release() {
            open.remove(this);
        }
    }

    private static File write(String path, int length) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[length]);
        }
        return file;
    }

    @Test
    @Config(shadows = OpenRetrievers.class)
    public void everyRetrieverIsReleasedEvenWhenTheFileIsNoVideo() throws Exception {
        // Thirty characters long, reused as the folder under both the 360Video cache and the Baidu
        // files path.
        String folder = "abcdefghijklmnopqrstuvwxyz0123";
        write("360Video/360VideoCache/" + folder + "/000000.mp4", 10);
        write("Android/data/com.baidu.video/files/" + folder + "/a.bdv", 10);
        write("qq/a.hls/b.hls/a.ts", 10);
        File big = write("pptv/download/big.zip", 200 * 1024);
        // The shadow throws IllegalArgumentException from setDataSource for this path, so the scan
        // meets a retriever that fails while in use.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(big.getPath()), new IllegalArgumentException());
        write("hanju/download/show/a.mp4", 10);
        write("shvdownload/video/tempVideo/show/a", 10);

        VideoManagerMusicLoader3 loader = new VideoManagerMusicLoader3();
        loader.has360VideoFilePath();
        loader.hasBaiduFilePath();
        loader.hasTencentFileDetailPath("/qq");
        // Only one entry is expected back, even though reading one of the files throws.
        assertEquals(1, loader.hasDownVideoFile(12).size());
        loader.hasHanjuFilePath();
        loader.hasSouhuFilePath();

        // The set's contents serve as the failure message, naming the retrievers left open.
        assertTrue(OpenRetrievers.open.toString(), OpenRetrievers.open.isEmpty());
    }
}
