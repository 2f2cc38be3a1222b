/*
 * Holds one top-level garbage group, for example one app's cache, for the expandable cleanup list,
 * with SecondLevelGarbageInfo entries as its children. It is also an xUtils table row: only fields
 * marked @Column map to columns of OnelevelGarbageInfo_Item.
 */
package com.valtevex.aimanager.manager.appmanager;

import android.graphics.drawable.Drawable;

import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import lib.cleaner.app.feature.common.util.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "OnelevelGarbageInfo_Item", onCreated = "")
public class AppMangerOnelevelGarbageInfo1 extends AbstractExpandableItem<SecondLevelGarbageInfo> implements MultiItemEntity, Serializable {

	// 序列化ID
	private static final long serialVersionUID = 1L;
	@Column(name = "appPackageName")
	private String appPackageName;
	@Column(name = "appGarbageName")
	private String appGarbageName;
	/**
	 * 垃圾说明
	 */
	@Column(name = "descp")
	private String descp = "";
	private int position;
	@Column(name = "garbagetype")
	private AppMangerGarbageType1 garbagetype;
	@Column(name = "garbageCatalog")
	private String garbageCatalog;


	/**
	 * Drawable is not Serializable, so this must be null when the object goes through Java
	 * serialization. Otherwise NotSerializableException is thrown.
	 */
	private Drawable garbageIcon;
	@Column(name = "totalSize")
	private long totalSize;
	private int verionCode;
	private String verionName;
	private boolean isDeploy;
	@Column(name = "isAllchecked")
	private boolean isAllchecked;
	/**
	 * 被选中多少
	 */
	private long selectSize;
	private int pid;

	/**
	 * 这个垃圾的子垃圾
	 */
	private List<SecondLevelGarbageInfo> subGarbages = new ArrayList<>();


	/**
	 * A string kind stored apart from garbagetype. Neither setter updates the other.
	 */
	private String sGarbageType;

	/**
	 * Adding a child does not change totalSize or selectSize. The caller must update them.
	 */
	public void addSecondGabage(SecondLevelGarbageInfo secondGarbageInfo) {
		subGarbages.add(secondGarbageInfo);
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

	/**
	 * Always 1, the same as getLevel, marking this as the top level entry above its
	 * SecondLevelGarbageInfo children.
	 */
	@Override
	public int getItemType() {
		return 1;
	}

	public String getGarbageCatalog() {
		return garbageCatalog;
	}

	public Drawable getGarbageIcon() {
		return garbageIcon;
	}

	public AppMangerGarbageType1 getGarbagetype() {
		return garbagetype;
	}

	@Override
	public int getLevel() {
		return 1;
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

	/**
	 * Returns the live list, so the caller's edits change this object's children.
	 */
	public List<SecondLevelGarbageInfo> getSubGarbages() {
		return subGarbages;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public int getVerionCode() {
		return verionCode;
	}

	public String getVerionName() {
		return verionName;
	}

	public String getsGarbageType() {
		return sGarbageType;
	}

	public boolean isAllchecked() {
		return isAllchecked;
	}

	public boolean isDeploy() {
		return isDeploy;
	}

	public void setAllchecked(boolean isAllchecked) {
		this.isAllchecked = isAllchecked;
	}

	public void setAppGarbageName(String appGarbageName) {
		this.appGarbageName = appGarbageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public void setDeploy(boolean isDeploy) {
		this.isDeploy = isDeploy;
	}

	public void setDescp(String descp) {
		this.descp = descp;
	}

	public void setGarbageCatalog(String garbageCatalog) {
		this.garbageCatalog = garbageCatalog;
	}

	public void setGarbageIcon(Drawable garbageIcon) {
		this.garbageIcon = garbageIcon;
	}

	public void setGarbagetype(AppMangerGarbageType1 garbagetype) {
		this.garbagetype = garbagetype;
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
	 * Replaces the reference with the given list. Passing null makes a later addSecondGabage throw
	 * NullPointerException.
	 */
	public void setSubGarbages(List<SecondLevelGarbageInfo> subGarbages) {
		this.subGarbages = subGarbages;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public void setVerionCode(int verionCode) {
		this.verionCode = verionCode;
	}

	public void setVerionName(String verionName) {
		this.verionName = verionName;
	}

	public void setsGarbageType(String sGarbageType) {
		this.sGarbageType = sGarbageType;
	}

	/**
	 * Shows the name, package and totalSize formatted by FileUtils.formetFileSize.
	 */
	@Override
	public String toString() {
		return "文件名：" + appGarbageName + "包名：" + appPackageName + ",文件大小："
				+ FileUtils.formetFileSize(totalSize, false);
	}
}
