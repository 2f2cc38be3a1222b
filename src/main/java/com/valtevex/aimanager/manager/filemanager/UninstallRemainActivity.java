/*
 * Gives GarbageListActivity a title and the rows that scanItems finds.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.os.Environment;

import com.app.core.feature.common.util.AppUtil;
import com.blankj.utilcode.util.FileUtils;
import com.valtevex.aimanager.manager.wxmanager.GarbageListActivity;
import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uninstall leftovers: the folders under Android/data on external storage whose app is no longer
 * installed, one row each with its size; cleaning deletes the selected folders.
 */
public class UninstallRemainActivity extends GarbageListActivity {

    @Override
    protected String getDefaultTitle() {
        return "卸载残留";
    }

    @Override
    protected List<WechatGarbageItem> scanItems() {
        List<WechatGarbageItem> list = new ArrayList<>();
        File[] dirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        // listFiles gives null when the folder is missing or unreadable; the list is then empty.
        if (dirs == null) return list;
        for (File dir : dirs) {
            // Each folder name is taken as a package name. Only folders whose package is not
            // installed count, and each becomes one row holding the whole folder and its total
            // size.
            if (dir.isDirectory() && !AppUtil.isAppInstalled(this, dir.getName())) {
                WechatGarbageItem item = new WechatGarbageItem(dir.getName());
                item.addFile(dir, FileUtils.getLength(dir));
                list.add(item);
            }
        }
        return list;
    }
}
