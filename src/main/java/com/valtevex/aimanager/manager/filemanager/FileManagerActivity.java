/*
 * A single-fragment host. The layout's back button and system Back both go through onBackPressed,
 * which asks BigGarbageFragment first.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valtevex.aimanager.R;

import app.clean.biggarbage.BigGarbageFragment;

/**
 * The file manager: hosts BigGarbageFragment (storage meter, category grid and file entries).
 */
public class FileManagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_file_manager_filehub);
        findViewById(R.id.filemanager_back_filehub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // After recreation the fragment manager restores the fragment, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.filemanager_container_filehub, new BigGarbageFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.filemanager_container_filehub);
        // When the fragment returns true, it has handled Back itself and the activity stays open;
        // otherwise the activity handles Back as usual.
        if (fragment instanceof BigGarbageFragment && ((BigGarbageFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
