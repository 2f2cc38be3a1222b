package com.valtevex.aimanager.manager.wxmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * WeChat files: the WeChat junk by kind (extras setPage, sizeString).
 */
public class WxCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
