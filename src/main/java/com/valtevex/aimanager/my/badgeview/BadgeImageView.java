/*
 * Draws the image as usual and then, once setBadgeShown(true) has been called, paints a filled red
 * circle over it in the top right corner.
 */
package com.valtevex.aimanager.my.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a red dot at its top right corner while the badge is shown.
 */
public class BadgeImageView extends AppCompatImageView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeShown;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(0xFFFF3B30);
    }

    public void setBadgeShown(boolean badgeShown) {
        this.badgeShown = badgeShown;
        // Forces a redraw so the change shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeShown) {
            // The radius scales with the smaller side; e.g. a 48 by 48 view gives radius 6,
            // centred at (42, 6) and touching the top and right edges.
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
        }
    }
}
