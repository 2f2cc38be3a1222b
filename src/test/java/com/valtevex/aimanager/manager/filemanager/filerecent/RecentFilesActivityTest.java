/*
 * Drives the recent-files screen over TestMediaStore rows added through FileScreenKit.row, each
 * with a MIME type, title and age. Every test calls FileScreenKit.begin and installs a fresh
 * store. It then adds rows, starts the activity, and waits on the summary view for the scan to
 * finish before reading the list. Header and item labels are read in list order by view id through
 * texts.
 */
package com.valtevex.aimanager.manager.filemanager.filerecent;

import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.file;
import static com.valtevex.aimanager.manager.filemanager.FileScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileScreenKit;
import com.valtevex.aimanager.manager.filemanager.TestMediaStore;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileRecentFileExpandableItemAdapter8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Recent files from media-store rows: a photo, a video, a song, a document and an APK changed in
 * the last minutes each show in their own group, newest first; a photo older than the recent
 * days does not. A long-pressed photo is selected and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesActivityTest {

    @Test
    public void recentFilesAppearInTheirTypeGroup() throws Exception {
        FileScreenKit.begin();
        TestMediaStore.install();
        FileScreenKit.row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/Camera/IMG_1.jpg", 10), "image/jpeg", "IMG_1", 1);
        // The last argument is the age in minutes, so 40 * 24 * 60 puts OLD forty days back,
        // outside the recent window, and it must not count in the Camera header.
        FileScreenKit.row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("DCIM/Camera/OLD.jpg", 10), "image/jpeg", "OLD", 40 * 24 * 60);
        FileScreenKit.row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/clip.mp4", 10), "video/mp4", "clip", 2);
        FileScreenKit.row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/song.mp3", 10), "audio/mpeg", "song", 3);
        // The files URI gives media_type 0 in TestMediaStore, so the separate document and APK
        // groups cannot come from the media type column.
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), file("Documents/plan.pdf", 10), "application/pdf", "plan", 4);
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), file("Download/tool.apk", 10), "application/vnd.android.package-archive", "tool", 5);
        RecentFilesActivity activity = Robolectric.buildActivity(RecentFilesActivity.class).setup().get();
        FileScreenKit.waitForScan(activity.findViewById(R.id.recent_summary_files));
        RecyclerView list = activity.findViewById(R.id.recent_list_files);

        assertEquals(Arrays.asList("Camera(1张)", "视频(1项)", "音乐(1项)", "文档(1项)", "安装包(1项)"),
                texts(list, R.id.filerecent_layoutid_file_header_name_head_8));
        // The photo has no entry under this id, and the document shows its file name plan.pdf
        // where the others show their titles.
        assertEquals(Arrays.asList("clip", "song", "plan.pdf", "tool"), texts(list, R.id.filemanager_layout_bigfiles_name_app_7));
    }

    @Test
    public void aRowFirstBoundToAnAppShowsTheSongsDuration() throws Exception {
        FileScreenKit.begin();
        TestMediaStore.install();
        FileScreenKit.row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/song.mp3", 10), "audio/mpeg", "song", 3);
        FileScreenKit.row(MediaStore.Files.getContentUri("external"), file("Download/tool.apk", 10), "application/vnd.android.package-archive", "tool", 5);
        RecentFilesActivity activity = Robolectric.buildActivity(RecentFilesActivity.class).setup().get();
        FileScreenKit.waitForScan(activity.findViewById(R.id.recent_summary_files));
        RecyclerView list = activity.findViewById(R.id.recent_list_files);
        FileRecentFileExpandableItemAdapter8 adapter = (FileRecentFileExpandableItemAdapter8) list.getAdapter();

        // Binds one holder first to position 3, the APK row after the music header, song and APK
        // header, and then to position 1, the song. This checks that the song's binding makes the
        // duration view visible itself instead of depending on a fresh holder.
        BaseViewHolder row = adapter.createViewHolder(list, FileRecentFileExpandableItemAdapter8.TYPE_ITEM);
        adapter.bindViewHolder(row, 3);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.filerecent_layoutid_list_dur_textview_8).getVisibility());
    }

    @Test
    public void aLongPressedPhotoIsDeleted() throws Exception {
        FileScreenKit.begin();
        TestMediaStore.install();
        File photo = file("DCIM/Camera/IMG_1.jpg", 10);
        FileScreenKit.row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, "image/jpeg", "IMG_1", 1);
        File song = file("Music/song.mp3", 10);
        FileScreenKit.row(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, "audio/mpeg", "song", 3);
        RecentFilesActivity activity = Robolectric.buildActivity(RecentFilesActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.recent_summary_files);
        FileScreenKit.waitForScan(summary);
        RecyclerView list = activity.findViewById(R.id.recent_list_files);

        // Lays the list out so that the holder at position 1, the photo row under the Camera
        // header, exists.
        FileScreenKit.layout(list);
        // A long press starts selection mode, which shows the bottom bar checked next.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo_position0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filemanager_bar_files).getVisibility());
        activity.findViewById(R.id.filemanager_bar_right_files).performClick();
        // Confirms the delete prompt; the screen rescans afterwards, so the summary is awaited
        // again before asserting.
        FileScreenKit.confirm();
        FileScreenKit.waitForScan(summary);

        assertFalse(photo.exists());
        assertTrue(song.exists());
        // With the photo gone, its Camera group disappears, leaving only the music header.
        assertEquals(Collections.singletonList("音乐(1项)"), texts(list, R.id.filerecent_layoutid_file_header_name_head_8));
    }
}
