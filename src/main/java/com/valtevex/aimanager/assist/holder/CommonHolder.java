/*
 * Only passes the row view to BaseViewHolder, adding no state or methods.
 */
package com.valtevex.aimanager.assist.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of the finish page's feed list (MobileFinishAdapter); the plain BaseViewHolder.
 */
public class CommonHolder extends BaseViewHolder {

    public CommonHolder(View view) {
        super(view);
    }
}
