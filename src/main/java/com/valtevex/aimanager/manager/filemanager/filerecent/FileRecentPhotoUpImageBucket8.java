/*
 * Serializable record of one photo album: its name, the image items in it, a count and a total
 * size, reachable through public fields or through getters and setters. The count and size are
 * stored apart from imageList, and nothing here recomputes them when the list changes.
 */
package com.valtevex.aimanager.manager.filemanager.filerecent;

import java.io.Serializable;
import java.util.List;

/**
 * 图片相册
 */
public class FileRecentPhotoUpImageBucket8 implements Serializable {
    private static final long serialVersionUID = -1758685216760809728L;
    /**
     * 这个相册下面的所有图片集合
     */
    public List<FileRecentPhotoUpImageItem8> imageList;
    /**
     * 数量
     */
    public int count = 0;
    /**
     * 这个相册的名字
     */
    public String bucketName;
    /**
     * Unlike the other fields this one is private, so it is read and written only through getSize
     * and setSize.
     */
    private long Size;

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public List<FileRecentPhotoUpImageItem8> getImageList() {
        return imageList;
    }

    public long getSize() {
        return Size;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageList(List<FileRecentPhotoUpImageItem8> imageList) {
        this.imageList = imageList;
    }

    public void setSize(long Size) {
        this.Size = Size;
    }
}
