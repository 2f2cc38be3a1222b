/*
 * Cancels one of the app's posted notifications by id.
 */
package lib.support.app.core.notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notifications this app has posted.
 */
public class NotificationHelper {

    /**
     * Removes the notification with this id, e.g. the junk reminder once the junk is cleaned.
     */
    public static void cancelNotify(Context context, int id) {
        // A null context is ignored, so callers need no check of their own.
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
