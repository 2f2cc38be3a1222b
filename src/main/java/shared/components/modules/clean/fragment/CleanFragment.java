/*
 * The adapter is built in initPresenter and the views are wired in initView, which then starts the
 * scan, so initView needs initPresenter to have run first. The scan runs on ScheduledExecutor and
 * its result is posted back to the main thread, where it replaces the list and selects every
 * folder. selectedPaths is one set shared with the adapter: the fragment changes it on taps and
 * deletions, and the adapter only reads it to draw check boxes, so every change is followed by a
 * row refresh and a new summary.
 */
package shared.components.modules.clean.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanResultActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.support.app.core.task.ScheduledExecutor;
import lib.support.app.feature.common.base.fragment.BaseFragment;

/**
 * Empty folders: scans external storage off the main thread for folders that hold nothing, lists
 * them all selected, and removes the selected ones. Once any is removed, the finish page opens as
 * the main page's empty-folder clean ("click_main_6"), told where the screen was opened from.
 */
public class CleanFragment extends BaseFragment {
    /**
     * Passed on unchanged to the finish page as clean_comefrom; null when setComeFrom is never
     * called.
     */
    private String comeFrom;
    private TextView summaryText;
    private Button deleteButton;
    private EmptyFolderAdapter adapter;
    /**
     * Shared with EmptyFolderAdapter, which reads it to draw check boxes; after a deletion it
     * keeps only paths still listed.
     */
    private final Set<String> selectedPaths = new HashSet<>();
    /**
     * Results from the scan thread are posted here, because views may only be touched on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.clean_fragment_empty_folder;
    }

    @Override
    public void initPresenter() {
        // Starts with no rows and the shared selection set; it must exist before initView binds
        // the list to it.
        adapter = new EmptyFolderAdapter(new ArrayList<String>(), selectedPaths);
    }

    @Override
    public void initView(View view) {
        summaryText = view.findViewById(R.id.empty_folder_summary);
        deleteButton = view.findViewById(R.id.empty_folder_delete);
        RecyclerView recyclerView = view.findViewById(R.id.empty_folder_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
                toggle(position);
            }
        });
        // The check box is registered as a child in convert, so a tap on it and a tap on the row
        // both toggle the same path.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View childView, int position) {
                toggle(position);
            }
        });
        view.findViewById(R.id.empty_folder_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        startScan();
    }

    private void startScan() {
        summaryText.setText(R.string.empty_folder_scanning);
        deleteButton.setEnabled(false);
        // Zero selected and the button off while scanning, so nothing can be deleted before a
        // result arrives.
        deleteButton.setText(getString(R.string.empty_folder_delete, 0));
        ScheduledExecutor.executeScanTask(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, since it walks the whole of external storage.
                final List<String> found = findEmptyFolders(Environment.getExternalStorageDirectory());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached while the scan ran; the result is
                        // then dropped, because getString would throw and the views are no longer
                        // shown.
                        if (isAdded()) {
                            showFolders(found);
                        }
                    }
                });
            }
        });
    }

    /**
     * The folders under root, root itself left out, whose listing is empty. A folder that cannot be
     * listed is neither counted nor entered.
     */
    private static List<String> findEmptyFolders(File root) {
        List<String> result = new ArrayList<>();
        ArrayDeque<File> pending = new ArrayDeque<>();
        // Depth-first with an explicit stack instead of recursion, so deep folder trees cannot
        // overflow the call stack.
        pending.push(root);
        while (!pending.isEmpty()) {
            // listFiles gives null for a folder that cannot be read; such an entry is skipped
            // here.
            File[] children = pending.pop().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (!child.isDirectory()) {
                    continue;
                }
                // A folder counts as empty only when list returns zero names, and hidden files
                // count as content. A folder that holds just one empty folder has one name, so it
                // is pushed and only the inner folder is reported.
                String[] names = child.list();
                if (names != null && names.length == 0) {
                    result.add(child.getAbsolutePath());
                } else {
                    pending.push(child);
                }
            }
        }
        // Sorted by full path text, so the order shown does not depend on the order the walk met
        // the folders in.
        Collections.sort(result);
        return result;
    }

    private void showFolders(List<String> found) {
        // Cleared first so paths from an earlier scan do not stay selected; every found folder
        // then starts selected.
        selectedPaths.clear();
        selectedPaths.addAll(found);
        adapter.setNewData(found);
        updateSummary();
    }

    private void toggle(int position) {
        String path = adapter.getData().get(position);
        // remove returns false when the path was not selected, and it is then added, so one call
        // flips the state either way.
        if (!selectedPaths.remove(path)) {
            selectedPaths.add(path);
        }
        adapter.notifyItemChanged(position);
        updateSummary();
    }

    private void updateSummary() {
        // The summary counts every listed folder, selected or not; the button counts only the
        // selected ones.
        int count = adapter.getData().size();
        if (count == 0) {
            summaryText.setText(R.string.empty_folder_none);
        } else {
            summaryText.setText(getString(R.string.empty_folder_found, count));
        }
        deleteButton.setEnabled(!selectedPaths.isEmpty());
        deleteButton.setText(getString(R.string.empty_folder_delete, selectedPaths.size()));
    }

    /**
     * File.delete removes a folder only while it is still empty, so one that has gained content
     * since the scan stays, and stays listed.
     */
    private void deleteSelected() {
        List<String> remaining = new ArrayList<>();
        for (String path : adapter.getData()) {
            // Unselected paths are kept without touching the disk; a selected path stays only when
            // delete returns false. With three listed, two selected and one of those refilled
            // since the scan, two rows remain and removedAny is true.
            if (!selectedPaths.contains(path) || !new File(path).delete()) {
                remaining.add(path);
            }
        }
        boolean removedAny = remaining.size() < adapter.getData().size();
        // Drops the deleted paths from the selection; folders whose delete failed stay selected.
        selectedPaths.retainAll(remaining);
        adapter.setNewData(remaining);
        updateSummary();
        // When nothing was removed, for example because every delete failed, the screen stays and
        // only the list and summary change.
        if (removedAny) {
            openCleanResult();
        }
    }

    /**
     * Finishes the host after starting the finish page, so back from the finish page does not
     * return here.
     */
    private void openCleanResult() {
        Intent intent = new Intent(getActivity(), CleanResultActivity.class);
        intent.putExtra("page", "click_main_6");
        intent.putExtra("clean_comefrom", comeFrom);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Static, so it holds no reference to the fragment; it only reads the selection set it is
     * given.
     */
    static class EmptyFolderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private final Set<String> selectedPaths;

        EmptyFolderAdapter(List<String> data, Set<String> selectedPaths) {
            super(R.layout.clean_item_empty_folder, data);
            this.selectedPaths = selectedPaths;
        }

        @Override
        protected void convert(BaseViewHolder helper, String path) {
            // Shows the folder's own name and its parent path in two text views, and checks the
            // box when the path is in the shared set.
            File folder = new File(path);
            helper.setText(R.id.empty_folder_item_name, folder.getName())
                    .setText(R.id.empty_folder_item_path, folder.getParent())
                    .setChecked(R.id.empty_folder_item_check, selectedPaths.contains(path))
                    .addOnClickListener(R.id.empty_folder_item_check);
        }
    }
}
