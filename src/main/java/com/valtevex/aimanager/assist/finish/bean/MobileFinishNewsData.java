/*
 * Holds one page of a news feed response: a more-pages flag, a status flag and a list of rows.
 * Each row is a DataBean carrying news text, counts, ad identifiers, app details and an optional
 * nested AdContent. DataBean works out its own list row type from ContentType, title and
 * callbackExtra, and bases equality and hashing on title and source only. All three classes are
 * Serializable holders whose setters store values exactly as given, with no checks; only
 * getBeanType, equals, hashCode and the toString methods compute anything.
 */
package com.valtevex.aimanager.assist.finish.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Response wrapper whose fields start as false, false and null. Nothing here fills them, so a
 * caller reading getData before setData gets null.
 */
public class MobileFinishNewsData implements Serializable {

    /**
     * Java serialization compares this number with the one recorded in a stream. While it stays
     * the same, fields added to the class read back as defaults and fields no longer in the class
     * are skipped. A different number makes reading fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6061576128852008221L;

    private boolean hasMore;
    private boolean state;
    /**
     * Stored and returned as the same List object, not a copy, so changing the list passed to
     * setData also changes what getData returns.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isState() {
        return state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The printed label is AppDetailNewsData rather than this class's name, so log searches
        // must use that label. data prints through List.toString, which calls DataBean.toString
        // for each row, so a full page gives one long line.
        return "AppDetailNewsData{" +
                "hasMore=" + hasMore +
                ", state=" + state +
                ", data=" + data +
                '}';
    }

    /**
     * Implements MultiItemEntity so the adapter library reads each row's view type from
     * getItemType. Being Serializable, every field must be serializable too; the strings,
     * primitives, String array and AdContent all are.
     */
    public static class DataBean implements MultiItemEntity, Serializable{

        /**
         * Own stream id, checked separately from the outer class's whenever a DataBean is
         * deserialized, including each row inside a serialized MobileFinishNewsData.
         */
        private static final long serialVersionUID = 3166564328829643139L;

        private String description;
        private int diggCount;//点赞数
        private int buryCount;//点踩数
        private int commentCount;//评论数
        private boolean hasVideo;//是否有视频
        private String videoWatchCount;//视频观看次数
        private String videoDuration;//视频播放时长
        /**
         * Read by both isAdvert and isIsAdvert and written by both setAdvert and setIsAdvert, so
         * the two accessor pairs always agree. It plays no part in getBeanType: a row flagged as
         * an advert with ContentType 0 and a title still reports type 0.
         */
        private boolean isAdvert;
        /**
         * Free-form string kept apart from the row type. getItemType never reads it, so setting
         * type does not change which layout a row gets.
         */
        private String type;
        private String nid;//新闻id
        /**
         * Used in three places: equals, hashCode and getBeanType. A non-empty title alone is
         * enough for type 0 when ContentType is not 2 or 4.
         */
        private String title;//标题
        private String source;//新闻来源
        private String publistTime; //发布时间
        private String imageUrl;
        private int imageType; //图片类型
        private String imageList;
        private String detailUrl;
        /**
         * Counts like a title in getBeanType: a row with no title but a non-empty callbackExtra
         * still reports type 0. It has no part in equals or hashCode.
         */
        private String callbackExtra;
        /**
         * The setter stores the caller's array and the getter returns it, with no copy either way.
         * Writing to the array from outside therefore changes this bean, and toString prints its
         * current contents.
         */
        private String[] imgRes; //图片地址
        private boolean hasRead; //新闻是否已阅读
        private String adsID;
        private String adsCode;
        private String adSourceItem;
        private int adSourceType;

        private String packName;
        private String appName;
        private String appIcon;
        private int googlyPaly;
        private int action;
        private int appSize;
        private int CornerStyle;
        /**
         * Checked first in getBeanType. The values 2 and 4 force type 9 whatever title or
         * callbackExtra hold; every other value, including the default 0, falls through to the
         * title test.
         */
        private int ContentType;
        private String Keyword;
        private int LayoutType;
        private int index;
        private int ClickCount;
        /**
         * Null until setAdContent is called. The getter returns that same object, so setters
         * called on it change this bean's ad data directly.
         */
        private AdContent adContent;



