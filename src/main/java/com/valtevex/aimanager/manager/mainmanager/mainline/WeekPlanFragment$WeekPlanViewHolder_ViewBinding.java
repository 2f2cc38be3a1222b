/*
 * Looks up the four views a week-plan row needs inside its item view and stores them on the
 * holder's public fields. unbind later nulls those fields so the holder stops referencing the
 * views.
 */
package com.valtevex.aimanager.manager.mainmanager.mainline;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valtevex.aimanager.R;

public class WeekPlanFragment$WeekPlanViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder being filled. It becomes null once unbind runs, and that null is how a second
   * unbind call is detected.
   */
  private WeekPlanFragment.WeekPlanViewHolder target;

  @UiThread
  public WeekPlanFragment$WeekPlanViewHolder_ViewBinding(WeekPlanFragment.WeekPlanViewHolder holder, View view) {
    this.target = holder;
    // Each lookup carries the field name, so a missing or wrongly typed view fails with a message
    // naming that field.
    holder.mNameTv = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mNameTv'", TextView.class);
    holder.mDetailTv = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'mDetailTv'", TextView.class);
    holder.mGoBtn = Utils.findRequiredViewAsType(view, R.id.btn_go, "field 'mGoBtn'", TextView.class);
    holder.mWriteBtn = Utils.findRequiredViewAsType(view, R.id.btn_write, "field 'mWriteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekPlanFragment.WeekPlanViewHolder holder = this.target;
    if (holder == null) {
      // A second unbind call throws here instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.mNameTv = null;
    holder.mDetailTv = null;
    holder.mGoBtn = null;
    holder.mWriteBtn = null;
  }
}
