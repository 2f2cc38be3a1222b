/*
 * Hosts one CleanDetailFragmentOther using the same layout and container id as the junk scan
 * screen, so only the fragment type differs. Back-key handling and teardown are handed to the
 * fragment. The activity enters itself into AppManager's list on create and leaves it on destroy.
 */
package com.valtevex.aimanager.assist.clear.other;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;

import app.core.base.module.clean.manager.AppManager;

/**
 * The stubborn junk screen: hosts CleanDetailFragmentOther, which scans, lists and cleans the
 * cache-type junk. The fragment reads this activity's intent extras ("cleanFromNotification",
 * "key_finish_transformation", "key_from_short_cut" and the other entry flags).
 */
public class StubbornCleanActivity extends AppCompatActivity {
    private CleanDetailFragmentOther fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garbage_scan);
        AppManager.getAppManager().addActivity(this);
        // On recreation the restored fragment is reused, so the container never ends up holding
        // two fragments.
        if (savedInstanceState != null) {
            fragment = (CleanDetailFragmentOther) getSupportFragmentManager().findFragmentById(R.id.garbage_scan_container);
        }
        if (fragment == null) {
            fragment = new CleanDetailFragmentOther();
            getSupportFragmentManager().beginTransaction().replace(R.id.garbage_scan_container, fragment).commit();
        }
    }

    /**
     * The back key counts only once the fragment lets it (the scan result is in place).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so nothing happens until the fragment allows it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !fragment.isKeyBack(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when the fragment reports that it did not
        // handle the press.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The fragment's data is released before the activity leaves AppManager and before
        // super.onDestroy.
        fragment.releaseSourceData();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
