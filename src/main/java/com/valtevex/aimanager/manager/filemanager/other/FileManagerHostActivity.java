/*
 * Reads the media store's images on a background task and sorts them into three suggested groups
 * (old, similar, screenshots) and one group per folder. Each group is a list of month headers
 * holding its own copies of the photos. The group lists are filled and changed only in main-thread
 * callbacks; showGroups recounts them and refreshes both adapters. deletePhotos and deletePhoto
 * remove media store rows and files, then removePhotos prunes every group by path. Opening a list
 * through addFragment and returning to the cards both reset selectedCount and selectedSize.
 */
package com.valtevex.aimanager.manager.filemanager.other;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerPhotoMonthHeadInfo7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerPhotoOthersAdapter7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerPhotoSuggestAdapter7;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.base.core.feature.filelist.FileGroupItem;
import app.util.async.AsyncRunner;
import lib.cleaner.app.feature.common.util.FileUtils;

/**
 * 照片清理: the photos of the media store in suggested groups (old photos, similar photos,
 * screenshots) and in one group per album. A group opens as a FileListFragment (addFragment) over
 * the cards; selectedCount and selectedSize hold what is checked in the open list.
 */
public class FileManagerHostActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Passed only to the suggested-groups adapter.
     */
    private static final String TAG_SUGGEST = "photo_suggest";
    /**
     * These tags serve as the realName of the suggested groups, and getGroup finds groups by them.
     * Album groups use their folder path as realName instead.
     */
    public static final String TAG_OLD = "photo_old";
    public static final String TAG_SIMILAR = "photo_similar";
    public static final String TAG_SCREENSHOT = "photo_screenshot";
    /**
     * A photo last changed longer ago than this is an old photo (旧时光).
     */
    public static final long OLD_PHOTO_AGE = 365L * 24 * 60 * 60 * 1000;
    /**
     * Photos of one album taken at most this far apart, one after another, are similar shots.
     */
    public static final long SIMILAR_INTERVAL = 10 * 1000;

    /**
     * This class only resets these to zero, when a list opens and when the last list closes; it
     * never reads them.
     */
    public int selectedCount;
    public long selectedSize;

    private TextView titleView;
    private TextView summaryView;
    /**
     * After loading, this holds exactly three groups in the order old, similar, screenshots. Both
     * lists are refilled in place and never reassigned, since the adapters received them in
     * onCreate.
     */
    private final ArrayList<FileGroupItem> suggestGroups = new ArrayList<>();
    private final ArrayList<FileGroupItem> otherGroups = new ArrayList<>();
    private FileManagerPhotoSuggestAdapter7 suggestAdapter;
    private FileManagerPhotoOthersAdapter7 othersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_photo_clean_photo);
        titleView = findViewById(R.id.filemanager_photo_title_photo);
        summaryView = findViewById(R.id.filemanager_photo_summary_photo);
        findViewById(R.id.filemanager_photo_back_photo).setOnClickListener(this);

        suggestAdapter = new FileManagerPhotoSuggestAdapter7(this, suggestGroups, TAG_SUGGEST);
        RecyclerView suggestList = findViewById(R.id.filemanager_photo_suggest_list_photo);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestList.setNestedScrollingEnabled(false);
        suggestList.setAdapter(suggestAdapter);
        othersAdapter = new FileManagerPhotoOthersAdapter7(this, otherGroups);
        RecyclerView othersList = findViewById(R.id.filemanager_photo_others_list_photo);
        othersList.setLayoutManager(new LinearLayoutManager(this));
        othersList.setNestedScrollingEnabled(false);
        othersList.setAdapter(othersAdapter);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The listener fires on every push and pop, but acts only once the last list has
                // been popped.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    // Back on the cards: they show what the closed list selected or deleted.
                    titleView.setText(R.string.photo_clean_title_photo);
                    selectedCount = 0;
                    selectedSize = 0;
                    // Recounting from the data picks up any deletions made while the list was
                    // open.
                    showGroups();
                }
            }
        });
        loadPhotos();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filemanager_photo_back_photo) {
            onBackPressed();
        }
    }

    /**
     * Shows fragment over the cards, titled title; back closes it.
     */
    public void addFragment(Fragment fragment, String title) {
        selectedCount = 0;
        selectedSize = 0;
        titleView.setText(title);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.filemanager_photo_container_photo, fragment)
                .addToBackStack(title)
                .commit();
    }

    /**
     * The group FileListFragment opens by its tag (FileGroupItem.getRealName), or null.
     */
    public FileGroupItem getGroup(String realName) {
        // Suggested groups are searched first and the first match wins. Both lists are empty until
        // loading finishes, so null is returned before then.
        for (FileGroupItem group : suggestGroups) {
            if (group.getRealName().equals(realName)) {
                return group;
            }
        }
        for (FileGroupItem group : otherGroups) {
            if (group.getRealName().equals(realName)) {
                return group;
            }
        }
        return null;
    }

    private void loadPhotos() {
        summaryView.setText(R.string.photo_scanning_photo);
        // The background task fills these local lists. The fields shown by the adapters are
        // changed only in the second callback.
        final ArrayList<FileGroupItem> suggest = new ArrayList<>();
        final ArrayList<FileGroupItem> others = new ArrayList<>();
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // now is taken once, so every photo is compared against the same instant.
                groupPhotos(queryPhotos(), System.currentTimeMillis(), suggest, others);
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                suggestGroups.clear();
                suggestGroups.addAll(suggest);
                otherGroups.clear();
                otherGroups.addAll(others);
                showGroups();
            }
        });
    }

    /**
     * The media store's images whose file is there, newest first.
     */
    private List<WxManagerWxClearInfo5> queryPhotos() {
        List<WxManagerWxClearInfo5> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED};
        // Rows come newest first by DATE_MODIFIED; groupPhotos and findSimilar depend on that
        // order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // date_modified is in seconds.
                photos.add(newPhoto(path, cursor.getLong(1), cursor.getLong(2) * 1000));
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    private static WxManagerWxClearInfo5 newPhoto(String path, long size, long date) {
        WxManagerWxClearInfo5 photo = new WxManagerWxClearInfo5();
        photo.setFilePath(path);
        photo.setSize(size);
        photo.setDate(date);
        return photo;
    }

    /**
     * Fills suggest with the old, similar and screenshot groups and others with one group per
     * album (the photo's folder). photos come newest first. Each group has its own copies, so a
     * check in one list does not show in another.
     */
    static void groupPhotos(List<WxManagerWxClearInfo5> photos, long now, List<FileGroupItem> suggest, List<FileGroupItem> others) {
        // This is a single pass. One photo can land in old, screenshots and its album at the same
        // time.
        List<WxManagerWxClearInfo5> old = new ArrayList<>();
        List<WxManagerWxClearInfo5> screenshots = new ArrayList<>();
        Map<String, List<WxManagerWxClearInfo5>> albums = new LinkedHashMap<>();
        for (WxManagerWxClearInfo5 photo : photos) {
            // The comparison is strict. A photo is old only when now minus its date is more than
            // 31,536,000,000 ms.
            if (now - photo.getDate() > OLD_PHOTO_AGE) {
                old.add(photo);
            }
            // The word may appear anywhere in the path, including a folder name, so every photo in
            // a folder named Screenshots counts.
            if (photo.getFilePath().toLowerCase().contains("screenshot")) {
                screenshots.add(photo);
            }
            // The key is the full parent path. LinkedHashMap keeps insertion order, and photos
            // arrive newest first, so albums end up ordered by their newest photo.
            String album = new File(photo.getFilePath()).getParent();
            if (!albums.containsKey(album)) {
                albums.put(album, new ArrayList<WxManagerWxClearInfo5>());
            }
            albums.get(album).add(photo);
        }
        List<WxManagerWxClearInfo5> similar = new ArrayList<>();
        // This holds the original photo objects. newGroup tests membership with the same originals
        // before making copies.
        Set<WxManagerWxClearInfo5> optimal = new HashSet<>();
        for (List<WxManagerWxClearInfo5> album : albums.values()) {
            findSimilar(album, similar, optimal);
        }
        // Runs are collected album by album, so they are sorted again, newest first, across all
        // albums. newGroup needs date order to give each month one header.
        Collections.sort(similar, new Comparator<WxManagerWxClearInfo5>() {
            @Override
            public int compare(WxManagerWxClearInfo5 o1, WxManagerWxClearInfo5 o2) {
                return Long.compare(o2.getDate(), o1.getDate());
            }
        });
        suggest.add(newGroup("旧时光", TAG_OLD, old, optimal));
        suggest.add(newGroup("相似图片", TAG_SIMILAR, similar, optimal));
        suggest.add(newGroup("手机截图", TAG_SCREENSHOT, screenshots, optimal));
        for (Map.Entry<String, List<WxManagerWxClearInfo5>> album : albums.entrySet()) {
            // The title is the folder's own name, while realName is the full path. Two folders
            // with the same name in different places therefore stay separate groups.
            others.add(newGroup(new File(album.getKey()).getName(), album.getKey(), album.getValue(), optimal));
        }
    }

    /**
     * Adds to similar the runs of two or more photos of one album (newest first) each taken within
     * SIMILAR_INTERVAL of the one before; the biggest of each run, the one with the most detail,
     * goes to optimal.
     */
    private static void findSimilar(List<WxManagerWxClearInfo5> album, List<WxManagerWxClearInfo5> similar, Set<WxManagerWxClearInfo5> optimal) {
        List<WxManagerWxClearInfo5> run = new ArrayList<>();
        // The loop runs one step past the end with a null photo, which flushes the last run.
        for (int i = 0; i <= album.size(); i++) {
            WxManagerWxClearInfo5 photo = i < album.size() ? album.get(i) : null;
            // Example with dates newest first: 100000, 95000, 84000, 60000. The gap 5000 is at
            // most 10000, so the run grows to two. The gap 11000 breaks it, and that two-photo run
            // is kept. The later gaps start runs of one photo each, which are dropped.
            if (photo != null && (run.isEmpty() || run.get(run.size() - 1).getDate() - photo.getDate() <= SIMILAR_INTERVAL)) {
                run.add(photo);
                continue;
            }
            if (run.size() > 1) {
                // The size comparison is strict, so on a tie the newest photo of the run stays
                // best.
                WxManagerWxClearInfo5 best = run.get(0);
                for (WxManagerWxClearInfo5 shot : run) {
                    if (shot.getSize() > best.getSize()) {
                        best = shot;
                    }
                }
                optimal.add(best);
                similar.addAll(run);
            }
            run.clear();
            if (photo != null) {
                run.add(photo);
            }
        }
    }

    private static FileGroupItem newGroup(String title, String realName, List<WxManagerWxClearInfo5> photos, Set<WxManagerWxClearInfo5> optimal) {
        FileGroupItem group = new FileGroupItem(title, realName);
        // Calendar uses the device's default time zone, which decides where month boundaries fall.
        Calendar calendar = Calendar.getInstance();
        FileManagerPhotoMonthHeadInfo7 head = null;
        for (WxManagerWxClearInfo5 photo : photos) {
            calendar.setTimeInMillis(photo.getDate());
            // The header keeps the year less 1900 and the month from 0, as Date does.
            int year = calendar.get(Calendar.YEAR) - 1900;
            int month = calendar.get(Calendar.MONTH);
            // A new header starts whenever the year or month differs from the previous photo. With
            // date-ordered input, each month gets exactly one header.
            if (head == null || head.getYear() != year || head.getMonth() != month) {
                head = new FileManagerPhotoMonthHeadInfo7();
                head.setYear(year);
                head.setMonth(month);
                head.setExpanded(true);
                group.getList().add(head);
            }
            WxManagerWxClearInfo5 copy = newPhoto(photo.getFilePath(), photo.getSize(), photo.getDate());
            // Only the similar group marks its best shots. Copies of the same photos in other
            // groups stay unmarked.
            copy.setOptimal(TAG_SIMILAR.equals(realName) && optimal.contains(photo));
            head.addSubItem(copy);
        }
        recount(group);
        return group;
    }

    /**
     * Sums the sizes and selected sizes of each month and of the group, drops empty months and
     * sets the description of the suggested groups.
     */
    private static void recount(FileGroupItem group) {
        int totalNum = 0;
        long totalSize = 0;
        long selectSize = 0;
        Iterator<MultiItemEntity> rows = group.getList().iterator();
        while (rows.hasNext()) {
            // The cast holds because newGroup puts only month headers at the top level; the photos
            // live inside each header.
            FileManagerPhotoMonthHeadInfo7 head = (FileManagerPhotoMonthHeadInfo7) rows.next();
            // This removes months that removePhotos has emptied, so no header is shown without
            // photos.
            if (head.getSubItems() == null || head.getSubItems().isEmpty()) {
                rows.remove();
                continue;
            }
            long headSize = 0;
            long headSelect = 0;
            for (WxManagerWxClearInfo5 photo : head.getSubItems()) {
                headSize += photo.getSize();
                if (photo.isChecked()) {
                    headSelect += photo.getSize();
                }
            }
            head.setTotalSize(headSize);
            head.setSelectSize(headSelect);
            totalNum += head.getSubItems().size();
            totalSize += headSize;
            selectSize += headSelect;
        }
        group.setTotalNum(totalNum);
        group.setTotalSize(totalSize);
        group.setSelectSize(selectSize);
        // Only the old and similar groups get a description here; other groups keep whatever
        // description they already have.
        if (TAG_OLD.equals(group.getRealName())) {
            group.setDesc("一年前的照片，共" + totalNum + "张");
        } else if (TAG_SIMILAR.equals(group.getRealName())) {
            group.setDesc("相似的照片，共" + totalNum + "张");
        }
    }

    /**
     * Counts what each group holds now and shows it; the albums together hold every photo once.
     */
    public void showGroups() {
        // Totals are summed over the albums only, because the suggested groups overlap them. For
        // example, an old screenshot appears in old, screenshots and its album, but is counted
        // once.
        int totalNum = 0;
        long totalSize = 0;
        for (FileGroupItem group : suggestGroups) {
            recount(group);
        }
        for (FileGroupItem group : otherGroups) {
            recount(group);
            totalNum += group.getTotalNum();
            totalSize += group.getTotalSize();
        }
        summaryView.setText("共" + totalNum + "张照片，占用" + FileUtils.formetFileSize(totalSize, false));
        suggestAdapter.notifyDataSetChanged();
        othersAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the photos off the main thread, their media store rows and files, then takes the
     * ones gone from every group and runs done on the main thread.
     */
    public void deletePhotos(final List<String> paths, final Runnable done) {
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // This runs on the background task. removePhotos and done run in the second
                // callback.
                deleteFiles(paths);
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                removePhotos(paths);
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    /**
     * As deletePhotos for one photo, at once (the preview shows the next one right after).
     */
    public void deletePhoto(String path) {
        List<String> paths = Collections.singletonList(path);
        // Unlike deletePhotos, this runs on the caller's thread and prunes the groups before
        // returning.
        deleteFiles(paths);
        removePhotos(paths);
    }

    private void deleteFiles(List<String> paths) {
        ContentResolver resolver = getContentResolver();
        for (String path : paths) {
            // The media store row is matched by exact path, and the file is deleted separately.
            // Success is judged afterwards by removePhotos checking whether the file still exists.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
            new File(path).delete();
        }
    }

    /**
     * Takes out of every group the photos among paths whose file is gone; one that could not be
     * deleted stays listed.
     */
    private void removePhotos(List<String> paths) {
        Set<String> gone = new HashSet<>();
        for (String path : paths) {
            if (!new File(path).exists()) {
                gone.add(path);
            }
        }
        // Both lists are combined into a new list so a single loop covers them. Matching by path
        // removes every copy of a photo from all groups.
        List<FileGroupItem> groups = new ArrayList<>(suggestGroups);
        groups.addAll(otherGroups);
        for (FileGroupItem group : groups) {
            for (MultiItemEntity row : group.getList()) {
                Iterator<WxManagerWxClearInfo5> photos = ((FileManagerPhotoMonthHeadInfo7) row).getSubItems().iterator();
                while (photos.hasNext()) {
                    if (gone.contains(photos.next().getFilePath())) {
                        photos.remove();
                    }
                }
            }
        }
        // showGroups drops the months left empty, recounts and refreshes both adapters.
        showGroups();
    }
}
