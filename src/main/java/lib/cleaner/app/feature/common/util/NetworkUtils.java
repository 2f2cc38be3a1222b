/*
 * Passes on utilcode's connectivity check under the app's own name.
 */
package lib.cleaner.app.feature.common.util;

/**
 * Network state.
 */
public class NetworkUtils {

    /**
     * True when a network is connected.
     */
    public static boolean hasNetWork() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
