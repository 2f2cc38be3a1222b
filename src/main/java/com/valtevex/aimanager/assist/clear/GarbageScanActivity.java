/*
 * Hosts one CleanDetailFragment2 in garbage_scan_container and hands back-key handling and
 * teardown to it. It also enters itself into AppManager's list on create and leaves it on destroy.
 */
package com.valtevex.aimanager.assist.clear;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import app.core.base.module.clean.manager.AppManager;

/**
 * The junk scan screen: hosts CleanDetailFragment2, which scans, lists and cleans.
 */
public class GarbageScanActivity extends AppCompatActivity {
    private CleanDetailFragment2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbage_scan);
        AppManager.getAppManager().addActivity(this);
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here rather than added a second time.
        if (savedInstanceState != null) {
            fragment = (CleanDetailFragment2) getSupportFragmentManager().findFragmentById(R.id.garbage_scan_container);
        }
        if (fragment == null) {
            fragment = new CleanDetailFragment2();
            getSupportFragmentManager().beginTransaction().replace(R.id.garbage_scan_container, fragment).commit();
        }
    }

    /**
     * The back key counts only once the fragment lets it (the scan result is in place).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity does not finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && !fragment.isKeyBack(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it has handled back itself; only otherwise does the
        // activity's own back handling run.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment's data is released first, then the activity leaves AppManager, and only
        // then does super.onDestroy run.
        fragment.releaseSourceData();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
