/*
 * Draws a sliding underline, one segment wide, across a strip split into count equal parts. setXY
 * moves the segment by part index plus a fractional offset, then redraws.
 */
package com.valtevex.aimanager.manager.appmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AppMangerUnderLineView1 extends View {
    /**
     * ARGB value with full alpha.
     */
    private int lineColor = 0xFFFF6600;
    private Paint paint;
    /**
     * Must not be zero. Both onDraw and setXY divide the width by count, and integer division by
     * zero throws ArithmeticException.
     */
    private int count = 3;
    private float lineX = 0;

    public AppMangerUnderLineView1(Context context) {
        super(context);
        initPaint();
    }

    public AppMangerUnderLineView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AppMangerUnderLineView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        /**
         * 写自定义控件的绘制，进行canvas的drawXXXX()绘制
         */
        int singleLineWidth = getMeasuredWidth() / count - 2;
        // The drawn segment is 2 px narrower than the step setXY uses. With width 300 and count 3
        // it is 98 px, moving in steps of 100.
        canvas.drawLine(lineX, getMeasuredHeight() / 2, lineX + singleLineWidth, getMeasuredHeight() / 2, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stroke width equals the view height, so a line through mid-height fills the view
        // vertically.
        paint.setStrokeWidth(getMeasuredHeight());
    }

    /**
     * 设置滑动点个数
     *
     * @param num
     */
    public void setCounts(int num) {
        // Does not redraw. The new count applies at the next setXY or onDraw.
        this.count = num;
    }

    /**
     * 控制滑条的位置
     * index 第几个
     * offset 偏移量 0-1
     */
    public void setXY(int index, float offset) {
        // Width 300, count 3, index 1, offset 0.5 gives lineX 100 + 50 = 150.
        int singleLineWidth = getMeasuredWidth() / count;
        lineX = index * singleLineWidth + singleLineWidth * offset;
        // Schedules onDraw so the segment is drawn at the new lineX.
        invalidate();
    }
}
