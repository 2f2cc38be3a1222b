/*
 * Serializable entry for one file search result: the File itself plus flags for selection, picture
 * load failure and checkbox visibility. The search result adapter reads getFile to draw the row
 * and changes isChecked as the user ticks or long-presses it.
 */
package com.valtevex.aimanager.manager.filemanager.filesearcher;

import java.io.File;
import java.io.Serializable;

public class FileManagerFileSearchResultInfo7 implements Serializable {
    /**
     * 是否选中
     */
    private boolean isChecked;
    /**
     * 图片是否加载失败
     */
    private boolean isPicLoadFail = false;
    private boolean showCheckBox;
    private File file;

    public File getFile() {
        return file;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isPicLoadFail() {
        return isPicLoadFail;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Stores the flag that isPicLoadFail returns; it stays false until this is called.
     */
    public void setPicLoadFaile(boolean picLoadFaile) {
        isPicLoadFail = picLoadFaile;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public String toString() {
        return "FileManagerFileSearchResultInfo7{" +
                "isChecked=" + isChecked +
                ", isPicLoadFail=" + isPicLoadFail +
                ", showCheckBox=" + showCheckBox +
                ", file=" + file +
                '}';
    }
}
