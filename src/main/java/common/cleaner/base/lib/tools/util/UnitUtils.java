/*
 * Both methods pass the byte count straight to FileSizeFormatter and return its result unchanged.
 */
package common.cleaner.base.lib.tools.util;

import lib.support.app.feature.common.utils.FileSizeFormatter;

/**
 * 大小单位换算，规则同 FileSizeFormatter。
 */
public class UnitUtils {

    public static String formatSize(long size) {
        return FileSizeFormatter.formatFileSizeHybird(size);
    }

    public static String[] formatFileSizeArray(long size) {
        return FileSizeFormatter.formatFileSizeArray(size);
    }
}