        private boolean isBackUpAd;//是否为备份的广告
        private boolean isSelfAd;//是否为自加载广告
        private boolean isAddToAdList;//是否已经设置为广告展示

        /**
         * Leaves every field at its default: strings null, numbers 0, flags false. Such a bean has
         * row type -1.
         */
        public DataBean() {
        }

        public int getAction() {
            return action;
        }

        public AdContent getAdContent() {
            return adContent;
        }

        public String getAdSourceItem() {
            return adSourceItem;
        }

        public int getAdSourceType() {
            return adSourceType;
        }

        public String getAdsCode() {
            return adsCode;
        }

        public String getAdsID() {
            return adsID;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public int getAppSize() {
            return appSize;
        }

        /**
         * Works out the row type in order. First, ContentType 2 or 4 gives 9. Next, a non-empty
         * title or callbackExtra gives 0. Otherwise the result is -1. Example: ContentType 4 with
         * a null title gives 9; ContentType 1 with title "News" gives 0; ContentType 0 with title
         * "" and callbackExtra "x" gives 0; a new DataBean() gives -1.
         */
        public int getBeanType() {

            // content types 2 and 4 map to item type 9
            if (ContentType == 2 || ContentType == 4) {
                return 9;
            }

            // TextUtils.isEmpty treats both null and "" as empty, but a single space is not empty.
            // A title of " " therefore still gives type 0.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(callbackExtra)) {
                return 0;
            } else {
                return -1;
            }

        }

        public int getBuryCount() {
            return buryCount;
        }

        public String getCallbackExtra() {
            return callbackExtra;
        }

