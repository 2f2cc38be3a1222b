/*
 * Custom view that redraws a two-colour bar from its fields whenever a setter changes one of them,
 * reusing one rectangle for both layers.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat, rounded bar: the whole track in the background colour and the used share, in percent,
 * in the progress colour.
 */
public class SpaceProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int bgColor = 0xFFC1EBD7;
    private int perColor = 0xFF32BD7B;

    public SpaceProgressView(Context context) {
        super(context);
    }

    public SpaceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgerss(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setPerColor(int perColor) {
        this.perColor = perColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Only the right edge moves for the second layer: a width of 200 and progress 30 put it at
        // 60, drawn over the track.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(perColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
