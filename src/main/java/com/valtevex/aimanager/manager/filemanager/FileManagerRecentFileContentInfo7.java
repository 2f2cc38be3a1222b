/*
 * Child row model for a recent-files list that is grouped under FileManagerRecentHeadInfo7
 * headers. Besides file data such as url, size, time and type, it carries fields for images,
 * videos and packages, a checked flag, and a reference to its header. getItemType turns the
 * numeric fileType into a view type for a multi-type adapter, kept apart from the headers' type 1.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FileManagerRecentFileContentInfo7 implements MultiItemEntity, Serializable {
    private String imgUrl;
    private String title;
    private Drawable thumpVideoIcon;
    private int duration;
    private String packageName;
    private String verName;
    /**
     * The header this item sits under; callers set it, and the header class does not.
     */
    private FileManagerRecentHeadInfo7 headInfo;
    /**
     * A nested list of items of this same type, separate from the header's child list.
     */
    private List<FileManagerRecentFileContentInfo7> photos;
    private boolean isChecked;
    /**
     * Declared long, though only the values 1, 2 and 6 get their own view types.
     */
    private long fileType;
    private long fileSize;
    /**
     * Stores the given Date reference, and getFileTime returns that same object.
     */
    private Date fileTime;
    private String fileUrl;
    private String fromVideoSoure;
    private String thirdVideoUrl;

    public int getDuration() {
        return this.duration;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public Date getFileTime() {
        return this.fileTime;
    }

    public long getFileType() {
        return this.fileType;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getFromVideoSoure() {
        return this.fromVideoSoure;
    }

    public FileManagerRecentHeadInfo7 getHeadInfo() {
        return this.headInfo;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    /**
     * Maps fileType to a view type: 1 gives 3, 2 or 6 gives 4, and any other value, including the
     * default 0, gives 2. For example, fileType 6 yields 4 and fileType 5 yields 2. Type 1 is
     * never returned, so these rows never share the header layout.
     */
    @Override
    public int getItemType() {
        long fileType = this.fileType;
        if (fileType == 1L) {
            return 3;
        }
        if (fileType == 2L || fileType == 6L) {
            return 4;
        }
        return 2;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public List<FileManagerRecentFileContentInfo7> getPhotos() {
        return this.photos;
    }

    public String getThirdVideoUrl() {
        return this.thirdVideoUrl;
    }

    public Drawable getThumpVideoIcon() {
        return this.thumpVideoIcon;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVerName() {
        return this.verName;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileTime(Date fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileType(long fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFromVideoSoure(String fromVideoSoure) {
        this.fromVideoSoure = fromVideoSoure;
    }

    public void setHeadInfo(FileManagerRecentHeadInfo7 headInfo) {
        this.headInfo = headInfo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhotos(List<FileManagerRecentFileContentInfo7> photos) {
        this.photos = photos;
    }

    public void setThirdVideoUrl(String thirdVideoUrl) {
        this.thirdVideoUrl = thirdVideoUrl;
    }

    public void setThumpVideoIcon(Drawable thumpVideoIcon) {
        this.thumpVideoIcon = thumpVideoIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }
}
