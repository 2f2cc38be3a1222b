package com.valtevex.aimanager.manager.videomanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The short video screen (VideoManagerVideoActivity3); callers move to that class once it builds. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class VideoCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
