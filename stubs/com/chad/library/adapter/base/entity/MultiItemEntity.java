// Stand-in for BaseRecyclerViewAdapterHelper 2.x (entity.MultiItemEntity), written from this app's callers.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list; its item type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
