/*
 * Puts one audio, one video and one image row into TestMediaStore, starts VideoAudioActivity with
 * a plain intent, and waits for the VideoListFragment in videomanager_media_container_3 to load
 * its files. It then checks the page title and that only the audio and the video entry are listed.
 */
package com.valtevex.aimanager.manager.videomanager.other;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import com.valtevex.aimanager.manager.filemanager.TestMediaStore;
import base.common.app.agreement.AgreementChecker;
import shared.components.modules.manager.video.VideoListFragment;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoAudioActivityTest {

    @Test
    public void listsTheMusicAndTheVideos() throws Exception {
        AgreementChecker.authUserAgreement();
        TestMediaStore.install();
        TestMediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/a.mp3", 3072));
        TestMediaStore.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/v.mp4", 2048));
        // The image is inserted only to check that it is left out of the listed entries.
        TestMediaStore.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/p.jpg", 1024));
        // The intent the week plan's video and audio item starts.
        VideoAudioActivity activity = Robolectric.buildActivity(VideoAudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoAudioActivity.class)).setup().get();
        final VideoListFragment page = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.videomanager_media_container_3);
        // Waits for at least two entries; the exact count asserted below then also fails if the
        // image was listed with them.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.files.size() >= 2;
            }
        });

        assertEquals("音视频", ((TextView) activity.findViewById(R.id.filemanager_layoutid_document_textview_title_7)).getText().toString());
        assertEquals(2, page.files.size());
    }
}
