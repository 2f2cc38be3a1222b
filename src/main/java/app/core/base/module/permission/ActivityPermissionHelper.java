/*
 * Holds one result flag per helper. savePermissions resets it and sets it only after the system
 * accepts the grant, and isPermissions reads it back, so the flag always reflects the latest
 * result passed in.
 */
package app.core.base.module.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the folder grant that comes back from the system folder picker (Android/data on Android
 * 11 and later). The activity passes every onActivityResult here; only its own request code with
 * a picked folder is kept, as a persistable read and write grant.
 */
public class ActivityPermissionHelper {
    private final Activity activity;
    private final int requestCode;
    private boolean permissions;

    public ActivityPermissionHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void savePermissions(int requestCode, int resultCode, Intent data) {
        // Reset first, so a result for another request, a cancel or an empty intent leaves the
        // flag false rather than keeping an earlier grant.
        permissions = false;
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            activity.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            permissions = true;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the last result passed to savePermissions granted the folder.
     */
    public boolean isPermissions() {
        return permissions;
    }
}
