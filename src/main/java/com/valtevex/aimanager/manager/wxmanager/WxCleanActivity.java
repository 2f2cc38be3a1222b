/*
 * Fills the junk list with WeChat folders. scanItems finds the account folders under
 * Tencent/MicroMsg and feeds each kind's folders into GarbageListActivity.addFiles, with a filter
 * where one is needed. It returns the five kinds in a fixed order, and onItemsLoaded then scrolls
 * to the row the setPage extra asks for.
 */
package com.valtevex.aimanager.manager.wxmanager;

import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat files: the WeChat junk by kind, from the folders the file manager page counts. The rows
 * follow the pages the extra setPage names (0 images, 1 video, 2 voice, 3 files and downloads),
 * then emoji; setPage scrolls to its row.
 */
public class WxCleanActivity extends GarbageListActivity {

    @Override
    protected String getDefaultTitle() {
        return "微信清理";
    }

    @Override
    protected List<WechatGarbageItem> scanItems() {
        List<WechatGarbageItem> list = new ArrayList<>();
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        File weChat = new File(sd + "/Tencent/MicroMsg");
        // Without the MicroMsg folder an empty list is returned, so the screen shows its no-files
        // text.
        if (!weChat.exists()) return list;

        // Account folders are the subfolders whose names are exactly 32 characters long.
        List<File> accounts = new ArrayList<>();
        File[] dirs = weChat.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && dir.getName().length() == 32) accounts.add(dir);
            }
        }

        WechatGarbageItem image = new WechatGarbageItem("图片");
        WechatGarbageItem video = new WechatGarbageItem("视频");
        WechatGarbageItem voice = new WechatGarbageItem("语音");
        WechatGarbageItem file = new WechatGarbageItem("文件");
        WechatGarbageItem emoji = new WechatGarbageItem("表情");
        // Video folders also hold .jpg thumbnails, which are not counted as video.
        FileFilter noJpg = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Uses contains rather than endsWith, so any name with .jpg in it is left out,
                // such as a.jpg.tmp.
                return !f.getName().contains(".jpg");
            }
        };
        // An emoji counts when it is a _cover file or has one beside it.
        FileFilter withCover = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Example: with x and x_cover both present, both are counted; a lone y with no
                // y_cover is not.
                return f.getAbsolutePath().endsWith("_cover") || new File(f.getAbsolutePath() + "_cover").exists();
            }
        };
        // This cache folder lies outside the account folders, so it is added once, before the
        // loop.
        addFiles(video, new File(sd + "/Android/data/com.tencent.mm/files/VideoCache"), noJpg);
        for (File account : accounts) {
            addFiles(image, new File(account, "image2"), null);
            addFiles(video, new File(account, "video"), noJpg);
            addFiles(voice, new File(account, "voice2"), null);
            addFiles(emoji, new File(account, "emoji"), withCover);
        }
        // These folders sit directly under MicroMsg, so they are counted once and not per account.
        addFiles(file, new File(weChat, "WeiXin"), null);
        addFiles(file, new File(weChat, "Download"), null);
        addFiles(file, new File(weChat, "game"), null);
        addFiles(file, new File(weChat, "music"), null);

        // The order of adding is the row order that setPage indexes into.
        list.add(image);
        list.add(video);
        list.add(voice);
        list.add(file);
        list.add(emoji);
        return list;
    }

    @Override
    protected void onItemsLoaded() {
        // Defaults to 0, the first row; e.g. setPage 4 lands on emoji.
        listView.setSelection(getIntent().getIntExtra("setPage", 0));
    }
}
