package com.valtevex.aimanager.manager.qqmanager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * QQ files: the QQ junk by kind (extras setPage, setSmallPage, sizeString).
 */
public class QqCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
