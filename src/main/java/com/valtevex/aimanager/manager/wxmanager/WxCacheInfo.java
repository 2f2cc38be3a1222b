/*
 * An immutable pair set once in the constructor, a package name and a cache size, with getters and
 * no other logic.
 */
package com.valtevex.aimanager.manager.wxmanager;

/**
 * The cache of one app on external storage: its package name and the size of its cache in bytes.
 */
public class WxCacheInfo {
    private String packageName;
    private long garbageSize;

    public WxCacheInfo(String packageName, long garbageSize) {
        this.packageName = packageName;
        this.garbageSize = garbageSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getGarbageSize() {
        return garbageSize;
    }
}
