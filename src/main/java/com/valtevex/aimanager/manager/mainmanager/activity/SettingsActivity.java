package com.valtevex.aimanager.manager.mainmanager.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings switches. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
