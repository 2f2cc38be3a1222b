/*
 * Lists the direct children of one folder path into a RecyclerView. The path is kept in the
 * fragment arguments so it survives recreation. The adapter shares the fragment's files list, and
 * load refills that same list in place and notifies the adapter, so one list object backs the
 * adapter for the fragment's life. The host activity reads the selection with getCheckedFiles and
 * ends it with exitSelect, and it must implement ClickListener because onCreateView casts it.
 */
package app.core.main.feature.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileContentAdapter7;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.base.core.feature.listener.ClickListener;

/**
 * One folder of the folder browser: its children, folders first, then by name. The hosting
 * activity is the rows' FileManagerHostCallback and hears their selection changes (ClickListener).
 */
public class FileManagerFolderFragment extends Fragment {
    private static final String KEY_PATH = "path";

    private final List<FileManagerFileManagerInfo7> files = new ArrayList<>();
    private FileManagerFileContentAdapter7 adapter;
    private TextView emptyView;

    /**
     * The folder to show; set before the fragment is added.
     */
    public void setCurrentPath(String path) {
        // Replaces the whole arguments bundle. The fragment manager refuses setArguments with
        // IllegalStateException once the fragment is added and its state saved.
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        setArguments(args);
    }

    public String getCurrentPath() {
        return getArguments() == null ? null : getArguments().getString(KEY_PATH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filemanager_fragment_folder_files, container, false);
        emptyView = view.findViewById(R.id.folder_empty_files);
        RecyclerView list = view.findViewById(R.id.folder_list_files);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast throws ClassCastException when the host activity does not implement
        // ClickListener.
        adapter = new FileManagerFileContentAdapter7(getActivity(), files, (ClickListener) getActivity());
        list.setAdapter(adapter);
        // Called after the adapter and empty view exist, so the first load also sets the empty
        // text.
        load();
        return view;
    }

    /**
     * Lists the folder again (after a delete or paste); selection ends.
     */
    public void load() {
        files.clear();
        // listFiles returns null for a missing path, a plain file or an unreadable folder; a null
        // path is treated the same, and all of these give an empty list.
        File[] children = getCurrentPath() == null ? null : new File(getCurrentPath()).listFiles();
        if (children != null) {
            Arrays.sort(children, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Folders come before files, and each group is ordered by name ignoring case.
                    // For example, b.txt, Music and a.jpg sort as Music, a.jpg, b.txt.
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File child : children) {
                // Every row is built new, so checked and checkbox states from before are dropped;
                // this is how load ends a selection.
                FileManagerFileManagerInfo7 info = new FileManagerFileManagerInfo7();
                info.setFile(child);
                files.add(info);
            }
        }
        // A call before onCreateView only fills the list; onCreateView loads again once the views
        // exist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns a new list in display order, empty when nothing is checked.
     */
    public List<File> getCheckedFiles() {
        List<File> checked = new ArrayList<>();
        for (FileManagerFileManagerInfo7 info : files) {
            if (info.isChecked()) {
                checked.add(info.getFile());
            }
        }
        return checked;
    }

    /**
     * Hides the checkboxes and clears the selection.
     */
    public void exitSelect() {
        // Changes the existing rows instead of calling load, so the folder is not read from disk
        // again.
        for (FileManagerFileManagerInfo7 info : files) {
            info.setShowCheckBox(false);
            info.setChecked(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
