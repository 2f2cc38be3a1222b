package app.core.base.module.clean.util;

import com.blankj.utilcode.util.TimeUtils;

/**
 * Texts for how long ago something happened, and once-a-day checks.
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
        if (millis <= 0) {
            return "";
        }
        return getFriendlyTimeSpanByNow(millis);
    }

    /**
     * True at most once a day for each key: on the first call, and then on the first call of each
     * later day (the day is kept under the key).
     */
    public static boolean isAfterADay(String key) {
        return lib.cleaner.app.feature.common.time.TimeUtils.isTimeToGetData(key);
    }
}
