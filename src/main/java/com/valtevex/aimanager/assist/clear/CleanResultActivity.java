package com.valtevex.aimanager.assist.clear;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The finish page: the size cleaned and where from. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class CleanResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
