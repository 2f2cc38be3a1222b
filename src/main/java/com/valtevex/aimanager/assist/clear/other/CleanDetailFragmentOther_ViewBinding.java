/*
 * Binds the views of a CleanDetailFragmentOther layout to the fragment's fields and routes clicks
 * on the back area to the fragment, as a ButterKnife Unbinder. The constructor looks up each view
 * in the given root by id, casts it to the field's type and assigns it, throwing if a required
 * view is missing. unbind() reverses this: it nulls every bound field and detaches the click
 * listener, and it may be called only once.
 */
package com.valtevex.aimanager.assist.clear.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtevex.aimanager.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public class CleanDetailFragmentOther_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value means the bindings are already
     * gone, so a second unbind() call throws.
     */
    private CleanDetailFragmentOther target;

    /**
     * Kept separately from target.mBackRl so that unbind() can still remove the click listener
     * after the fragment's fields have been nulled.
     */
    private View backRlView;

    @UiThread
    public CleanDetailFragmentOther_ViewBinding(final CleanDetailFragmentOther target, View source) {
        this.target = target;

        View view;
        target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
        // Looked up once as a plain View because the same view serves two uses: it fills the
        // mBackRl field and it receives the click handler below.
        view = Utils.findRequiredView(source, R.id.back_rl, "field 'mBackRl' and method 'onViewClicked'");
        target.mBackRl = Utils.castView(view, R.id.back_rl, "field 'mBackRl'", RelativeLayout.class);
        backRlView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so the
        // fragment's onViewClicked runs once per burst of taps on the back area.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvScangarbageNumber = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_number, "field 'mTvScangarbageNumber'", TextView.class);
        target.mTvScangarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_size, "field 'mTvScangarbageSize'", TextView.class);
        target.mTvScangarbageFinishSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_finish_size, "field 'mTvScangarbageFinishSize'", TextView.class);
        target.mRvWx = Utils.findRequiredViewAsType(source, R.id.rv_wx, "field 'mRvWx'", RecyclerView.class);
        target.mIvBigEmpty = Utils.findRequiredViewAsType(source, R.id.iv_big_empty, "field 'mIvBigEmpty'", ImageView.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
        // These two fields are bound as plain Views with no cast, so any view type in the layout
        // under these ids is accepted.
        target.mLayoutGarbageClean = Utils.findRequiredView(source, R.id.layout_garbage_clean, "field 'mLayoutGarbageClean'");
        target.mTvGarbageClean = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean, "field 'mTvGarbageClean'", TextView.class);
        target.mTvGarbageCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean_size, "field 'mTvGarbageCleanSize'", TextView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.clean_detail_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTvScanPath = Utils.findRequiredViewAsType(source, R.id.clean_detail_path, "field 'mTvScanPath'", TextView.class);
        target.mIvCircleScanProgress = Utils.findRequiredViewAsType(source, R.id.clean_detail_progress, "field 'mIvCircleScanProgress'", ImageView.class);
        target.mTopLayout = Utils.findRequiredView(source, R.id.clean_detail_top_layout, "field 'mTopLayout'");
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerView'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copy to a local, then clear the field before nulling the views, so a repeated call fails
        // fast at the null check instead of touching the fragment again.
        CleanDetailFragmentOther target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackTv = null;
        target.mBackRl = null;
        target.mTvScangarbageNumber = null;
        target.mTvScangarbageSize = null;
        target.mTvScangarbageFinishSize = null;
        target.mRvWx = null;
        target.mIvBigEmpty = null;
        target.mTvEmptyText = null;
        target.mLayoutGarbageClean = null;
        target.mTvGarbageClean = null;
        target.mTvGarbageCleanSize = null;
        target.mConstraintLayout = null;
        target.mTvScanPath = null;
        target.mIvCircleScanProgress = null;
        target.mTopLayout = null;
        target.mShimmerView = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer holds the fragment after unbinding.
        backRlView.setOnClickListener(null);
        backRlView = null;
    }
}
