/*
 * Custom view that draws a two-tone ring and an optional figure from its fields on each onDraw.
 * setProgress jumps straight to a value, and setProgressWithAnimation moves there over time. Both
 * share one animator field, so every new call cancels the animation in flight.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to the progress, in percent, with a small stick figure
 * in its middle that can be shown or hidden.
 */
public class CircleProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint manPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean stickManShown;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        manPaint.setStyle(Paint.Style.STROKE);
        manPaint.setColor(0xFF32BD7B);
    }

    public void showStickMan() {
        stickManShown = true;
        invalidate();
    }

    public void hideStickMan() {
        stickManShown = false;
        invalidate();
    }

    public void setProgress(float progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamped to 0–100: 130 draws a full ring and -5 an empty one.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /**
     * Moves from the current progress to the given one over a second.
     */
    public void setProgressWithAnimation(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, which may be partway through an earlier animation, so
        // a new target continues from where the ring is now.
        animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(100f, target)));
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writes the field directly rather than through setProgress, which would cancel
                // this same animator.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 120×120 view the stroke is 10 and r is 50, so the ring's outer edge is 55 from the
        // centre and 5 inside the view's edge.
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setColor(0xFFC1EBD7);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF32BD7B);
        // The sweep grows clockwise from -90°, the top: progress 25 sweeps 90° round to the right
        // side.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        if (stickManShown) {
            // Every part scales with u. With r 50, u is 10: the head is centred 20 above the
            // centre, the arms span 20 across and the feet end 25 below.
            float u = r / 5f;
            manPaint.setStrokeWidth(stroke / 2f);
            canvas.drawCircle(cx, cy - 2 * u, u / 1.5f, manPaint);
            canvas.drawLine(cx, cy - 1.3f * u, cx, cy + u, manPaint);
            canvas.drawLine(cx - u, cy - 0.5f * u, cx + u, cy - 0.5f * u, manPaint);
            canvas.drawLine(cx, cy + u, cx - u, cy + 2.5f * u, manPaint);
            canvas.drawLine(cx, cy + u, cx + u, cy + 2.5f * u, manPaint);
        }
    }
}
