package com.valtevex.aimanager.manager.filemanager.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Photo clean (also started as PictureCleanActivity and PictureCacheActivity).
 */
public class PhotoCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
