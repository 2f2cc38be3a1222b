/*
 * Shows one of two lists on the same screen, picked once from the clean_action extra. One is the
 * installed user apps, reloaded on every resume; the other is install packages found through
 * AppCacheDao, loaded once. Each list has its own adapter over a backing list that a background
 * load fills before it is swapped in whole. Only the adapter for the chosen mode is built, and the
 * other stays null. Row child clicks drive the actions: uninstall through the system screen, or
 * check, open and delete for packages.
 */
package com.valtevex.aimanager.manager.appmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.common.base.ApkInfo;
import com.app.core.feature.common.util.AppUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;
import com.valtevex.aimanager.manager.mainmanager.adapter.FileManagerBigFilesManagerAdapter7;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cleaner.module.files.util.FileOpener;
import app.core.base.clean.common.util.AppCacheDao;
import app.util.async.AsyncRunner;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.support.app.feature.common.base.ToastUtils;
import lib.support.app.feature.common.utils.AppIconUtils;

/**
 * App manager. Extra clean_action 0 (the default): the user apps with the size of their package,
 * each with a button that starts the system uninstall. clean_action 1: the install packages
 * (.apk files) found on storage with their size; the selected ones are deleted.
 */
public class AppCleanActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Backing list of appAdapter. Its contents are replaced in place and the list itself never is,
     * because the adapter holds this same reference.
     */
    public final List<ApkInfo> apps = new ArrayList<>();
    /**
     * Backing list of apkAdapter, replaced in place in the same way; deleteSelectedApks also
     * removes rows from it.
     */
    public final List<FileManagerFileManagerInfo7> apks = new ArrayList<>();
    private BaseQuickAdapter<ApkInfo, BaseViewHolder> appAdapter;
    private FileManagerBigFilesManagerAdapter7 apkAdapter;
    /**
     * 1 selects packages; 0, and any other value, gives the app list, since only 1 is tested.
     */
    private int action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appmanager_activity_app_clean_chat);
        action = getIntent().getIntExtra("clean_action", 0);
        findViewById(R.id.app_clean_back_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.app_clean_list_chat);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView title = findViewById(R.id.app_clean_title_chat);
        if (action == 1) {
            title.setText("安装包");
            apkAdapter = new FileManagerBigFilesManagerAdapter7(this, apks);
            apkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the checkbox flips the row's checked flag and redraws only that
                    // row. A tap on any other child the adapter reports opens the package file.
                    FileManagerFileManagerInfo7 info = apks.get(position);
                    if (view.getId() == R.id.appmanager_layout_checkbox_app_1) {
                        info.setChecked(!info.isChecked());
                        apkAdapter.notifyItemChanged(position);
                    } else {
                        FileOpener.viewFile(AppCleanActivity.this, info.getFile().getAbsolutePath());
                    }
                }
            });
            recyclerView.setAdapter(apkAdapter);
            View delete = findViewById(R.id.app_clean_delete_chat);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelectedApks();
                }
            });
            loadApks();
        } else {
            title.setText("应用管理");
            appAdapter = new BaseQuickAdapter<ApkInfo, BaseViewHolder>(R.layout.appmanager_app_item_chat, apps) {
                @Override
                protected void convert(BaseViewHolder helper, ApkInfo item) {
                    // Each bind reads the package file length and looks up the icon again. The
                    // uninstall button is registered as a child view so that its taps reach the
                    // listener below.
                    helper.setText(R.id.app_item_name_chat, item.getAppName())
                            .setText(R.id.app_item_size_chat, FileUtils.formetFileSize(getAppSize(item), false))
                            .setImageDrawable(R.id.app_item_icon_chat, AppIconUtils.getAppIcon(mContext, item.getPackageName()))
                            .addOnClickListener(R.id.app_item_uninstall_chat);
                }
            };
            appAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Starts the system uninstall screen for the tapped app, with a URI such as
                    // package:com.example.app.
                    startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(position).getPackageName())));
                }
            });
            recyclerView.setAdapter(appAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on each return, so an app uninstalled meanwhile leaves it.
        if (action != 1) loadApps();
    }

    /**
     * The size of the app's package file.
     */
    private static long getAppSize(ApkInfo app) {
        // A null path gives 0, and so does a missing file, since File.length returns 0 for it.
        return app.getApkPath() == null ? 0 : new File(app.getApkPath()).length();
    }

    private void loadApps() {
        final List<ApkInfo> found = new ArrayList<>();
        // The first callback fills a local list. The second copies it into apps and refreshes the
        // adapter, so apps never holds a half-built list.
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                found.addAll(AppUtil.getUserApps(AppCleanActivity.this));
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                apps.clear();
                apps.addAll(found);
                appAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadApks() {
        final List<FileManagerFileManagerInfo7> found = new ArrayList<>();
        AsyncRunner.runAsync(new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                // The argument 3 is passed to QueryAPkFile as it stands. Each record becomes a row
                // wrapping its file path, with the label 安装包.
                for (AppPackageInfo pkg : new AppCacheDao(AppCleanActivity.this).QueryAPkFile(3)) {
                    FileManagerFileManagerInfo7 info = new FileManagerFileManagerInfo7();
                    info.setFile(new File(pkg.getFilePath()));
                    info.setContent("安装包");
                    found.add(info);
                }
            }
        }, new AsyncRunner.CallbackTask.TaskCallback() {
            @Override
            public void run(@NonNull AsyncRunner.CallbackTask task) {
                apks.clear();
                apks.addAll(found);
                apkAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes the checked packages and takes them off the list.
     */
    private void deleteSelectedApks() {
        int count = 0;
        long size = 0;
        // Walking backwards keeps the indexes still to be visited valid when a row is removed.
        for (int i = apks.size() - 1; i >= 0; i--) {
            FileManagerFileManagerInfo7 info = apks.get(i);
            if (!info.isChecked()) continue;
            count++;
            // The length is read before delete, as a deleted file reports 0. Checked packages of 3
            // MB and 2 MB give a count of 2 and a size of 5 MB. A row whose delete fails stays in
            // the list.
            size += info.getFile().length();
            if (info.getFile().delete()) apks.remove(i);
        }
        // With nothing checked, the user is asked to choose first and the list is neither changed
        // nor redrawn.
        if (count == 0) {
            ToastUtils.showLong("请先选择要删除的安装包");
            return;
        }
        apkAdapter.notifyDataSetChanged();
        ToastUtils.showLong("已删除" + FileUtils.formetFileSize(size, false));
    }
}
