/*
 * Gson fills the private fields by reflection, so there are no setters and the field names must
 * match the keys. A missing key leaves null or 0. imgUrl is kept as read.
 */
package lib.base.app.module.bean;

/**
 * A downloaded video's info file in the Youku offline folder, read with Gson: the field names are
 * the JSON keys. seconds is the length in seconds; createtime is in milliseconds.
 */
public class YoukuVideoInfo {
    private long size;
    private String title;
    private String imgUrl;
    private int seconds;
    private long createtime;

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public long getCreatetime() {
        return createtime;
    }
}