        public int getClickCount() {
            return ClickCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getContentType() {
            return ContentType;
        }

        public int getCornerStyle() {
            return CornerStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDiggCount() {
            return diggCount;
        }

        public int getGooglyPaly() {
            return googlyPaly;
        }

        public String getImageList() {
            return imageList;
        }

        public int getImageType() {
            return imageType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Returns the stored array itself, so writing into the result changes this bean.
         */
        public String[] getImgRes() {
            return imgRes;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Recomputed on every call instead of cached. Changing ContentType, title or callbackExtra
         * after the row is added to a list changes the type the adapter reads for it the next time
         * it asks.
         */
        @Override
        public int getItemType() {
            return getBeanType();
        }

        public String getKeyword() {
            return Keyword;
        }

        public int getLayoutType() {
            return LayoutType;
        }

        public String getNid() {
            return nid;
        }

        public String getPackName() {
            return packName;
        }

        public String getPublistTime() {
            return publistTime;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoWatchCount() {
            return videoWatchCount;
        }

        /**
         * Uses only title and source, matching equals, so equal beans hash alike. A null one
         * counts as 0. Example: title "a" (hash 97) and source
         * "b" (hash 98) give 31 * 97 + 98 = 3105. Changing title or source after the bean goes
         * into a HashSet, or becomes a HashMap key, leaves it in the wrong bucket, and it can no
         * longer be found.
         */
        @Override
        public int hashCode() {
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (source != null ? source.hashCode() : 0);
            return result;
        }

        public boolean isAddToAdList() {
            return isAddToAdList;
        }

        public boolean isAdvert() {
            return isAdvert;
        }

        public boolean isBackUpAd() {
            return isBackUpAd;
        }

        public boolean isHasRead() {
            return hasRead;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        /**
         * Same field as isAdvert, so both getters return the same value.
         */
        public boolean isIsAdvert() {
            return isAdvert;
        }

        public boolean isSelfAd() {
            return isSelfAd;
        }

        /**
         * Two rows are equal when title and source match, whatever nid, ad or count fields say.
         * List.contains, indexOf and remove therefore treat such rows as duplicates. Because
         * getClass is used rather than instanceof, a subclass instance never equals a plain
         * DataBean. A null title or source equals only another null one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return TextUtils.equals(title, dataBean.title) && TextUtils.equals(source, dataBean.source);
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setAdContent(AdContent adContent) {
            this.adContent = adContent;
        }

        public void setAdSourceItem(String adSourceItem) {
            this.adSourceItem = adSourceItem;
        }

        public void setAdSourceType(int adSourceType) {
            this.adSourceType = adSourceType;
        }

        public void setAddToAdList(boolean addToAdList) {
            isAddToAdList = addToAdList;
        }

        public void setAdsCode(String adsCode) {
            this.adsCode = adsCode;
        }

        public void setAdsID(String adsID) {
            this.adsID = adsID;
        }

        /**
         * Writes the same field as setIsAdvert; whichever of the two is called last decides the
         * value.
         */
        public void setAdvert(boolean advert) {
            isAdvert = advert;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppSize(int appSize) {
            this.appSize = appSize;
        }

        public void setBackUpAd(boolean backUpAd) {
            isBackUpAd = backUpAd;
        }

        public void setBuryCount(int buryCount) {
            this.buryCount = buryCount;
        }

        public void setCallbackExtra(String callbackExtra) {
            this.callbackExtra = callbackExtra;
        }

        public void setClickCount(int clickCount) {
            ClickCount = clickCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Changes the row type at once through getBeanType. Example: setContentType(4) on a news
         * row with a title makes getItemType return 9 instead of 0; setting it back to 0 restores
         * 0.
         */
        public void setContentType(int contentType) {
            ContentType = contentType;
        }

        public void setCornerStyle(int cornerStyle) {
            CornerStyle = cornerStyle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setDiggCount(int diggCount) {
            this.diggCount = diggCount;
        }

        public void setGooglyPaly(int googlyPaly) {
            this.googlyPaly = googlyPaly;
        }

        public void setHasRead(boolean hasRead) {
            this.hasRead = hasRead;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Keeps a reference to the given array, not a copy; a null argument makes toString print
         * "null" for imgRes.
         */
        public void setImgRes(String[] imgRes) {
            this.imgRes = imgRes;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIsAdvert(boolean advert) {
            isAdvert = advert;
        }

        public void setKeyword(String keyword) {
            Keyword = keyword;
        }

        public void setLayoutType(int layoutType) {
            LayoutType = layoutType;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public void setPublistTime(String publistTime) {
            this.publistTime = publistTime;
        }

        public void setSelfAd(boolean selfAd) {
            isSelfAd = selfAd;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Besides changing equality and hashing, this can change the row type. Setting the title
         * to "" or null on a row with no callbackExtra and ContentType other than 2 or 4 makes
         * getItemType return -1.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoWatchCount(String videoWatchCount) {
            this.videoWatchCount = videoWatchCount;
        }

        @Override
        public String toString() {
            // Prints only part of the state. ContentType, the app fields and adContent are left
            // out, so this output alone cannot show why a row reported type 9. Arrays.toString
            // prints the elements of imgRes, or "null" for a null array.
            return "DataBean{" +
                    "description='" + description + '\'' +
                    ", diggCount=" + diggCount +
                    ", buryCount=" + buryCount +
                    ", commentCount=" + commentCount +
                    ", hasVideo=" + hasVideo +
                    ", videoWatchCount='" + videoWatchCount + '\'' +
                    ", videoDuration='" + videoDuration + '\'' +
                    ", isAdvert=" + isAdvert +
                    ", type='" + type + '\'' +
                    ", nid='" + nid + '\'' +
                    ", title='" + title + '\'' +
                    ", source='" + source + '\'' +
                    ", publistTime='" + publistTime + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", imageType=" + imageType +
                    ", imageList='" + imageList + '\'' +
                    ", detailUrl='" + detailUrl + '\'' +
                    ", callbackExtra='" + callbackExtra + '\'' +
                    ", imgRes=" + Arrays.toString(imgRes) +
                    ", hasRead=" + hasRead +
                    ", adsID='" + adsID + '\'' +
                    ", adSourceType=" + adSourceType +
                    '}';
        }

        /**
         * Static nested class, so it holds no reference to a DataBean and can be built on its own.
         * Like DataBean, it stores every value exactly as set. It has no equals or hashCode of its
         * own, so two instances compare by identity.
         */
        public static class AdContent implements Serializable {

            private String adSource;
            private int adType;
            private String appIcon;
            private String appName;
            private String appVerCode;
            private String appVerName;
            private String bigImg;
            private String bottomText;
            private String btnName;
            private String category;
            private String classCode;
            private String des;
            private String detailUrl;
            private String downUrl;
            private String groupName;
            private String icon;
            private int adId;
            private int imgType;
            private String infoKey;
            private String informationType;
            private int isAuto;
            private int linkOpenType;
            private String md5;
            private String packName;
            private String pathUrl;
            private String placeId;
            private String placeName;
            private String prodId;
            private String searchKey;
            private double size;
            private String source;
            private String verName;
            private String webName;

            public String getAdSource() {
                return adSource;
            }

            public int getAdType() {
                return adType;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppVerCode() {
                return appVerCode;
            }

            public String getAppVerName() {
                return appVerName;
            }

            public String getBigImg() {
                return bigImg;
            }

            public String getBottomText() {
                return bottomText;
            }

            public String getBtnName() {
                return btnName;
            }

            public String getCategory() {
                return category;
            }

            public String getClassCode() {
                return classCode;
            }

            public String getDes() {
                return des;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getIcon() {
                return icon;
            }

            /**
             * Reads the field adId; the accessor name and the field name differ, so searching for
             * "adId" misses this getter.
             */
            public int getId() {
                return adId;
            }

            public int getImgType() {
                return imgType;
            }

            /**
             * Reads the field infoKey, though the method spells it with a lower-case k.
             */
            public String getInfokey() {
                return infoKey;
            }

            public String getInformationType() {
                return informationType;
            }

            public int getIsAuto() {
                return isAuto;
            }

            public int getLinkOpenType() {
                return linkOpenType;
            }

            public String getMd5() {
                return md5;
            }

            public String getPackName() {
                return packName;
            }

            /**
             * Reads the field pathUrl, though the method spells it with a lower-case u.
             */
            public String getPathurl() {
                return pathUrl;
            }

            public String getPlaceId() {
                return placeId;
            }

            public String getPlaceName() {
                return placeName;
            }

            public String getProdId() {
                return prodId;
            }

            public String getSearchKey() {
                return searchKey;
            }

            /**
             * A double rather than an int like the other numeric fields; it is 0.0 until setSize
             * is called.
             */
            public double getSize() {
                return size;
            }

            public String getSource() {
                return source;
            }

            public String getVerName() {
                return verName;
            }

            public String getWebName() {
                return webName;
            }

            public void setAdSource(String adSource) {
                this.adSource = adSource;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setAppVerCode(String appVerCode) {
                this.appVerCode = appVerCode;
            }

            public void setAppVerName(String appVerName) {
                this.appVerName = appVerName;
            }

            public void setBigImg(String bigImg) {
                this.bigImg = bigImg;
            }

            public void setBottomText(String bottomText) {
                this.bottomText = bottomText;
            }

            public void setBtnName(String btnName) {
                this.btnName = btnName;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * Writes the field adId, matching getId.
             */
            public void setId(int id) {
                this.adId = id;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }

            /**
             * Writes the field infoKey, matching getInfokey.
             */
            public void setInfokey(String infokey) {
                this.infoKey = infokey;
            }

            public void setInformationType(String informationType) {
                this.informationType = informationType;
            }

            public void setIsAuto(int isAuto) {
                this.isAuto = isAuto;
            }

            public void setLinkOpenType(int linkOpenType) {
                this.linkOpenType = linkOpenType;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public void setPackName(String packName) {
                this.packName = packName;
            }

            /**
             * Writes the field pathUrl, matching getPathurl.
             */
            public void setPathurl(String pathurl) {
                this.pathUrl = pathurl;
            }

            public void setPlaceId(String placeId) {
                this.placeId = placeId;
            }

            public void setPlaceName(String placeName) {
                this.placeName = placeName;
            }

            public void setProdId(String prodId) {
                this.prodId = prodId;
            }

            public void setSearchKey(String searchKey) {
                this.searchKey = searchKey;
            }

            public void setSize(double size) {
                this.size = size;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setVerName(String verName) {
                this.verName = verName;
            }

            public void setWebName(String webName) {
                this.webName = webName;
            }
        }
    }

}
