/*
 * Holds one top-level group of scan results for an expandable list; its children are
 * OneLevelGarbageInfo entries held by the expandable base item. It reports item type 0 and level
 * 0, the outermost row of the three-level tree of garbage entries.
 */
package com.valtevex.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 清理详情实体类
 */

public class CleanScanGarbageInfo extends AbstractExpandableItem<OneLevelGarbageInfo> implements MultiItemEntity {
    private String title;            //一级垃圾标题
    private String subTitle;            //二级垃圾标题
    private boolean checked;            //是否选中
    private long size;                 //文件大小
    /**
     * Set separately from size; this class does not derive one from the other.
     */
    private long selectSize;//选种文件大小
    private boolean loading;        //是否正在进行中
    private boolean textColor;      //字体是否是绿色

    public CleanScanGarbageInfo(String title) {
        this.title = title;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public long getSize() {
        return size;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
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


    /**
     * Type 0 marks this as the group row among the three row types (0, 1, 2) of the entry classes.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places it above OneLevelGarbageInfo's level 1 in the expansion tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
