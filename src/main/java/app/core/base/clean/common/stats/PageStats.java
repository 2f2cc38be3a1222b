/*
 * Offers onResume and onPause page hooks with empty bodies, so callers can pair them per page with
 * no effect.
 */
package app.core.base.clean.common.stats;

import android.content.Context;

/**
 * Stand-in for the page-time analytics: page shows and hides are accepted and nothing is recorded
 * or sent.
 */
public class PageStats {

    public static void onResume(Context context, String pageName) {
    }

    public static void onPause(Context context, String pageName) {
    }
}
