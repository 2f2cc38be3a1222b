package com.valtevex.aimanager.manager.wxmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The WeChat junk screen. Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class WxCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
