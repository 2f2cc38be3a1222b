package app.core.base.module.clean.tools.statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-up through ImmersionBar: with(activity) returns its builder
 * (fitsSystemWindows, statusBarColor as a colour resource or a colour string, statusBarDarkFont,
 * keyboardEnable), and init() applies it.
 */
public class StatusBarHelper {

    public static ImmersionBar with(Activity activity) {
        return ImmersionBar.with(activity);
    }
}
