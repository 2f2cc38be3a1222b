/*
 * Compile-time switches, preference keys and process-wide timestamps. The key fields are not final
 * and can be reassigned while the app runs. The timestamps are plain statics that start at 0 in
 * each new process.
 */
package lib.cleaner.app.feature.common.util;

import app.prefs.PrefKeys;

/**
 * Build switches, preference keys and the times the scan screens stamp.
 */
public class BuildFlags {
    /**
     * Release build: the debug-only toasts stay off.
     */
    public static final boolean DEBUG = false;

    /**
     * Preference switch for the splash ad.
     */
    public static final String CLEAN_SPLASH_AD_SWITCH = PrefKeys.cleanSplashAdSwitch;

    /**
     * Key of the time the junk path table was last refreshed (TimeUtils.isTimeToGetData).
     */
    public static String cleanPathDbKey = PrefKeys.cleanUpdateDbTimeLong;

    /**
     * The same kind of key for the stubborn-junk screen, kept apart so that its stamp does not
     * hold back the path table refresh of the junk screen.
     */
    public static String stubbornPathDbKey = PrefKeys.mobileUpdateDbTimeLong;

    /**
     * When each scan screen last started a scan and opened its finish page.
     */
    public static long scanStartTime;
    /**
     * Not volatile, so a write on one thread is not guaranteed to be seen by another; like the
     * others, it is 0 until first set.
     */
    public static long garbageScanStartTime;
    public static long finishPageOpenTime;
    public static long finishPageShowTime;
    public static long finishPageStartTime;
}
