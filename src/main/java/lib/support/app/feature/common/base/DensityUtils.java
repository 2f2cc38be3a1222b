/*
 * Converts dp to whole pixels, by a context's resources or by the system resources.
 */
package lib.support.app.feature.common.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return toPx(context.getResources(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return toPx(context.getResources(), dpValue);
    }

    /**
     * Without a context, by the screen's density.
     */
    public static int dip2px(float dpValue) {
        // The system resources carry the device's default display metrics, not any per-context
        // override.
        return toPx(Resources.getSystem(), dpValue);
    }

    private static int toPx(Resources resources, float dpValue) {
        // The 0.5 rounds half up for positive values. For example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, which casts to 28.
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5f);
    }
}
