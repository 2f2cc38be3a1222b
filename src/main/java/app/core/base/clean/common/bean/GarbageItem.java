/*
 * Mutable state of one grid cell that a scan updates in place. totalSize and scanFinish are set
 * when its scan ends, and lastSize, notice and red_point are set as the cell is compared and
 * badged.
 */
package app.core.base.clean.common.bean;

/**
 * One category cell of the file manager grid (also known as BigGarbageItem): its tag and name,
 * icon, the total size found by the last scan, the baseline size it is compared with (-1 when none
 * was stored), whether its scan has finished, the badge it carries (0 none, 1 "占用多", 2 "增长快")
 * and whether its red dot shows.
 */
public class GarbageItem {
    private String tag;
    private String name;
    private long totalSize;
    private boolean scanFinish;
    /**
     * Holds 0, 1 or 2 as the class comment lists; nothing here checks the range.
     */
    private int notice;
    /**
     * The drawable resource id of the cell's icon.
     */
    private int resoureId;
    /**
     * Check for -1 before comparing, since totalSize minus -1 would read as growth.
     */
    private long lastSize;
    /**
     * Starts false; no constructor parameter sets it.
     */
    private boolean red_point;

    /**
     * Takes every field except red_point.
     */
    public GarbageItem(String tag, String name, long totalSize, boolean scanFinish, int notice, int resoureId, long lastSize) {
        this.tag = tag;
        this.name = name;
        this.totalSize = totalSize;
        this.scanFinish = scanFinish;
        this.notice = notice;
        this.resoureId = resoureId;
        this.lastSize = lastSize;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getResoureId() {
        return resoureId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getLastSize() {
        return lastSize;
    }

    public void setLastSize(long lastSize) {
        this.lastSize = lastSize;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public boolean isScanFinish() {
        return scanFinish;
    }

    public void setScanFinish(boolean scanFinish) {
        this.scanFinish = scanFinish;
    }

    public boolean isRed_point() {
        return red_point;
    }

    public void setRed_point(boolean red_point) {
        this.red_point = red_point;
    }
}
