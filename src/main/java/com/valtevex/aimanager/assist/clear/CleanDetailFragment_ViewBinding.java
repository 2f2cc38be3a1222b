/*
 * Binds the same clean-detail views into a CleanDetailFragment, but wires two click targets: the
 * back row and the garbage-clean layout. Both listeners call the single onViewClicked(View), so
 * that method must tell the two taps apart by the view it receives. The constructor fills the
 * fields from the inflated root on the UI thread. unbind may run once; it nulls every field and
 * detaches both listeners.
 */
package com.valtevex.aimanager.assist.clear;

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

public class CleanDetailFragment_ViewBinding implements Unbinder {
  private CleanDetailFragment target;

  /**
   * The views that carry click listeners are kept apart from the fragment's fields, so unbind can
   * still reach them after it clears those fields.
   */
  private View viewBackRl;

  private View viewLayoutGarbageClean;

  @UiThread
  public CleanDetailFragment_ViewBinding(final CleanDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'mBackTv'", TextView.class);
    // Looked up untyped and then cast, so one View serves the typed field, the listener and the
    // kept reference. A missing id throws an error that includes this description.
    view = Utils.findRequiredView(source, R.id.back_rl, "field 'mBackRl' and method 'onViewClicked'");
    target.mBackRl = Utils.castView(view, R.id.back_rl, "field 'mBackRl'", RelativeLayout.class);
    viewBackRl = view;
    // Debounced, so a second tap made before clicks are enabled again on the main thread does not
    // call onViewClicked a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvScangarbageNumber = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_number, "field 'mTvScangarbageNumber'", TextView.class);
    target.mTvScangarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_size, "field 'mTvScangarbageSize'", TextView.class);
    target.mTvScangarbageFinishSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_finish_size, "field 'mTvScangarbageFinishSize'", TextView.class);
    target.mRvWx = Utils.findRequiredViewAsType(source, R.id.rv_wx, "field 'mRvWx'", RecyclerView.class);
    target.mIvBigEmpty = Utils.findRequiredViewAsType(source, R.id.iv_big_empty, "field 'mIvBigEmpty'", ImageView.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
    // No cast is needed because the field holds a plain View. The lookup still throws if the
    // layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.layout_garbage_clean, "field 'mLayoutGarbageClean' and method 'onViewClicked'");
    target.mLayoutGarbageClean = view;
    viewLayoutGarbageClean = view;
    // Uses the same handler as the back row; each tap reaches onViewClicked with its own view as
    // the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    CleanDetailFragment target = this.target;
    // Because target is cleared before any other work, a repeated unbind throws instead of running
    // twice.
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

    // Both listeners capture the fragment, so they are removed before the kept view references are
    // dropped.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewLayoutGarbageClean.setOnClickListener(null);
    viewLayoutGarbageClean = null;
  }
}
