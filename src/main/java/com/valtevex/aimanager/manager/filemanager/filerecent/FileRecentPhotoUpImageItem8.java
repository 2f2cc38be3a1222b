/*
 * Serializable record of one image: its id, path, size, date and a selection flag, read and
 * written through plain getters and setters. Only checked has a default, false, so a new item
 * starts unselected; the other fields stay null or zero until they are set.
 */
package com.valtevex.aimanager.manager.filemanager.filerecent;

import java.io.Serializable;
import java.util.Date;

public class FileRecentPhotoUpImageItem8 implements Serializable {
    /**
     * A fixed serial version lets stored items be read back as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 8231097813130039782L;
    /**
     * 图片ID
     */
    private String imageId;
    /**
     * 图片路径
     */
    private String imagePath;
    /**
     * 文件大小
     */
    private long size;
    /**
     * 日期
     */
    private Date date;
    /**
     * 该图片是否被选中
     */
    private boolean checked = false;

    public boolean getChecked() {
        return checked;
    }

    public Date getDate() {
        return date;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getSize() {
        return size;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Prints all five fields; the checked flag appears under the label Selected.
     */
    @Override
    public String toString() {
        return "FileRecentPhotoUpImageItem8{" +
                "imageId='" + imageId + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", Selected=" + checked +
                ", date=" + date +
                ", size=" + size +
                '}';
    }
}
