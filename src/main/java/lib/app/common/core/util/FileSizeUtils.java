/*
 * Formats byte counts through FileSizeFormatter and splits such text at the first character that
 * is neither a digit nor a dot.
 */
package lib.app.common.core.util;

import lib.support.app.feature.common.utils.FileSizeFormatter;

/**
 * Sizes as one text, "12.5MB", and its number and unit apart, by the rules of FileSizeFormatter.
 */
public class FileSizeUtils {

    public static String formatSize(long size) {
        return FileSizeFormatter.formatFileSizeHybird(size);
    }

    /**
     * The number of a formatted size: "12.5" of "12.5MB".
     */
    public static String getValue(String size) {
        // Text that starts with no digit gives "" here, and the whole text counts as the unit.
        return size.substring(0, unitStart(size));
    }

    /**
     * The unit of a formatted size: "MB" of "12.5MB".
     */
    public static String getUnit(String size) {
        return size.substring(unitStart(size));
    }

    /**
     * Counts the leading digits and dots, e.g. 4 for "12.5MB". A space before the unit goes with
     * the unit: "1.5 GB" gives " GB".
     */
    private static int unitStart(String size) {
        int i = 0;
        while (i < size.length() && (Character.isDigit(size.charAt(i)) || size.charAt(i) == '.')) {
            i++;
        }
        return i;
    }
}
