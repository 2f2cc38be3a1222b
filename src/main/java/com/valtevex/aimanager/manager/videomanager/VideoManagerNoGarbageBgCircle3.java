/*
 * A circular view that draws one stroked green ring and grows and fades it in a loop. run() is a
 * Runnable loop: every 25 ms it enlarges radius by step, raises alpha and calls postInvalidate(),
 * and onDraw paints that state. Nothing is drawn until onSizeChanged has set the centre and
 * maxRadius. justStopAnim(true) ends the loop, and setSmallR sets the radius each cycle restarts
 * from.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.valtevex.aimanager.MainManagerAppApplication0;

import lib.support.app.feature.common.base.DensityUtils;

public class VideoManagerNoGarbageBgCircle3 extends View implements Runnable {
    private int centerX;
    private int centerY;
    private int maxRadius;
    private int radius;
    private int smallRadius;
    private int targetRadius;
    private int previousRadius;
    private Paint paint;
    private int alpha;
    private int step;
    /**
     * Written by justStopAnim and read on each pass of run(); volatile makes a write from another
     * thread visible to the loop.
     */
    private volatile boolean stopped;
    private float strokeInset;
    private int paintColor;

    public VideoManagerNoGarbageBgCircle3(Context context) {
        super(context, null);
        stopped = false;
        // The ring starts at 50 px until setSmallR supplies a restart radius.
        targetRadius = radius = 50;
        maxRadius = 0;
        smallRadius = previousRadius = 0;
        alpha = 0;
        strokeInset = 5.0f;
        initPaint();
    }

    public VideoManagerNoGarbageBgCircle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        stopped = false;
        targetRadius = radius = 50;
        maxRadius = 0;
        smallRadius = previousRadius = 0;
        alpha = 0;
        strokeInset = 5.0f;
        initPaint();
    }

    private void initPaint() {
        stopped = false;
        paintColor = 0xff32bd7b;
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // The width of 1 dp in pixels is reduced: 3 or more is halved (6 becomes 3) and 2 becomes
        // 1.
        int paintWidth = DensityUtils.dip2px(MainManagerAppApplication0.getInstance(), 1.0f);

        if (paintWidth >= 3) {
            paintWidth /= 2;
        } else if (paintWidth == 2) {
            --paintWidth;
        }

        int adjustedStep = (int) (paintWidth * 0.8);
        // The step is 80% of that width but at least 2 px, so 6 gives (int)2.4 = 2 and 10 gives
        // (int)4.0 = 4.
        step = adjustedStep > 2 ? adjustedStep : 2;
    }

    public void justStopAnim(boolean shouldStop) {
        stopped = shouldStop;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // maxRadius is 0 until the first onSizeChanged, so no ring is drawn before layout.
        if (maxRadius > 0) {
            // alpha counts fade, so 0 is opaque and 255 is invisible.
            paint.setAlpha(255 - alpha);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        centerX = width / 2;
        centerY = height / 2;
        // The 5 px inset keeps the stroke inside the view, so a 300 px wide view gives maxRadius
        // 145.
        maxRadius = centerX - (int) strokeInset;

        int strokeWidth = width / 100;

        // A 300 px wide view gets a 3 px stroke, and any width under 100 px falls back to 2 px.
        if (strokeWidth > 0) {
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint.setStrokeWidth(2.0f);
        }
    }

    // Grows and fades the ring each frame; once it reaches the edge it restarts from the small radius.
    @Override
    public void run() {
        while (!stopped) {
            // Each frame grows the ring while it is inside the edge; the frame after it passes
            // maxRadius resets it to smallRadius and full opacity.
            if (radius <= maxRadius) {
                radius += step;
                alpha += 6;
                postInvalidate();
            } else {
                radius = smallRadius;
                alpha = 0;
            }

            // This clamp is reached after 41 frames, when alpha is 246.
            if (alpha > 245) {
                alpha = 255;
            }

            SystemClock.sleep(25);
        }
    }

    /**
     * This moves the current ring to the new radius as well, so the next frame grows from there.
     */
    public void setSmallR(int newSmallRadius) {
        radius = smallRadius = newSmallRadius;
    }

    public void setSmallR2(int newTargetRadius) {
        previousRadius = smallRadius;
        targetRadius = newTargetRadius;
    }
}
