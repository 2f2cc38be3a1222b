package com.valtevex.aimanager.manager.filemanager.filesearcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * File search.
 */
public class FileSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
