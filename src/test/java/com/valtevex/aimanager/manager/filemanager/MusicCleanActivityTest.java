package com.valtevex.aimanager.manager.filemanager;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MusicCleanActivityTest {

    @Test
    public void listsTheMusicFilesWithSizeAndDeletesTheSelected() throws Exception {
        AgreementChecker.authUserAgreement();
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        File song = register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, write("Music/a.mp3", 3072));
        File other = register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, write("Music/b.mp3", 1024));
        register(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, write("Movies/v.mp4", 2048));
        MusicCleanActivity activity = Robolectric.buildActivity(MusicCleanActivity.class).setup().get();
        final VideoListFragment page = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.videomanager_media_container_3);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !page.files.isEmpty();
            }
        });

        assertEquals(2, page.files.size());
        RecyclerView list = activity.findViewById(R.id.videomanager_media_list_3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(song, page.files.get(0).getFile());
        assertEquals("3.00KB", ((TextView) first.findViewById(R.id.filemanager_layout_bigfiles_size_7)).getText().toString());
        first.findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        activity.findViewById(R.id.videomanager_media_delete_3).performClick();

        assertFalse(song.exists());
        assertTrue(other.exists());
        assertEquals(1, page.files.size());
        assertEquals(other, page.files.get(0).getFile());
    }

    private static File register(Uri uri, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
        return file;
    }
}
