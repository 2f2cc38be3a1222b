/*
 * Plain holder for one cached short video. The loader fills the fields through the setters, the
 * grid adapter reads them back, and checked carries the row's selection state between the two.
 */
package com.valtevex.aimanager.manager.videomanager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One short-video cache file found by VideoManagerMusicLoader3.getShortVideoList: its path, size,
 * time and the app it came from. In the grid adapter it is a child row.
 */
public class VideoManagerShortVideoInfo3 implements MultiItemEntity {
    private String title;
    private String url;
    /**
     * Both size and updateTime are stored as given; no unit conversion happens in this class.
     */
    private long size;
    private long updateTime;
    private String fromSoure;
    private int videoType;
    private boolean checked;

    /**
     * The child row type of VideoManagerGridViewExpandableItemAdapter3 (its TYPE_ITEM).
     */
    @Override
    public int getItemType() {
        // Constant for every instance whatever its fields hold, so changing it changes the row
        // type of every short video at once.
        return 2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getFromSoure() {
        return fromSoure;
    }

    public void setFromSoure(String fromSoure) {
        this.fromSoure = fromSoure;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
