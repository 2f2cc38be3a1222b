/*
 * Holds one photo group's display texts, its photo count and sizes, and the month headers
 * FileListFragment lists; title and realName are fixed at construction, while the rest is filled
 * in later, with FileListFragment writing selectSize whenever the checked photos change.
 */
package app.base.core.feature.filelist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One group card of the photo clean screen (old photos, screenshots, an album…). Its list holds
 * FileManagerPhotoMonthHeadInfo7 headers, newest month first, each with its photos as sub items.
 */
public class FileGroupItem {
    private String title;
    /**
     * Null until setDesc is called.
     */
    private String desc;
    /**
     * The tag FileListFragment opens the group by.
     */
    private String realName;
    private int totalNum;
    private long totalSize;
    /**
     * The summed size of the checked photos in every month of the group, collapsed months
     * included, as worked out by FileListFragment.click.
     */
    private long selectSize;
    /**
     * Created empty and never replaced, so callers fill it through getList and everyone shares
     * this one list.
     */
    private List<MultiItemEntity> list = new ArrayList<>();

    public FileGroupItem(String title, String realName) {
        this.title = title;
        this.realName = realName;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRealName() {
        return realName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public List<MultiItemEntity> getList() {
        return list;
    }
}
