/*
 * Turns epoch milliseconds into local day numbers and uses them to space out work by whole days,
 * keeping the next due day in the app's preferences under a caller's key.
 */
package lib.cleaner.app.feature.common.time;

import android.content.SharedPreferences;

import com.app.core.feature.common.util.SpUtil;

import java.util.TimeZone;

/**
 * Day numbers (days since 1970-01-01 in the local time zone) and day-based "is it due" checks.
 */
public class TimeUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static int getTimeByDay() {
        return changeTimeToDay(System.currentTimeMillis());
    }

    public static int changeTimeToDay(long time) {
        // Adding the zone offset makes the day change at local midnight. In UTC+8, 20:00 UTC
        // already counts as the next day. getOffset(time) includes daylight time at that instant.
        return (int) ((time + TimeZone.getDefault().getOffset(time)) / DAY_MILLIS);
    }

    public static boolean isTimeToGetData(String key) {
        return isTimeToGetData(key, 1);
    }

    /**
     * True when nothing is stored under key or the day stored there has come; it then stores the
     * day that lies days ahead, so the next true comes that many days later.
     */
    public static boolean isTimeToGetData(String key, int days) {
        SharedPreferences prefs = SpUtil.getPreferences();
        int today = getTimeByDay();
        // With nothing stored, getInt returns 0 and today is larger, so the first call is true.
        // With days 0 the stored day is today, so every call is true.
        if (today < prefs.getInt(key, 0)) {
            return false;
        }
        prefs.edit().putInt(key, today + days).apply();
        return true;
    }
}
