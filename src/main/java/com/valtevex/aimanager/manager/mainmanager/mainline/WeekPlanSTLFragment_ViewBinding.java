/*
 * Connects WeekPlanSTLFragment's view fields to views in an inflated layout: the constructor finds
 * lay_bg and rv_content inside source and stores them on the fragment, and unbind releases them.
 */
package com.valtevex.aimanager.manager.mainmanager.mainline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtevex.aimanager.R;

public class WeekPlanSTLFragment_ViewBinding implements Unbinder {
    private WeekPlanSTLFragment target;

    @UiThread
    public WeekPlanSTLFragment_ViewBinding(WeekPlanSTLFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field in that error.
        target.view = Utils.findRequiredView(source, R.id.lay_bg, "field 'view'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekPlanSTLFragment target = this.target;
        // Rejects a second unbind, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mRecyclerView = null;
    }
}
