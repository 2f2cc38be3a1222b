/*
 * A named bucket that gathers files and keeps a running byte total; callers fill it through
 * addFile and later read the list and the total back.
 */
package com.valtevex.aimanager.manager.wxmanager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One kind of junk in a list (a chat app's images, voice, ... or one uninstalled app's folder):
 * its name, the files or folders that make it up, and their size in bytes.
 */
public class WechatGarbageItem {
    private String name;
    private long allSize;
    private List<File> files = new ArrayList<>();

    public WechatGarbageItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getAllSize() {
        return allSize;
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Adds a file or folder to this kind and its size to the total.
     */
    public void addFile(File file, long size) {
        files.add(file);
        // Repeats are not checked: adding the same file twice lists it twice and counts its size
        // twice.
        allSize += size;
    }
}
