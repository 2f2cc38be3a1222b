package com.valtevex.aimanager.manager.qqmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The QQ junk screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class QqCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
