/*
 * Gson fills the private fields by reflection, so there are no setters and the field names must
 * match the keys. A missing key leaves null or 0. size and createtime are longs.
 */
package lib.base.app.module.bean;

/**
 * A downloaded video's info file in the Tudou offline folder, read with Gson: the field names are
 * the JSON keys. savepath is the video file; seconds is the length in seconds.
 */
public class TudouVideoInfo {
    private long size;
    private String title;
    private String savepath;
    private int seconds;
    private long createtime;

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getSavepath() {
        return savepath;
    }

    public int getSeconds() {
        return seconds;
    }

    public long getCreatetime() {
        return createtime;
    }
}
