/*
 * Turns stored millisecond times into relative texts through utilcode's TimeUtils, and keeps a
 * per-key daily gate in CleanPrefs.
 */
package app.core.base.module.clean.util;

import com.blankj.utilcode.util.TimeUtils;

import app.core.base.module.clean.tools.DateUtils;

/**
 * Texts for how long ago something happened.
 */
public class DayChecker {

    /**
     * "刚刚", "5分钟前", "今天10:05", "昨天10:05" or the date.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        return TimeUtils.getFriendlyTimeSpanByNow(millis);
    }

    /**
     * As getFriendlyTimeSpanByNow, but empty when no time was stored (0).
     */
    public static String getFriendlyTimeSpanByNowMy(long millis) {
        // Zero and negative times both count as never stored.
        if (millis <= 0) {
            return "";
        }
        return getFriendlyTimeSpanByNow(millis);
    }

    /**
     * True once a day for the key: the first call on a new day records the day and returns true.
     */
    public static boolean isAfterADay(String key) {
        int today = DateUtils.getTimeByDay();
        // The stored day reads as 0 while the key is unset, so the first call ever returns true.
        // After that, only a larger number from DateUtils.getTimeByDay returns true, and it is
        // stored at once, so a second call on the same day gets false.
        if (today > CleanPrefs.getInstance().getInt(key, 0)) {
            CleanPrefs.getInstance().putInt(key, today);
            return true;
        }
        return false;
    }
}
