/*
 * Starts the permission notice screen with one denied permission in its intent. It checks that the
 * text lists that permission after its header line, and that the settings button opens the system
 * app-management settings.
 */
package com.valtevex.aimanager.manager.target26;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.valtevex.aimanager.R;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionNotifyActivityTest {

    @Test
    public void listsDeniedPermissionsAndOpensSettings() {
        // Only READ_PHONE_STATE is denied, passed as an ArrayList under key_denied_permission.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionNotifyActivity.class)
                .putExtra("key_denied_permission", new ArrayList<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE)));
        PermissionNotifyActivity activity = Robolectric.buildActivity(PermissionNotifyActivity.class, intent).setup().get();
        TextView list = activity.findViewById(R.id.permission_notify_list);
        // The expected label comes from the permission library's own transformText, so the check
        // follows the library's wording.
        String phone = Permission.transformText(activity, Manifest.permission.READ_PHONE_STATE).get(0);
        assertTrue(list.getText().toString().startsWith("以下权限未开启"));
        assertTrue(list.getText().toString().contains(phone));

        activity.findViewById(R.id.permission_notify_setting).performClick();
        // The started intent is matched by its action string alone.
        assertEquals("android.settings.MANAGE_APPLICATIONS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
