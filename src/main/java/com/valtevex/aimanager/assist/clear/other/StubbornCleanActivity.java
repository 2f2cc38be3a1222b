package com.valtevex.aimanager.assist.clear.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The stubborn junk screen (CleanDetailFragmentOther). Declared so that the pages that open it build and start it; its own issue fills it.
 */
public class StubbornCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
