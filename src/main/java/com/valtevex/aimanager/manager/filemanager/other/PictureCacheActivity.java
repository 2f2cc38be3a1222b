package com.valtevex.aimanager.manager.filemanager.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The picture clean screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class PictureCacheActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
