/*
 * Shows the permissions a caller reports as denied and sends the user to the system permission
 * screen. onCreate reads the ArrayList extra and turns the permission strings into readable names
 * with Permission.transformText. It joins them with "、" under a fixed heading and wires the
 * settings button.
 */
package com.valtevex.aimanager.manager.target26;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevex.aimanager.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells which permissions were denied for good (extra "key_denied_permission") and opens the
 * system screen where they can be granted.
 */
public class PermissionNotifyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_notify);
        List<String> denied = (ArrayList<String>) getIntent().getSerializableExtra("key_denied_permission");
        // With no extra or an empty list, the text view keeps its layout text.
        if (denied != null && !denied.isEmpty()) {
            String names = TextUtils.join("、", Permission.transformText(this, denied));
            ((TextView) findViewById(R.id.permission_notify_list)).setText("以下权限未开启，相关功能无法使用：\n" + names);
        }
        findViewById(R.id.permission_notify_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Target28Helper.openSystemPermissionManager(PermissionNotifyActivity.this);
                // Finishing here means that coming back from the system screen does not land on
                // this notice again.
                finish();
            }
        });
    }
}
