// Stand-in for BaseRecyclerViewAdapterHelper 2.x (entity.AbstractExpandableItem), written from this app's callers.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row of an expandable list. While expanded, its sub items (and theirs, if expanded) are
 * shown right after it. Level 0 is the outermost group; a row's parent is the nearest row above
 * it with a lower level.
 */
public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    public void addSubItem(int position, T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        // A position outside 0..size throws IndexOutOfBoundsException in this stub, whereas the
        // library appends the item instead.
        mSubItems.add(position, subItem);
    }

    public boolean removeSubItem(T subItem) {
        return mSubItems != null && mSubItems.remove(subItem);
    }

    public abstract int getLevel();
}
