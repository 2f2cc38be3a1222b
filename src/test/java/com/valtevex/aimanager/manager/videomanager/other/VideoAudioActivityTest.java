package com.valtevex.aimanager.manager.videomanager.other;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import app.clean.biggarbage.TestMediaStore;
import base.common.app.agreement.AgreementChecker;
import shared.components.modules.manager.video.VideoListFragment;

import static com.valtevex.aimanager.manager.wxmanager.TestFiles.idleUntil;
import static com.valtevex.aimanager.manager.wxmanager.TestFiles.write;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoAudioActivityTest {

    @Test
    public void listsTheMusicAndTheVideos() throws Exception {
        AgreementChecker.authUserAgreement();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, write("Music/a.mp3", 3072));
        register(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, write("Movies/v.mp4", 2048));
        register(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, write("DCIM/p.jpg", 1024));
        // The intent the week plan's video and audio item starts.
        VideoAudioActivity activity = Robolectric.buildActivity(VideoAudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoAudioActivity.class)).setup().get();
        final VideoListFragment page = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.videomanager_media_container_3);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.files.size() >= 2;
            }
        });

        assertEquals("音视频", ((TextView) activity.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());
        assertEquals(2, page.files.size());
    }

    private static void register(Uri uri, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }
}
