/*
 * Builds a dialog with no title whose only content is a ProgressBar. It cannot be cancelled by
 * back or by an outside tap, and it is shown at once. Each call overwrites the static field, so
 * only the latest dialog is reachable through it.
 */
package com.cleaner.app.module.common.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while work runs in the background. The caller dismisses it through
 * loadingDialog when the work is done.
 */
public class DialogUtils {
    public static Dialog loadingDialog;

    public static void LoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
