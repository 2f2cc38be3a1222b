/*
 * ViewPager subclass with two flags that are read on every touch event or page change, so either
 * can be changed at any time.
 */
package com.valtevex.aimanager.manager.mainmanager.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (setNoScroll) and whose page changes can skip the
 * slide animation (setScrollAnim).
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;
    private boolean scrollAnim = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setScrollAnim(boolean scrollAnim) {
        this.scrollAnim = scrollAnim;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll set, the pager never intercepts, so touches still reach the page's own
        // views.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // It also ignores touches that reach it directly, so no drag can turn the page.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form uses scrollAnim; callers of setCurrentItem(item, smooth)
        // still pick the animation themselves.
        super.setCurrentItem(item, scrollAnim);
    }
}
