package com.valtevex.aimanager.manager.filemanager.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Big files (also started as LargeFilesActivity and UninstallBigFilesActivity).
 */
public class LargeFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
