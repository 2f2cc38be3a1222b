package app.core.base.module.clean.util;

/**
 * Start-up state kept for the running session.
 */
public class BootUtil {
    /**
     * The object the session keeps alive while the app runs; the main screen clears it when the
     * user exits.
     */
    public static Object ca;
}
