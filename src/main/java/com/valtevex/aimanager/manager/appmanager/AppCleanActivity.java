package com.valtevex.aimanager.manager.appmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * App manager: user apps with their size (clean_action 0) or install packages (clean_action 1).
 */
public class AppCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
