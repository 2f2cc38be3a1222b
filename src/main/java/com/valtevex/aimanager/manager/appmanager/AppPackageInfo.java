/*
 * Holds a path and a byte size that the constructor sets once and that only the two getters read
 * back.
 */
package com.valtevex.aimanager.manager.appmanager;

/**
 * An install package (.apk file) found on storage: its path and size in bytes.
 */
public class AppPackageInfo {
    private String filePath;
    private long totalSize;

    public AppPackageInfo(String filePath, long totalSize) {
        this.filePath = filePath;
        this.totalSize = totalSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
