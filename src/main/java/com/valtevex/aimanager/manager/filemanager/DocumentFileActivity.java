package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Documents: the document files found.
 */
public class DocumentFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
