/*
 * Each check reads one boolean from SpUtil's preferences and is false until that key has been
 * stored as true.
 */
package app.core.base.common;

import com.app.core.feature.common.util.SpUtil;

/**
 * Reads the recorded user agreement, and records the Android 11 data-folder grant.
 */
public class UserAgreementUtil {

    public static boolean isAuthUserAgreement() {
        return SpUtil.getPreferences().getBoolean("user_agreement", false);
    }

    public static void authUserAndroid11() {
        // Only ever sets the flag to true; nothing here clears it.
        SpUtil.getInstance().putBoolean("key_is_android11", true);
    }

    public static boolean isAuthUserAndroid11() {
        return SpUtil.getPreferences().getBoolean("key_is_android11", false);
    }
}
