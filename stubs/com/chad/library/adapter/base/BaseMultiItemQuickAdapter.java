// Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseMultiItemQuickAdapter), written from this app's callers.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows pick their layout by getItemType(), registered with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * Removes the row at position together with the rows shown under it, and takes it out of its
     * parent's sub items.
     */
    @Override
    public void remove(int position) {
        // The library returns without a change when position is outside the data; in this stub,
        // mData.get throws IndexOutOfBoundsException.
        T item = mData.get(position);
        if (item instanceof AbstractExpandableItem && ((AbstractExpandableItem) item).isExpanded()) {
            int count = removeShownSubItems((AbstractExpandableItem) item, position);
            notifyItemRangeRemoved(position + 1, count);
        }
        int parentPosition = getParentPosition(item);
        if (parentPosition != -1) {
            List subItems = ((AbstractExpandableItem) mData.get(parentPosition)).getSubItems();
            if (subItems != null) {
                subItems.remove(item);
            }
        }
        super.remove(position);
    }
}
