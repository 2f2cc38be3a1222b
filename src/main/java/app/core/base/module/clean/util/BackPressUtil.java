/*
 * Lets the resumed page take the back key before the activity's own handling runs. True means a
 * page took it. An activity that is not a FragmentActivity has no support pages to ask, so it gets
 * false.
 */
package app.core.base.module.clean.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cleaner.base.app.module.main.fragment.BaseFragment;

/**
 * Offers the back key to the page on screen before the activity acts on it.
 */
public class BackPressUtil {

    /**
     * True when the resumed page (a BaseFragment) handled the back press itself.
     */
    public static boolean handleBackPress(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only a resumed BaseFragment is asked. The first one that returns true ends the loop,
            // so fragments after it are not asked.
            if (fragment instanceof BaseFragment && fragment.isResumed() && ((BaseFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
