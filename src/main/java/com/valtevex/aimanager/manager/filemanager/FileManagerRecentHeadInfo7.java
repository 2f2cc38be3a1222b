/*
 * Group header for the recent-files list whose children are FileManagerRecentFileContentInfo7
 * items. It carries display text, total and selected sizes, a checked flag, a file type and
 * several time values, all set by callers, and it can be cloned. It reports view type 1 at level
 * 0, distinct from the 2, 3 and 4 its children report.
 */
package com.valtevex.aimanager.manager.filemanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileManagerRecentHeadInfo7 extends AbstractExpandableItem<FileManagerRecentFileContentInfo7> implements MultiItemEntity, Cloneable {
    private String title;
    private String subTitle;
    private long size;
    private String selectImgUrl;
    private long selectSize;
    private boolean checked;
    /**
     * Kept as an int here, while the child's fileType is a long.
     */
    private int fileType;
    private int fileTimeByDay;
    private int fileTimeByMin;
    private long fileDateTime;
    private boolean textColor;

    /**
     * Object.clone makes a shallow copy: primitive fields are duplicated, while strings and any
     * inherited reference fields, such as the child list, are shared with the original.
     * Implementing Cloneable is what keeps super.clone from throwing, though callers must still
     * handle the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public long getFileDateTime() {
        return this.fileDateTime;
    }

    public int getFileTimeByDay() {
        return this.fileTimeByDay;
    }

    public int getFileTimeByMin() {
        return this.fileTimeByMin;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getSelectImgUrl() {
        return this.selectImgUrl;
    }

    public long getSelectSize() {
        return this.selectSize;
    }

    public long getSize() {
        return this.size;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isTextColor() {
        return this.textColor;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFileDateTime(long fileDateTime) {
        this.fileDateTime = fileDateTime;
    }

    public void setFileTimeByDay(int fileTimeByDay) {
        this.fileTimeByDay = fileTimeByDay;
    }

    public void setFileTimeByMin(int fileTimeByMin) {
        this.fileTimeByMin = fileTimeByMin;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setSelectImgUrl(String selectImgUrl) {
        this.selectImgUrl = selectImgUrl;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTextColor(boolean textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
