/*
 * Null and zero-length text both count as empty; whitespace does not.
 */
package lib.base.app.module.common.utils;

/**
 * 字符串判空。
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
