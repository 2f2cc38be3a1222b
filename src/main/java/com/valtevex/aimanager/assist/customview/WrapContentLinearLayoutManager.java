/*
 * Wraps LinearLayoutManager so that one layout pass cannot crash the list. Only the layout call is
 * changed; scrolling and measuring are inherited as they are.
 */
package com.valtevex.aimanager.assist.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager for lists whose data changes from several places while they are laid out
 * (the junk list expands, collapses and removes rows): a layout pass that finds the adapter out of
 * step with the rows it knows is dropped instead of crashing, and the next pass lays out the list
 * again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught. Its trace is printed and the pass ends
            // where it stopped, while any other exception still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
