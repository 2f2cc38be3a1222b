package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All files: the folder browser.
 */
public class AllFilesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
