package com.valtevex.aimanager.manager.videomanager.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video and audio files screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class VideoAudioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
