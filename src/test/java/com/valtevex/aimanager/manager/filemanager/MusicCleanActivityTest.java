/*
 * Checks the music clean screen against TestMediaStore. Two audio rows and one video row are
 * registered, then the activity's media fragment loads, and only the audio files may show. The
 * test then lays the list out and checks the first row's file and size label. It ticks that row's
 * checkbox and presses delete, then expects the file gone from disk and from the fragment's list,
 * while the other song stays.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import base.common.app.agreement.AgreementChecker;
import shared.components.modules.manager.video.VideoListFragment;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicCleanActivityTest {

    @Test
    public void listsTheMusicFilesWithSizeAndDeletesTheSelected() throws Exception {
        AgreementChecker.authUserAgreement();
        TestMediaStore.install();
        File song = TestMediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/a.mp3", 3072));
        File other = TestMediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/b.mp3", 1024));
        // This row is registered under the video URI, so TestMediaStore hides it from audio
        // queries; the count of 2 below shows that the screen reads only audio.
        TestMediaStore.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/v.mp4", 2048));
        MusicCleanActivity activity = Robolectric.buildActivity(MusicCleanActivity.class).setup().get();
        final VideoListFragment page = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.videomanager_media_container_3);
        // The fragment fills its list after setup returns, so the test waits until the list is
        // non-empty before asserting.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !page.files.isEmpty();
            }
        });

        assertEquals(2, page.files.size());
        RecyclerView list = activity.findViewById(R.id.videomanager_media_list_3);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create holders; without
        // that, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(song, page.files.get(0).getFile());
        // 3072 bytes / 1024 gives 3.00, printed with two decimals and KB.
        assertEquals("3.00KB", ((TextView) first.findViewById(R.id.filemanager_layout_bigfiles_size_7)).getText().toString());
        first.findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        activity.findViewById(R.id.videomanager_media_delete_3).performClick();

        assertFalse(song.exists());
        assertTrue(other.exists());
        assertEquals(1, page.files.size());
        assertEquals(other, page.files.get(0).getFile());
    }
}
