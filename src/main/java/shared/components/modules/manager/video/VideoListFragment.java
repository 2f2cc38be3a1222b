/*
 * Lists media files found through the media store and deletes the ones the user checks. initView
 * builds a RecyclerView whose adapter wraps the shared files list. Checkbox taps toggle a row, and
 * other child taps open the file. initData runs the loader on a background task that fills a
 * separate list, and its completion callback copies that list into files and refreshes the
 * adapter. The delete button removes checked files from disk and from files. initView must have
 * run before initData's completion, because that callback uses adapter.
 */
package shared.components.modules.manager.video;

import android.content.ContentResolver;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerBigFilesManagerAdapter7;
import com.valtevex.aimanager.manager.videomanager.VideoManagerMusicLoader3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cleaner.module.files.util.FileOpener;
import app.util.async.AsyncRunner;
import cleaner.base.app.module.main.fragment.BaseFragment;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.base.ToastUtils;

/**
 * Media files that VideoManagerMusicLoader3.getMusicOrVideoList finds, each with its size; the
 * selected ones are deleted. The argument KIND picks which: KIND_DOWNLOAD (the default, page 1 of
 * the video screen) the downloaded videos, KIND_MUSIC the music files, KIND_MUSIC_VIDEO the music
 * and every video.
 */
public class VideoListFragment extends BaseFragment {
    public static final String KIND = "media_kind";
    public static final int KIND_DOWNLOAD = 0;
    public static final int KIND_MUSIC = 1;
    public static final int KIND_MUSIC_VIDEO = 2;

    /**
     * The adapter holds this same list instance, so it is only cleared, refilled or trimmed, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    public final List<FileManagerFileManagerInfo7> files = new ArrayList<>();
    private FileManagerBigFilesManagerAdapter7 adapter;

    public static VideoListFragment newInstance(int kind) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt(KIND, kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_fragment_media_list_3;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) obtainView(R.id.videomanager_media_list_3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileManagerBigFilesManagerAdapter7(getActivity(), files);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                FileManagerFileManagerInfo7 info = files.get(position);
                // The checkbox flips the row's checked flag and redraws only that row; any other
                // clickable child opens the file's absolute path through FileOpener.
                if (view.getId() == R.id.appmanager_layout_checkbox_app_1) {
                    info.setChecked(!info.isChecked());
                    adapter.notifyItemChanged(position);
                } else {
                    FileOpener.viewFile(getActivity(), info.getFile().getAbsolutePath());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        obtainView(R.id.videomanager_media_delete_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    public void initData() {
        // Missing arguments fall back to KIND_DOWNLOAD; a bundle without the key also gives 0,
        // which is KIND_DOWNLOAD.
        final int kind = getArguments() == null ? KIND_DOWNLOAD : getArguments().getInt(KIND);
        // The resolver is taken before the background task starts, so the task itself never calls
        // getActivity.
        final ContentResolver resolver = getActivity().getContentResolver();
        // The task fills this local list, and files is touched only in the completion callback, so
        // the adapter never sees a half-filled list.
        final List<FileManagerFileManagerInfo7> found = new ArrayList<>();
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                VideoManagerMusicLoader3 loader = new VideoManagerMusicLoader3();
                // KIND_DOWNLOAD runs only the second query, with 2 as its third argument.
                // KIND_MUSIC runs only the first. KIND_MUSIC_VIDEO runs both, the second with 0,
                // so music rows come before video rows.
                if (kind != KIND_DOWNLOAD) {
                    // Music rows get this fixed label; video rows pass null, so add falls back to
                    // each file's source.
                    add(found, loader.getMusicOrVideoList(true, true, 0, resolver), "音乐");
                }
                if (kind != KIND_MUSIC) {
                    add(found, loader.getMusicOrVideoList(true, false, kind == KIND_DOWNLOAD ? 2 : 0, resolver), null);
                }
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                files.clear();
                files.addAll(found);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One row per file; content is the given label, or the video's source app when it is null.
     */
    private static void add(List<FileManagerFileManagerInfo7> rows, List<VideoManagerMusicLoader3.MusicInfo> infos, String label) {
        for (VideoManagerMusicLoader3.MusicInfo info : infos) {
            FileManagerFileManagerInfo7 row = new FileManagerFileManagerInfo7();
            row.setFile(new File(info.getUrl()));
            row.setContent(label != null ? label : info.getFromSoure());
            rows.add(row);
        }
    }

    /**
     * Deletes the checked files and takes them off the list.
     */
    private void deleteSelected() {
        int count = 0;
        long size = 0;
        // Walking from the end lets remove(i) drop a row without shifting rows still to be
        // visited: with rows 0..2 and rows 0 and 2 checked, row 2 goes first and row 0 stays at
        // index 0.
        for (int i = files.size() - 1; i >= 0; i--) {
            FileManagerFileManagerInfo7 info = files.get(i);
            if (!info.isChecked()) continue;
            count++;
            // The length is read before delete, since a deleted file reports 0; it is added for
            // every checked file, and a row whose delete returns false stays in the list.
            size += info.getFile().length();
            if (info.getFile().delete()) files.remove(i);
        }
        // With nothing checked, a toast asks for a selection and the list is not redrawn.
        if (count == 0) {
            ToastUtils.showLong("请先选择要删除的文件");
            return;
        }
        adapter.notifyDataSetChanged();
        ToastUtils.showLong("已删除" + FileUtils.formetFileSize(size, false));
    }
}
