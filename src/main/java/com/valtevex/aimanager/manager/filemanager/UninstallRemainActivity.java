package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Uninstall leftovers: what removed apps left behind.
 */
public class UninstallRemainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
