/*
 * Holds one row of the file list: the File shown, a free-text content field, and the two flags
 * that the adapter reads and writes for selection mode.
 */
package com.valtevex.aimanager.manager.filemanager;

import java.io.File;
import java.io.Serializable;

public class FileManagerFileManagerInfo7 implements Serializable {
    private boolean isPicLoadFail = false;

    private File file;

    private String content;

    /**
     * When true the adapter shows this row's checkbox; a long press sets it on every row in the
     * list.
     */
    private boolean showCheckBox;

    private boolean isChecked;

    public String getContent() {
        return content;
    }

    public File getFile() {
        return file;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isPicLoadFail() {
        return this.isPicLoadFail;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPicLoadFaile(boolean isPicLoadFail) {
        this.isPicLoadFail = isPicLoadFail;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public String toString() {
        // Only the checked flag is included in the text.
        return "WxManagerWxClearInfo5{" +
                ", isChecked=" + isChecked +
                '}';
    }

}
