/*
 * LinearLayout that turns clicks on its children into callbacks. It keeps no selected state of its
 * own, so any visual change must be made in the callback.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bottom tab bar: each child view is one tab. A click on a tab reports its place in the bar
 * (position) and its place among the visible tabs (itemid), which is the page it stands for, since
 * a hidden tab has no page.
 */
public class MainBottomTabBar extends LinearLayout {
    private TabCallBack callBack;

    public interface TabCallBack {
        void call(int position, int itemid);
    }

    public MainBottomTabBar(Context context) {
        super(context);
    }

    public MainBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(TabCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are set once, after inflation; children added later get none.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(indexOfChild(v));
                }
            });
        }
    }

    /**
     * Selects the tab of page itemid, as a click on it would.
     */
    public void setSelected(int itemid) {
        int visible = -1;
        for (int i = 0; i < getChildCount(); i++) {
            // visible is counted up only for shown tabs. With tabs A, B (GONE) and C,
            // setSelected(1) reaches C and selects position 2. An itemid with no matching shown
            // tab selects nothing.
            if (getChildAt(i).getVisibility() != GONE && ++visible == itemid) {
                select(i);
                return;
            }
        }
    }

    private void select(int position) {
        int itemid = 0;
        // Counts the shown tabs before position: in that example, select(2) gives itemid 1.
        for (int i = 0; i < position; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                itemid++;
            }
        }
        // With no callback set, a click does nothing.
        if (callBack != null) {
            callBack.call(position, itemid);
        }
    }
}
