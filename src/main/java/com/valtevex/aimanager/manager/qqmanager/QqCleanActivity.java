/*
 * Fills the inherited garbage list with seven QQ junk categories, then scrolls to the one the
 * intent names. scanItems gathers folders from external storage and from QQ's app-data folder into
 * one item per category. The order in which the items are added is the row order that PAGE_ROWS
 * and onItemsLoaded rely on.
 */
package com.valtevex.aimanager.manager.qqmanager;

import android.os.Environment;

import com.valtevex.aimanager.manager.wxmanager.GarbageListActivity;
import com.valtevex.aimanager.manager.wxmanager.WechatGarbageItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * QQ files: the QQ junk by kind, from the folders the file manager page counts. The extras
 * setPage and setSmallPage name the kind to open on (0 short video; 1 disk cache or images; 2
 * favorites or emotions; 3 voice; 4 received files), and the list scrolls to its row.
 */
public class QqCleanActivity extends GarbageListActivity {
    /** The first row of each page; setSmallPage counts on from it. */
    private static final int[] PAGE_ROWS = {0, 1, 3, 5, 6};

    @Override
    protected String getDefaultTitle() {
        return "QQ清理";
    }

    @Override
    protected List<WechatGarbageItem> scanItems() {
        List<WechatGarbageItem> list = new ArrayList<>();
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        File qq = new File(sd + "/Tencent/MobileQQ");
        File qqData = new File(sd + "/Android/data/com.tencent.mobileqq");
        // Returns an empty list when neither the external QQ folder nor the app-data one exists.
        if (!qq.exists() && !new File(qqData, "Tencent/MobileQQ").exists()) return list;

        // Account folders are under /Tencent/MobileQQ, named with 5 to 16 digits.
        List<String> accounts = new ArrayList<>();
        // Accounts are read only from the external folder. If only the app-data folder exists,
        // dirs is null, no accounts are found, and the voice and per-account video folders are not
        // added.
        File[] dirs = qq.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // Accepts 5 to 16 characters that are all digits: 12345 is kept, while 1234 and
                // abc12345 are not.
                if (dir.getName().length() >= 5 && dir.getName().length() <= 16 && dir.getName().matches("[0-9]*")) {
                    accounts.add(dir.getName());
                }
            }
        }

        WechatGarbageItem shortVideo = new WechatGarbageItem("短视频");
        WechatGarbageItem diskCache = new WechatGarbageItem("磁盘缓存");
        WechatGarbageItem images = new WechatGarbageItem("图片");
        WechatGarbageItem favorite = new WechatGarbageItem("收藏");
        WechatGarbageItem emotion = new WechatGarbageItem("表情");
        WechatGarbageItem ptt = new WechatGarbageItem("语音");
        WechatGarbageItem fileRecv = new WechatGarbageItem("接收的文件");
        // Short video thumbnails (.jpg files and the thumbs folder) are not counted.
        FileFilter noThumbs = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Matches .jpg anywhere in the name, so a.jpg.tmp is left out too.
                return !f.getName().contains(".jpg") && !f.getAbsolutePath().contains("/MobileQQ/shortvideo/thumbs");
            }
        };
        addFiles(shortVideo, new File(qq, "shortvideo"), noThumbs);
        addFiles(shortVideo, new File(qqData, "Tencent/MobileQQ/shortvideo"), noThumbs);
        // Each account adds its own video cache folder and voice folder.
        for (String account : accounts) {
            addFiles(shortVideo, new File(qqData, "cache/superplayer/" + account), noThumbs);
            addFiles(ptt, new File(qq, account + "/ptt"), null);
        }
        addFiles(diskCache, new File(qq, "diskcache"), null);
        addFiles(images, new File(sd + "/Tencent/QQ_Images"), null);
        addFiles(favorite, new File(sd + "/Tencent/QQ_Favorite"), null);
        addFiles(emotion, new File(qq, ".emotionsm"), null);
        addFiles(fileRecv, new File(sd + "/Tencent/QQfile_recv"), null);
        addFiles(fileRecv, new File(qqData, "Tencent/QQfile_recv"), null);

        // Row order: 0 short video, 1 disk cache, 2 images, 3 favorites, 4 emotions, 5 voice, 6
        // received files. Changing the order of these adds means changing PAGE_ROWS too.
        list.add(shortVideo);
        list.add(diskCache);
        list.add(images);
        list.add(favorite);
        list.add(emotion);
        list.add(ptt);
        list.add(fileRecv);
        return list;
    }

    @Override
    protected void onItemsLoaded() {
        int page = getIntent().getIntExtra("setPage", 0);
        // A page outside 0–4 leaves the list where it is.
        if (page >= 0 && page < PAGE_ROWS.length) {
            // Page 2 with setSmallPage 1 selects row 3 + 1 = 4, the emotions row; setSmallPage
            // itself is not range-checked.
            listView.setSelection(PAGE_ROWS[page] + getIntent().getIntExtra("setSmallPage", 0));
        }
    }
}
