/*
 * ScrollView that, once given a drop view, turns a downward drag at the top into a taller drop
 * view. The height at the start of the pull is remembered and animated back to on release. All
 * other touches scroll normally.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * The home tab's scroll view. Pulled down while at the top, it stretches its drop view (the top
 * block) by half the pull, at most by the block's own height, and lets it spring back on release.
 */
public class MainScrollView extends ScrollView {
    private RelativeLayout dropView;
    private int dropHeight;
    /**
     * -1 means no pull is in progress; it is reset on every release or cancel.
     */
    private float startY = -1;

    /**
     * A page that follows the scroll position.
     */
    public interface ScrollListener {
        void scroll(int n);
    }

    public MainScrollView(Context context) {
        super(context);
    }

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropRlView(RelativeLayout dropView) {
        this.dropView = dropView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dropView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The first move at the top starts the pull and records the block's height
                        // at rest.
                        if (startY < 0) {
                            startY = ev.getY();
                            dropHeight = dropView.getHeight();
                        }
                        float pull = (ev.getY() - startY) / 2;
                        if (pull > 0) {
                            // With a rest height of 300, a 200-pixel drag gives a pull of 100 and
                            // a height of 400. An 800-pixel drag gives a pull of 400, capped at
                            // 300, so the height is 600.
                            setDropHeight(dropHeight + (int) Math.min(pull, dropHeight));
                            // The move is consumed so the scroll view itself does not move while
                            // stretching; a pull of zero or less falls through to normal
                            // scrolling.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a gesture that started a pull springs back.
                    if (startY >= 0) {
                        springBack();
                    }
                    startY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setDropHeight(int height) {
        ViewGroup.LayoutParams params = dropView.getLayoutParams();
        // The height is set as a fixed pixel value, so after springing back the block keeps
        // dropHeight as its fixed height.
        params.height = height;
        dropView.setLayoutParams(params);
    }

    private void springBack() {
        // Animates from the current height to the recorded rest height over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(dropView.getHeight(), dropHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDropHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
