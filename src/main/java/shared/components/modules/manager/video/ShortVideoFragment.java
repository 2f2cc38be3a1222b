/*
 * initView builds the grid and the adapter over VideoCleanData.videoList, a static field reset
 * there to a new empty list. initData groups the loader's videos by source app in a background
 * callback, and its second callback flattens each group into a header row followed by its videos
 * and refreshes the grid; that callback uses adapter, so it relies on initView having run. The
 * adapter's check-box changes come back through checkNotify, which recomputes the button text.
 * deleteSelected edits the row list, each group's own video list and the group's sizes together,
 * so all three stay in step.
 */
package shared.components.modules.manager.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.mainmanager.adapter.VideoManagerGridViewExpandableItemAdapter3;
import com.valtevex.aimanager.manager.videomanager.VideoManagerMusicLoader3;
import com.valtevex.aimanager.manager.videomanager.VideoManagerShortVideoInfo3;
import com.valtevex.aimanager.manager.videomanager.VideoManagerVideoHeadInfo3;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.async.AsyncRunner;
import cleaner.base.app.module.main.fragment.BaseFragment;
import f.g.a.f.h.VideoCleanData;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.base.ToastUtils;

/**
 * Page 0 of the video screen: the short videos other apps keep in their caches
 * (VideoManagerMusicLoader3.getShortVideoList), one expanded group per source app with the group's
 * size. A group or single videos are selected; the delete button removes the selected files.
 */
public class ShortVideoFragment extends BaseFragment implements VideoManagerGridViewExpandableItemAdapter3.ChildCheckListener {
    /**
     * Public, and null until initView runs.
     */
    public VideoManagerGridViewExpandableItemAdapter3 adapter;
    private TextView deleteButton;

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_fragment_short_video_3;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) obtainView(R.id.videomanager_short_video_list_3);
        // Reset each time the view is built, so the static field holds only the latest screen's
        // list.
        VideoCleanData.videoList = new ArrayList<>();
        adapter = new VideoManagerGridViewExpandableItemAdapter3(getActivity(), VideoCleanData.videoList);
        adapter.setChildListEventListener(this);
        // Three videos a row; a header takes the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only TYPE_ITEM rows take one of the three spans; headers and any other view type
                // take all three.
                return adapter.getItemViewType(position) == VideoManagerGridViewExpandableItemAdapter3.TYPE_ITEM ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        deleteButton = (TextView) obtainView(R.id.videomanager_short_video_delete_3);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    public void initData() {
        // Filled by the first callback and read by the second, so the two must run in that order.
        final List<VideoManagerVideoHeadInfo3> groups = new ArrayList<>();
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // LinkedHashMap keeps the groups in the order their source first appears in the
                // loader's list; each header starts expanded.
                Map<String, VideoManagerVideoHeadInfo3> bySource = new LinkedHashMap<>();
                for (VideoManagerShortVideoInfo3 video : new VideoManagerMusicLoader3().getShortVideoList()) {
                    VideoManagerVideoHeadInfo3 head = bySource.get(video.getFromSoure());
                    if (head == null) {
                        head = new VideoManagerVideoHeadInfo3();
                        head.setSubTitle(video.getFromSoure());
                        head.setExpanded(true);
                        bySource.put(video.getFromSoure(), head);
                    }
                    head.addSubItem(video);
                    // A group's size is the sum of its videos' sizes: videos of 3 and 5 units give
                    // a header size of 8.
                    head.setSize(head.getSize() + video.getSize());
                }
                groups.addAll(bySource.values());
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // Rebuilds the adapter's own row list in place, with each header followed by all
                // of its videos, which matches every header being expanded.
                List<MultiItemEntity> rows = adapter.getData();
                rows.clear();
                for (VideoManagerVideoHeadInfo3 head : groups) {
                    rows.add(head);
                    rows.addAll(head.getSubItems());
                }
                adapter.notifyDataSetChanged();
                // Sets the button text once the rows exist.
                checkNotify();
            }
        });
    }

    /**
     * The delete button shows the size selected over all groups.
     */
    @Override
    public void checkNotify() {
        // Sums getSelectSize over header rows only; video rows are skipped, so no size is counted
        // twice.
        long selected = 0;
        for (MultiItemEntity row : adapter.getData()) {
            if (row instanceof VideoManagerVideoHeadInfo3) {
                selected += ((VideoManagerVideoHeadInfo3) row).getSelectSize();
            }
        }
        // With nothing selected the label is the bare word; otherwise the formatted size follows
        // it.
        deleteButton.setText(selected > 0 ? "删除 " + FileUtils.formetFileSize(selected, false) : "删除");
    }

    /**
     * Deletes the selected files group by group, from the last row up so the positions above stay
     * valid. A shown video row goes through the adapter's delete(i) with headerPosition set to its
     * group; a group left empty is removed.
     */
    private void deleteSelected() {
        List<MultiItemEntity> rows = adapter.getData();
        long deleted = 0;
        // Walks up from the last row and handles only headers; their videos are reached through
        // getSubItems.
        for (int position = rows.size() - 1; position >= 0; position--) {
            if (!(rows.get(position) instanceof VideoManagerVideoHeadInfo3)) {
                continue;
            }
            VideoManagerVideoHeadInfo3 head = (VideoManagerVideoHeadInfo3) rows.get(position);
            List<VideoManagerShortVideoInfo3> videos = head.getSubItems();
            for (int i = videos.size() - 1; i >= 0; i--) {
                VideoManagerShortVideoInfo3 video = videos.get(i);
                // A video is skipped when it is unchecked or when File.delete fails; its row,
                // sizes and selection then stay as they were.
                if (!video.isChecked() || !new File(video.getUrl()).delete()) {
                    continue;
                }
                // For a collapsed group the adapter is not called; only the group's own list and
                // sizes change.
                if (head.isExpanded()) {
                    // delete(i) gets the video's index within its group and works from
                    // headerPosition, so the field is set to this header's row first.
                    adapter.headerPosition = position;
                    adapter.delete(i);
                }
                // The video leaves the group's list after the adapter call; walking i downwards
                // keeps the lower indexes valid.
                videos.remove(i);
                head.setSize(head.getSize() - video.getSize());
                // Both totals drop by the video's size; a deleted video was checked, so its size
                // was part of the selected total.
                head.setSelectSize(head.getSelectSize() - video.getSize());
                deleted += video.getSize();
            }
            if (videos.isEmpty()) {
                // An emptied group also loses its header row; the walk goes upward, so no position
                // still to visit lies after it.
                rows.remove(position);
            }
        }
        // deleted counts only files actually removed, so a selection whose deletes all failed also
        // gets the toast asking to select videos first.
        if (deleted == 0) {
            ToastUtils.showLong("请先选择要删除的视频");
            return;
        }
        // One full refresh after all groups are done, then the button text is recomputed and a
        // toast gives the total size removed.
        adapter.notifyDataSetChanged();
        checkNotify();
        ToastUtils.showLong("已删除" + FileUtils.formetFileSize(deleted, false));
    }
}
