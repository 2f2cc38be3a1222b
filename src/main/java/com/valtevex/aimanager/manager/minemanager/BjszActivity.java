package com.valtevex.aimanager.manager.minemanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The theme colour choice. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class BjszActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
