/*
 * Converts epoch milliseconds to local day numbers by adding the default time zone's offset at
 * that instant and then dividing by one day.
 */
package app.core.base.module.clean.tools;

import app.core.base.module.clean.util.DayChecker;

import java.util.TimeZone;

/**
 * Day numbers: whole local days since 1970-01-01, so that "today" changes at local midnight.
 */
public class DateUtils {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Today's day number.
     */
    public static int getTimeByDay() {
        return changeTimeToDay(System.currentTimeMillis());
    }

    /**
     * How many days lie between two times, by their day numbers.
     */
    public static int getOffectDay(long time1, long time2) {
        // Example: 23:30 and 00:30 on the next local day are one hour apart but give 1.
        return changeTimeToDay(time1) - changeTimeToDay(time2);
    }

    private static int changeTimeToDay(long time) {
        // The offset is looked up at the given time, so daylight saving is included. Example: in
        // UTC+8, 72,000,000 ms plus 28,800,000 gives 100,800,000, and dividing by 86,400,000 gives
        // day 1.
        return (int) ((time + TimeZone.getDefault().getOffset(time)) / DAY_MILLIS);
    }

    public static boolean isAfterADay(String key) {
        return DayChecker.isAfterADay(key);
    }
}
