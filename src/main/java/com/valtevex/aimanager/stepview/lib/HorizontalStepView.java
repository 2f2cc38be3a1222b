/*
 * Draws a step indicator entirely in onDraw, from the steps list and the colours and icons given
 * through the chained setters. Each setter stores its value and calls invalidate, so the next draw
 * picks it up. Nothing is measured here: the row fills whatever width and height the parent gives
 * it.
 */
package com.valtevex.aimanager.stepview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cleaner.app.data.step.model.StepItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps: one icon per step by its state (-1 default, 0 attention, 1 complete) with its
 * name below, joined by lines. The line into a complete step takes the completed colour, the
 * others the uncompleted one; names of complete steps take the completed text colour. The setters
 * return the view so they chain.
 */
public class HorizontalStepView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private List<StepItem> steps = new ArrayList<>();
    private int completedLineColor = 0xFF32BD7B;
    private int unCompletedLineColor = 0xFFCCCCCC;
    private int completedTextColor = 0xFF333333;
    private int unCompletedTextColor = 0xFF999999;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(12);
    }

    public HorizontalStepView setStepViewTexts(List<StepItem> steps) {
        // A null list becomes an empty one, so onDraw never sees null. A given list is kept as the
        // same object, so later changes to it show on the next draw.
        this.steps = steps == null ? new ArrayList<StepItem>() : steps;
        invalidate();
        return this;
    }

    /**
     * The name size in sp.
     */
    public HorizontalStepView setTextSize(int sp) {
        // Converted to pixels here, so the Paint holds a pixel size; e.g. 12 sp at a scale of 2.0
        // is 24 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        // With no steps there is nothing to draw, and this also avoids dividing by zero in the
        // cell width.
        if (count == 0) {
            return;
        }
        float cell = getWidth() / (float) count;
        float textHeight = textPaint.getFontSpacing();
        // The icon's side is half a cell, but no taller than the height left after one and a half
        // text lines, and at least 1 px. Example: width 600, 4 steps, height 120 and text spacing
        // 16 give a cell of 150 and an icon of min(75, 96) = 75.
        int icon = (int) Math.max(1, Math.min(cell / 2, getHeight() - textHeight * 1.5f));
        float cy = getPaddingTop() + icon / 2f;
        // The line thickens with the icon, at a tenth of its side but never under 2 px; an icon of
        // 75 gives 7.5.
        linePaint.setStrokeWidth(Math.max(2f, icon / 10f));
        for (int i = 0; i < count; i++) {
            StepItem step = steps.get(i);
            float cx = cell * i + cell / 2;
            if (i > 0) {
                linePaint.setColor(step.getState() == 1 ? completedLineColor : unCompletedLineColor);
                // Runs from the previous icon's right edge to this icon's left edge, and takes its
                // colour from this step, the one it leads into.
                canvas.drawLine(cx - cell + icon / 2f, cy, cx - icon / 2f, cy, linePaint);
            }
            // Any state other than 1 or 0 falls to the default icon. A null icon is skipped, but
            // the step's name is still drawn.
            Drawable d = step.getState() == 1 ? completeIcon : step.getState() == 0 ? attentionIcon : defaultIcon;
            if (d != null) {
                bounds.set((int) (cx - icon / 2f), (int) (cy - icon / 2f), (int) (cx + icon / 2f), (int) (cy + icon / 2f));
                d.setBounds(bounds);
                d.draw(canvas);
            }
            textPaint.setColor(step.getState() == 1 ? completedTextColor : unCompletedTextColor);
            // The name's baseline sits one text line below the icon's bottom edge.
            canvas.drawText(step.getName(), cx, cy + icon / 2f + textHeight, textPaint);
        }
    }
}
