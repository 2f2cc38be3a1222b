package com.valtevex.aimanager.manager.filemanager.filerecent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recent files.
 */
public class RecentFilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
