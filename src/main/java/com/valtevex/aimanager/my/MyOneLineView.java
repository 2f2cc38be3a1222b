/*
 * Builds one settings row in code, without a layout file. The constructor adds the icon, title,
 * note, dot and arrow in that left-to-right order, and the public calls only change their content
 * or visibility afterwards. Each public call returns this, so a caller can write
 * initMine(...).showRedDot(true).
 */
package com.valtevex.aimanager.my;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the "mine" page: icon, title, a note on the right, a red dot and an arrow.
 * initMine fills it; showArrowBadge and showRedDot switch the arrow and the dot. The calls chain.
 */
public class MyOneLineView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView sub;
    private final View redDot;
    private final TextView arrow;

    public MyOneLineView(Context context) {
        this(context, null);
    }

    public MyOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centring vertically lines up the 24dp icon with the text of either size.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(dp(24), dp(24)));
        title = new TextView(context);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setPadding(dp(12), 0, 0, 0);
        // Width 0 with weight 1 makes the title take all the space left over, which pushes the
        // note, dot and arrow to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sub = new TextView(context);
        sub.setTextColor(0xFF999999);
        sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(sub);
        redDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        redDot.setBackground(dot);
        // Hidden at first; only showRedDot brings it up.
        redDot.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.leftMargin = dp(6);
        addView(redDot, dotParams);
        arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(0xFF999999);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setPadding(dp(8), 0, 0, 0);
        addView(arrow);
    }

    public MyOneLineView initMine(int iconRes, String titleText, String subText, boolean showArrow) {
        icon.setImageResource(iconRes);
        title.setText(titleText);
        sub.setText(subText);
        // This is the same view that showArrowBadge sets, so whichever of the two is called last
        // wins.
        arrow.setVisibility(showArrow ? VISIBLE : GONE);
        return this;
    }

    public MyOneLineView showArrowBadge(boolean show) {
        arrow.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public MyOneLineView showRedDot(boolean show) {
        redDot.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    private int dp(int dp) {
        // Converts by the screen density and truncates the result; e.g. at density 2.0, dp(12) is
        // 24 px, and at 1.5, dp(9) is 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
