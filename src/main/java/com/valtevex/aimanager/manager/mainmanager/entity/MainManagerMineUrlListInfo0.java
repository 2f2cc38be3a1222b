/*
 * Holds a record count and a list of link entries, where each entry may carry a WeChatAppletBean
 * with mini-program fields. ApkListBean implements MultiItemEntity, so a multi-type adapter from
 * the BaseQuickAdapter library reads getItemType on each entry to pick that row's layout. All
 * three classes are Serializable holders with plain getters and setters and no logic, so an
 * instance can be written and read whole through Java serialization.
 */
package com.valtevex.aimanager.manager.mainmanager.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field here or in a nested class changes it and makes previously serialized
 * instances unreadable.
 */
public class MainManagerMineUrlListInfo0 implements Serializable {

    /**
     * Stored independently of apkList; nothing here keeps it equal to apkList.size(), so a caller
     * may see a count that differs from the list length.
     */
    private int recordCount;
    /**
     * Null until setApkList is called; the setter keeps the caller's list reference itself, so
     * later changes to that list are visible through getApkList.
     */
    private List<ApkListBean> apkList;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<ApkListBean> getApkList() {
        return apkList;
    }

    public void setApkList(List<ApkListBean> apkList) {
        this.apkList = apkList;
    }

    public static class ApkListBean implements MultiItemEntity, Serializable {

        // Item types used by the multi-type list adapter
        public static final int GRIDTYPE = 1;
        /**
         * These are the only item-type constants defined, but itemType defaults to 0, which
         * matches neither, until setItemType is called.
         */
        public static final int LISTTYPE = 2;

        private String siteCode;
        private String classCode;
        private String siteName;
        private String siteUrl;
        private String imgUrl;
        /**
         * BigImgUrl, IsRedDot and Tips start with a capital letter, so their setters assign them
         * without this, because the lower-case parameter names do not shadow them.
         */
        private String BigImgUrl;
        private int linkType;
        private int linkId;
        private int IsRedDot;
        private String Tips;
        /**
         * Whatever value is stored here is what the adapter receives, so each value used needs a
         * layout registered with the adapter.
         */
        private int itemType;

        public String getSiteCode() {

            return siteCode;
        }

        public String getBigImgUrl() {
            return BigImgUrl;
        }

        public void setBigImgUrl(String bigImgUrl) {
            BigImgUrl = bigImgUrl;
        }

        public void setSiteCode(String siteCode) {
            this.siteCode = siteCode;
        }

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public int getLinkId() {
            return linkId;
        }

        public void setLinkId(int linkId) {
            this.linkId = linkId;
        }

        public int getIsRedDot() {
            return IsRedDot;
        }

        public void setIsRedDot(int isRedDot) {
            IsRedDot = isRedDot;
        }

        public String getTips() {
            return Tips;
        }

        public void setTips(String tips) {
            Tips = tips;
        }

        /**
         * Must be called before the entry reaches the adapter, otherwise getItemType returns 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Implements MultiItemEntity, so the adapter calls this per position to choose the row
         * layout, for example 1 for GRIDTYPE and 2 for LISTTYPE.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Null unless setWeChatApplet is called, so readers must check it before using the
         * mini-program fields.
         */
        private WeChatAppletBean WeChatApplet;

        public WeChatAppletBean getWeChatApplet() {
            return WeChatApplet;
        }

        public void setWeChatApplet(WeChatAppletBean weChatApplet) {
            WeChatApplet = weChatApplet;
        }
    }

    /**
     * 微信小程序需要的字段
     */
    public static class WeChatAppletBean implements Serializable {

        /**
         * Every String field starts as null and UniqueID and StyleType start at 0 until their
         * setters run.
         */
        private String RawID;
        private String AppID;
        private String CallbackExtra;
        private String Images;
        private String Name;
        private String Title;
        private String Icon;
        private int UniqueID;
        private int StyleType;

        public String getRawID() {
            return RawID;
        }

        public void setRawID(String RawID) {
            this.RawID = RawID;
        }

        public String getAppID() {
            return AppID;
        }

        public void setAppID(String AppID) {
            this.AppID = AppID;
        }

        public String getCallbackExtra() {
            return CallbackExtra;
        }

        public void setCallbackExtra(String CallbackExtra) {
            this.CallbackExtra = CallbackExtra;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getUniqueID() {
            return UniqueID;
        }

        public void setUniqueID(int UniqueID) {
            this.UniqueID = UniqueID;
        }

        public int getStyleType() {
            return StyleType;
        }

        public void setStyleType(int StyleType) {
            this.StyleType = StyleType;
        }
    }
}
