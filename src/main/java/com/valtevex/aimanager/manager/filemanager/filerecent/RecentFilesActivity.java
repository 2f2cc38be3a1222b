package com.valtevex.aimanager.manager.filemanager.filerecent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recent files screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class RecentFilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
