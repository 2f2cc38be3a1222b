package com.valtevex.aimanager.manager.appmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app manager: user apps and APK files. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class AppCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
