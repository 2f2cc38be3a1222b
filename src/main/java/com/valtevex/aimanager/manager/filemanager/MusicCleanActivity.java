package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Music: the music files found, with size.
 */
public class MusicCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
