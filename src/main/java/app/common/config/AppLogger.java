package app.common.config;

/** Logging entry points; all output is disabled. */
public class AppLogger {

    /**
     * Non-final, so any caller can replace it globally.
     */
    public static String TAG = "AITag";

    /**
     * All bodies are empty: arguments are still evaluated, but nothing is written.
     */
    public static void i(String subTag, String message) {
    }

    public static void e(String subTag, String message) {
    }

    public static void d(String subTag, String message) {
    }
}
