/*
 * Shows long toasts from any thread by posting the call to the main looper.
 */
package lib.support.app.feature.common.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts from any thread; they are shown on the main thread.
 */
public class ToastUtils {

    public static void showLong(final String text) {
        // The post is made even on the main thread, so the toast appears on a later turn of the
        // loop, not within this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so no activity needs to be alive when the toast
                // shows.
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
