/*
 * Reuses the whole MusicCleanActivity screen and changes only two things: the media kind it asks
 * for, KIND_MUSIC_VIDEO, and the title text.
 */
package com.valtevex.aimanager.manager.videomanager.other;

import com.valtevex.aimanager.manager.filemanager.MusicCleanActivity;

import shared.components.modules.manager.video.VideoListFragment;

/**
 * Video and audio: the music and video files found, with size; the selected ones are deleted.
 */
public class VideoAudioActivity extends MusicCleanActivity {

    @Override
    protected int getMediaKind() {
        return VideoListFragment.KIND_MUSIC_VIDEO;
    }

    @Override
    protected String getTitleText() {
        return "音视频";
    }
}
