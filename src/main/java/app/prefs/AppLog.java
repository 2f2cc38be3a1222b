/*
 * Holds a shared default log tag and static debug, error and info methods, each taking a tag and a
 * message.
 */
package app.prefs;

public class AppLog {
    public static String logTag = "AITag";

    public static void d(String tag, String debugInfo) {
    }

    public static void e(String tag, String errorInfo) {
    }

    public static void i(String tag, String infoInfo) {
    }
}
