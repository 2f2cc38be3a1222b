/*
 * Top-level header for an expandable, multi-type list that groups its child items by year and
 * month. It reports view type 1 and level 0. It stores a checked flag plus total and selected
 * sizes that callers set, and nothing here derives them from the children.
 */
package com.valtevex.aimanager.manager.filemanager;

import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileManagerPhotoMonthHeadInfo7 extends AbstractExpandableItem<WxManagerWxClearInfo5> implements MultiItemEntity {
    /**
     * Type 1 is the key a multi-type adapter uses to pick this header's layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    private boolean checked;
    private int month;
    private int year;
    private long totalSize;
    private long selectSize;

    public int getMonth() {
        return this.month;
    }

    public long getSelectSize() {
        return this.selectSize;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public int getYear() {
        return this.year;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
