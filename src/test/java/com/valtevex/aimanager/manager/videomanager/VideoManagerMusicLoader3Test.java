package com.valtevex.aimanager.manager.videomanager;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import lib.base.app.module.bean.ShortVideoSizeEvent;
import lib.cleaner.app.feature.common.util.PrefsHelper;

import static org.junit.Assert.assertEquals;

/**
 * Short videos cached by other apps: files over 20 KB are listed with their source, each one's
 * size goes out on the EventBus, and the total is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerMusicLoader3Test {
    private final List<ShortVideoSizeEvent> events = new ArrayList<>();

    public void onEvent(ShortVideoSizeEvent event) {
        events.add(event);
    }

    @Test
    public void shortVideoListPostsEachSizeAndStoresTotal() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.ss.android.ugc.aweme/cache/video/cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.mp4"))) {
            out.write(new byte[30 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "thumb"))) {
            out.write(new byte[1024]);
        }
        EventBus.getDefault().register(this);
        try {
            List<VideoManagerShortVideoInfo3> videos = new VideoManagerMusicLoader3().getShortVideoList();

            assertEquals(1, videos.size());
            assertEquals("抖音", videos.get(0).getFromSoure());
            assertEquals(1, events.size());
            assertEquals(30 * 1024, events.get(0).getVideoSize());
            assertEquals(30 * 1024, PrefsHelper.getInstance().getLong("clean_video_total_size", -1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void hanjuDownloadsListEachVideoWithItsOwnSize() throws Exception {
        File episode = new File(Environment.getExternalStorageDirectory(), "hanju/download/show");
        episode.mkdirs();
        for (int length : new int[]{1000, 3000}) {
            try (FileOutputStream out = new FileOutputStream(new File(episode, length + ".mp4"))) {
                out.write(new byte[length]);
            }
        }

        List<VideoManagerMusicLoader3.MusicInfo> videos = new VideoManagerMusicLoader3().hasHanjuFilePath();

        assertEquals(2, videos.size());
        assertEquals(4000, videos.get(0).getSize() + videos.get(1).getSize());
        assertEquals(new File(episode, videos.get(0).getSize() + ".mp4").getPath(), videos.get(0).getUrl());
    }
}
