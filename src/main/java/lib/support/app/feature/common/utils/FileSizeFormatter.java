/*
 * Splits a byte count into a display number and a unit with fixed thresholds, 1000 B, 1000 KB and
 * 1000 MB, that switch units before a full 1024.
 */
package lib.support.app.feature.common.utils;

import java.text.DecimalFormat;

/**
 * 文件大小格式化：数字和单位分开，供大号数字加小号单位的显示。
 */
public class FileSizeFormatter {

    /**
     * Returns {number, unit}. Sizes of zero or less give {"0", "MB"}; below 1000 bytes the unit is
     * B. KB below 100 KB and MB below 100 MB keep one decimal, larger ones are whole; GB keeps two
     * decimals below 10 GB and one above. For example, 1536 gives {"1.5", "KB"}.
     */
    public static String[] formatFileSizeArray(long size) {
        // DecimalFormat takes the default locale's decimal separator, so the number may contain a
        // comma.
        DecimalFormat oneDecimal = new DecimalFormat("0.0");
        if (size <= 0) {
            return new String[]{"0", "MB"};
        } else if (size < 1000) {
            return new String[]{String.valueOf(size), "B"};
        } else if (size < 1024000) {
            if (size >= 102400) {
                // The shift truncates rather than rounds: 150000 >> 10 is 146, so it shows "146"
                // KB.
                return new String[]{String.valueOf(size >> 10), "KB"};
            }
            // From 1000 up to 1023 bytes this shows "1.0" KB.
            return new String[]{oneDecimal.format(size / 1024.0), "KB"};
        } else if (size < 1048576000) {
            if (size >= 104857600) {
                return new String[]{String.valueOf(size >> 20), "MB"};
            }
            // The bytes are first truncated to whole KB. For example, 2000000 becomes 1953, and
            // 1953 / 1024 gives "1.9" MB.
            return new String[]{oneDecimal.format((size >> 10) / 1024.0), "MB"};
        } else {
            // Measured in whole MB. 1048576000 bytes is 1000 MB, and 1000 / 1024 shows as "0.98"
            // GB below the 10 GB mark.
            double gb = (size >> 20) / 1024.0;
            if (size >= 10737418240L) {
                return new String[]{oneDecimal.format(gb), "GB"};
            }
            return new String[]{new DecimalFormat("0.00").format(gb), "GB"};
        }
    }

    /**
     * The number and the unit of formatFileSizeArray in one string, e.g. "1.5KB".
     */
    public static String formatFileSizeHybird(long size) {
        String[] array = formatFileSizeArray(size);
        // Joined with no space.
        return array[0] + array[1];
    }
}
