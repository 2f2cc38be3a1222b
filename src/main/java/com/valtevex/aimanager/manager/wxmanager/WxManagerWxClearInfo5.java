/*
 * Holds one photo's data for a clean list. All fields are plain storage set by the lists that fill
 * it, and the selection and the optimal mark are read back from here.
 */
package com.valtevex.aimanager.manager.wxmanager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One photo in a clean list: its path, size, date and whether it is selected.
 * Item type 0 is the photo cell under a month header.
 */
public class WxManagerWxClearInfo5 implements MultiItemEntity {
    private String filePath;
    private long size;
    private long date;
    /**
     * Kept on the item itself, so a list of these carries its own selection without a separate
     * set.
     */
    private boolean checked;
    /**
     * The best photo of a set of similar ones, the one to keep.
     */
    private boolean optimal;
    private int type;

    @Override
    public int getItemType() {
        // Fixed for every instance, so each of these is always laid out as a photo cell.
        return 0;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * When the photo was taken or last changed, in milliseconds.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOptimal() {
        return optimal;
    }

    public void setOptimal(boolean optimal) {
        this.optimal = optimal;
    }

    /**
     * The kind of file; 6 is a video. The photo lists fill photos only, so it stays 0.
     */
    public int getType() {
        return type;
    }
}
