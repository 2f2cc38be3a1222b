/*
 * Has the same static onResume and onPause signatures as PageStats; both bodies are empty, so
 * calls have no effect.
 */
package app.core.base.module.clean.analytics;

import android.content.Context;

/**
 * Page statistics hooks (the analytics SDK's page start and end). This build records nothing and
 * sends nothing.
 */
public class AnalyticsAgent {

    public static void onResume(Context context, String pageName) {
    }

    public static void onPause(Context context, String pageName) {
    }
}
