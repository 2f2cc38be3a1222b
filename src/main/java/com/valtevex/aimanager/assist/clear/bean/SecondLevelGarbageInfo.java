/*
 * Describes one leaf of the scan tree: a single garbage item with its name, size, directory, file
 * count, parent entry name, package, type and checked flag. It reports item type 2 and is not
 * expandable, so it ends the three-tier path from CleanScanGarbageInfo through
 * OneLevelGarbageInfo. It is Serializable and is collected by
 * OneLevelGarbageInfo.addSecondGarbage.
 */
package com.valtevex.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;

import java.io.Serializable;

public class SecondLevelGarbageInfo implements MultiItemEntity, Serializable {
    /**
     * Fixed so that serialized forms of this class stay readable while its fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String garbageName;
    private long garbageSize;//垃圾文件最终大小
    private String garbageIcon;//directory图标
    private String filecatalog;//清理文件目录
    /**
     * Only the parent's name is stored, not a reference to the parent object.
     */
    private String appGarbageName;//一级目录名称
    private int filesCount;//文件数量
    /**
     * Exposed through two accessor pairs, isChecked/setChecked and getIsChecked/setIsChecked,
     * which both use this one field.
     */
    private boolean isChecked;
    private String packageName;//包名
    private AppMangerGarbageType1 garbageType;

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public String getFilecatalog() {
        return filecatalog;
    }

    public int getFilesCount() {
        return filesCount;
    }

    public String getGarbageIcon() {
        return garbageIcon;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public AppMangerGarbageType1 getGarbageType() {
        return garbageType;
    }

    public boolean getIsChecked() {
        return this.isChecked;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFilecatalog(String filecatalog) {
        this.filecatalog = filecatalog;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    public void setGarbageIcon(String garbageIcon) {
        this.garbageIcon = garbageIcon;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public void setGarbageSize(long garbageSize) {
        this.garbageSize = garbageSize;
    }

    public void setGarbageType(AppMangerGarbageType1 garbageType) {
        this.garbageType = garbageType;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Lists all nine instance fields in declaration order; garbageType prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return "SecondLevelGarbageInfo{" +
                "garbageName='" + garbageName + '\'' +
                ", garbageSize=" + garbageSize +
                ", garbageIcon='" + garbageIcon + '\'' +
                ", filecatalog='" + filecatalog + '\'' +
                ", appGarbageName='" + appGarbageName + '\'' +
                ", filesCount=" + filesCount +
                ", isChecked=" + isChecked +
                ", packageName='" + packageName + '\'' +
                ", garbageType=" + garbageType +
                '}';
    }

    /**
     * Type 2 tells a multi-type adapter to draw this as a leaf row. There is no getLevel because
     * the class is not expandable.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
