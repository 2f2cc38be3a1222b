package com.valtevex.aimanager.manager.filemanager.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The large files screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class LargeFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
