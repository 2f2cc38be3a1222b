package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The file manager (BigGarbageFragment). Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class FileManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
