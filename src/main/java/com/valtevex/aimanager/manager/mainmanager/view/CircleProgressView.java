/*
 * Custom view that redraws a two-colour ring from three fields whenever a setter changes one of
 * them.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a percentage: the whole ring in the background colour, and an arc from the top,
 * clockwise, in the percent colour.
 */
public class CircleProgressView extends View {
    private int progress;
    private int bgColor = 0xFFC1EBD7;
    private int perColor = 0xFF32BD7B;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The percentage shown, 0 to 100.
     */
    public void setProgerss(int progress) {
        // Values out of range are clamped: 150 draws a full ring and -10 none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setPerColor(int color) {
        perColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 200-pixel square view gets a 20-pixel stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the stroke stays inside the view. Width and
        // height are used separately, so a view that is not square draws an ellipse.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(perColor);
        // Example: progress 40 gives a sweep of 144°.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
