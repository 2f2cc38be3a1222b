/*
 * Holds an app's package name and size, both fixed at construction. downCount stays 0 until
 * setDownCount is called.
 */
package app.core.base.clean.model;

/**
 * An installed user app: its package name, its size in bytes, and downCount, the size of the
 * cached junk found for it.
 */
public class AppInfo {
    private String packName;
    private long size;
    private long downCount;

    public AppInfo(String packName, long size) {
        this.packName = packName;
        this.size = size;
    }

    public String getPackName() {
        return packName;
    }

    public long getSize() {
        return size;
    }

    public long getDownCount() {
        return downCount;
    }

    public void setDownCount(long downCount) {
        this.downCount = downCount;
    }
}
