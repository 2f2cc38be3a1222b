/*
 * Supplies an oval mask sized to the view, so the base class clips the image to an ellipse that is
 * a circle when the view is square.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形ImageView
 */

public class MainManagerCircleImageViewMainManager0 extends MainManagerBaseImageView0 {
    public MainManagerCircleImageViewMainManager0(Context context) {
        super(context);
    }

    /**
     * Width and height must be positive, because Bitmap.createBitmap rejects zero sizes, such as
     * those seen before layout.
     */
    public static Bitmap getBitmap(int width, int height) {
        // Create the mask bitmap.
        Bitmap circleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(circleBitmap);

        // Draw an opaque oval filling the bounds
        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only alpha matters under DST_IN, so any opaque color gives the same mask; the area
        // outside the oval stays transparent.
        tempPaint.setColor(Color.BLACK);
        tempCanvas.drawOval(new RectF(0, 0, width, height), tempPaint);
        return circleBitmap;
    }

    public MainManagerCircleImageViewMainManager0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainManagerCircleImageViewMainManager0(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap getBitmap() {
        return getBitmap(getWidth(), getHeight());
    }
}
