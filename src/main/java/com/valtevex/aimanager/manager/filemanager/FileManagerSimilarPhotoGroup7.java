/*
 * Top-level group in an expandable, multi-type list, tagged with a year, a month and a checked
 * flag. It reports view type 1 and level 0. It keeps a public photos list next to the expandable
 * base's own child list; these are separate fields, and nothing here keeps them in step.
 */
package com.valtevex.aimanager.manager.filemanager;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import java.util.List;

public class FileManagerSimilarPhotoGroup7 extends AbstractExpandableItem<WxManagerWxClearInfo5> implements MultiItemEntity {
    public FileManagerSimilarPhotoGroup7() {
    }


    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Public, so callers may assign it directly as well as through setPhotos.
     */
    public List<WxManagerWxClearInfo5> photos;

    private int month;
    private int year;
    private boolean checked;

    public int getMonth() {
        return this.month;
    }

    public List<WxManagerWxClearInfo5> getPhotos() {
        return this.photos;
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

    public void setPhotos(List<WxManagerWxClearInfo5> photos) {
        this.photos = photos;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
