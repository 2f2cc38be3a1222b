/*
 * Shows one group from FileManagerHostActivity as a four-column grid of month headers, each
 * followed by its photos when the month is expanded. showRows copies these rows into the adapter's
 * list. Every rebuild, and every selection change the adapter reports, ends in click. click
 * recounts the checked photos across all months and writes the totals to each month, to the group
 * and to the host. Bulk delete collects the checked paths and rebuilds the grid when the host
 * calls back. A single delete comes from the preview through delete, and closing the preview
 * refreshes the grid.
 */
package app.base.core.feature.filelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerPhotoMonthHeadInfo7;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerPhotoContentAdapter7;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import java.util.ArrayList;
import java.util.List;

import app.base.core.feature.helper.PreviewHelper;
import app.base.core.feature.listener.ClickListener;
import app.base.core.feature.listener.ItemDeleteListener;
import lib.cleaner.app.feature.common.util.FileUtils;

/**
 * The photos of one group of FileManagerHostActivity (found by its info tag), by month, four to a
 * row. Checked photos are summed into the host's selectedCount/selectedSize and deleted with the
 * button below; the preview deletes the photo it shows.
 */
public class FileListFragment extends Fragment implements ClickListener, ItemDeleteListener, PreviewHelper, View.OnClickListener {
    /**
     * Must be set through setInfoTag before the view is created, because onCreateView looks the
     * group up by it.
     */
    private String infoTag;
    private FileManagerHostActivity host;
    private FileGroupItem group;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final List<MultiItemEntity> rows = new ArrayList<>();
    private FileManagerPhotoContentAdapter7 adapter;
    private TextView selectText;
    private Button deleteButton;

    public void setInfoTag(String infoTag) {
        this.infoTag = infoTag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filelist_fragment_file_list_photo, container, false);
        // The cast requires the fragment to be hosted by FileManagerHostActivity.
        host = (FileManagerHostActivity) getActivity();
        // May be null; every method below then lists nothing and counts zero.
        group = host.getGroup(infoTag);
        selectText = view.findViewById(R.id.filelist_select_text_photo);
        deleteButton = view.findViewById(R.id.filelist_delete_photo);
        deleteButton.setOnClickListener(this);
        // The fragment passes itself in every listener role the adapter takes.
        adapter = new FileManagerPhotoContentAdapter7(host, rows, infoTag, this, this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(host, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A month header takes the whole row.
                return adapter.getItemViewType(position) == 1 ? 4 : 1;
            }
        });
        RecyclerView list = view.findViewById(R.id.filelist_list_photo);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        showRows();
        return view;
    }

    /**
     * Lists the group's months, each followed by its photos while expanded.
     */
    private void showRows() {
        rows.clear();
        if (group != null) {
            for (MultiItemEntity row : group.getList()) {
                rows.add(row);
                // The group's list holds only month headers, so the cast holds; the photos come
                // from getSubItems.
                FileManagerPhotoMonthHeadInfo7 head = (FileManagerPhotoMonthHeadInfo7) row;
                if (head.isExpanded()) {
                    rows.addAll(head.getSubItems());
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Recounts so that the totals match the rebuilt rows.
        click(0);
    }

    /**
     * The selection changed: sums it per month, for the group and for the host.
     */
    @Override
    public void click(int position) {
        int count = 0;
        long size = 0;
        if (group != null) {
            for (MultiItemEntity row : group.getList()) {
                FileManagerPhotoMonthHeadInfo7 head = (FileManagerPhotoMonthHeadInfo7) row;
                long headSelect = 0;
                // Collapsed months are counted too, because their photos stay checked even while
                // hidden.
                for (WxManagerWxClearInfo5 photo : head.getSubItems()) {
                    if (photo.isChecked()) {
                        count++;
                        headSelect += photo.getSize();
                    }
                }
                head.setSelectSize(headSelect);
                size += headSelect;
            }
            group.setSelectSize(size);
        }
        // Written even when group is null, which resets the host's totals to 0.
        host.selectedCount = count;
        host.selectedSize = size;
        // Example: 3 checked photos of 1, 3 and 2 MB give the text 已选3张， followed by the formatted
        // 6 MB.
        selectText.setText("已选" + count + "张，" + FileUtils.formetFileSize(size, false));
        deleteButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.filelist_delete_photo || group == null) {
            return;
        }
        // Walks every month, so checked photos in collapsed months are deleted as well.
        List<String> paths = new ArrayList<>();
        for (MultiItemEntity row : group.getList()) {
            for (WxManagerWxClearInfo5 photo : ((FileManagerPhotoMonthHeadInfo7) row).getSubItems()) {
                if (photo.isChecked()) {
                    paths.add(photo.getFilePath());
                }
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        // Disabled to block a second tap while the host deletes; click enables it again after the
        // rebuild if anything is still checked.
        deleteButton.setEnabled(false);
        host.deletePhotos(paths, new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the fragment is detached, when its views must not
                // be touched.
                if (isAdded()) {
                    showRows();
                }
            }
        });
    }

    /**
     * The preview deletes the photo at position of the month it was opened from.
     */
    @Override
    public void delete(int position) {
        // Read before showRows, because the rebuild moves the header's row index; position indexes
        // that month's photos, not the grid rows.
        FileManagerPhotoMonthHeadInfo7 head = (FileManagerPhotoMonthHeadInfo7) rows.get(adapter.selectedParentPosition);
        host.deletePhoto(head.getSubItems().get(position).getFilePath());
        showRows();
        // -1 once the month has no photo left; the preview then closes.
        adapter.selectedParentPosition = rows.indexOf(head);
    }

    @Override
    public void onPreviewDismiss() {
        // The preview may have deleted photos, so the grid and the totals are refreshed.
        adapter.notifyDataSetChanged();
        click(0);
    }
}
