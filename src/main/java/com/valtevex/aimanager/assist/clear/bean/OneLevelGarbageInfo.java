/*
 * Describes one middle-tier row of the scan tree: a garbage category or app with its directory,
 * package, type and sizes, plus the SecondLevelGarbageInfo items under it. It is an expandable
 * list item with level 1 and item type 1, and it sits under CleanScanGarbageInfo. It is also an
 * xUtils database entity whose @Column fields map to the OnelevelGarbageInfo_Item table. Fields
 * without @Column, such as the icon, selection size, position, version data, id and subGarbages,
 * are not mapped to columns.
 */
package com.valtevex.aimanager.assist.clear.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;

import lib.cleaner.app.feature.common.util.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * OneLevelGarbageInfo 一级垃圾文件
 */
@Table(name = "OnelevelGarbageInfo_Item", onCreated = "")
public class OneLevelGarbageInfo extends AbstractExpandableItem<SecondLevelGarbageInfo> implements Serializable, MultiItemEntity{
    private static final long serialVersionUID = 1L;
    private String garbageIcon;//app图标
    @Column(name = "appGarbageName")
    private String appGarbageName;//app名称
    @Column(name = "appPackageName")
    private String appPackageName;//包名
    /**
     * Defaults to an empty string, so getDescp returns null only after setDescp(null).
     */
    @Column(name = "descp")
    private String descp = "";//描述
    @Column(name = "garbageCatalog")
    private String garbageCatalog;//垃圾文件目录
    @Column(name = "garbagetype")
    private AppMangerGarbageType1 garbageType;//垃圾类型
    @Column(name = "totalSize")
    private long totalSize;
    /**
     * Read and written through two accessor pairs, isDeploy/setDeploy and getIsDeploy/setIsDeploy,
     * which all use this one field.
     */
    private boolean isDeploy;
    private long selectSize;//选种文件大小
    private int position;           //在List列表中的位置
    private int versionCode;        //版本号
    private String versionName;      //版本号名字
    private int pid;
    private Long id;

    /**
     * Starts as an empty list. It is this class's own list, separate from the sub-item list
     * inherited from AbstractExpandableItem, so adding here does not change that inherited list.
     */
    private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();
    @Column(name = "isAllchecked")
    private boolean isAllChecked;//是否全部选中

    /**
     * Appends to subGarbages only and does not check for duplicates.
     */
    public void addSecondGarbage(SecondLevelGarbageInfo garbage) {
        subGarbages.add(garbage);
    }


    public String getAppGarbageName() {
        return appGarbageName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getDescp() {
        return descp;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public String getGarbageIcon() {
        return garbageIcon;
    }

    public AppMangerGarbageType1 getGarbageType() {
        return garbageType;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsDeploy() {
        return this.isDeploy;
    }

    public int getPid() {
        return pid;
    }

    public int getPosition() {
        return position;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public List<SecondLevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isAllChecked() {
        return isAllChecked;
    }

    public boolean isDeploy() {
        return isDeploy;
    }

    public void setAllChecked(boolean allChecked) {
        isAllChecked = allChecked;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setDeploy(boolean deploy) {
        this.isDeploy = deploy;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public void setGarbageIcon(String garbageIcon) {
        this.garbageIcon = garbageIcon;
    }

    public void setGarbageType(AppMangerGarbageType1 garbageType) {
        this.garbageType = garbageType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDeploy(boolean isDeploy) {
        this.isDeploy = isDeploy;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    /**
     * Replaces the list reference, so later addSecondGarbage calls write into the caller's list.
     * Passing null makes those calls throw.
     */
    public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Builds a label from the name, the package and totalSize formatted by
     * FileUtils.formetFileSize. An unset name or package prints as null.
     */
    @Override
    public String toString() {
        return "文件名：" + appGarbageName + "包名：" + appPackageName + ",文件大小：" + FileUtils.formetFileSize(totalSize, false);
    }

    /**
     * Type 1 is the middle of the three row types, between the group row (0) and
     * SecondLevelGarbageInfo (2).
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 places these rows one step inside a level-0 CleanScanGarbageInfo when it is
     * expanded.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
