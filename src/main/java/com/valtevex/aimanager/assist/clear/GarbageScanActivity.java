package com.valtevex.aimanager.assist.clear;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The junk scan screen (CleanDetailFragment2). Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class GarbageScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
