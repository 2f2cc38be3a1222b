/*
 * Binds each FileManagerFileManagerInfo7 to a large-file row showing its checkbox state, name,
 * description, absolute path, size and an icon taken from the file. Clicks on the row view and on
 * the main checkbox are registered as BaseQuickAdapter child clicks, so the screen that owns the
 * adapter handles them, and a second checkbox view passes its taps on to the main one.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerFileManagerInfo7;

import com.chad.library.adapter.base.BaseViewHolder;
import lib.support.app.feature.common.utils.AppIconUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.FileUtils;

import java.util.List;

public class FileManagerBigFilesManagerAdapter7 extends BaseQuickAdapter<FileManagerFileManagerInfo7, BaseViewHolder> {

    public List<FileManagerFileManagerInfo7> fileList;

    public FileManagerBigFilesManagerAdapter7(Context context, List<FileManagerFileManagerInfo7> fileList) {
        super(R.layout.filemanager_bigfiles_manager_7, fileList);
        // Sets the base class's mContext, which convert uses to resolve the description color.
        this.mContext = context;
        this.fileList = fileList;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, final FileManagerFileManagerInfo7 entity) {
        // The name and path labels get fixed prefixes; the name comes from File.getName and the
        // path from File.getAbsolutePath.
        helper.setChecked(R.id.appmanager_layout_checkbox_app_1, entity.isChecked())
                .setText(R.id.filemanager_layout_bigfiles_name_app_7, "文件名:" + entity.getFile().getName())
                .setText(R.id.filemanager_layout_bigfiles_desc_7, entity.getContent())
                .setText(R.id.filemanager_layout_bigfiles_path, "路径:" + entity.getFile().getAbsolutePath());
        // Content is null-checked before contains; in both branches the description gets the
        // warning_tip color, and DCIM entries are also logged.
        if (entity.getContent() != null && entity.getContent().contains("DCIM")) {
            AppLog.e("jms", "DCIM..." + entity.getFile().getName());
            helper.setTextColor(R.id.filemanager_layout_bigfiles_desc_7, mContext.getResources().getColor(R.color.warning_tip));

        } else {
            helper.setTextColor(R.id.filemanager_layout_bigfiles_desc_7, mContext.getResources().getColor(R.color.warning_tip));
        }
        helper.addOnClickListener(R.id.filemanager_layout_bigfiles_rip_view_7);
        // The size is read from File.length() at bind time, which returns 0 for a file that no
        // longer exists.
        helper.addOnClickListener(R.id.appmanager_layout_checkbox_app_1).setText(R.id.filemanager_layout_bigfiles_size_7, FileUtils.formetFileSize(entity.getFile().length(), false));

        helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on the main checkbox toggles it and fires its registered child
                // click, so both views lead to the same handler.
                helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
            }
        });

        //显示图标
        AppIconUtils.showIconByFile(helper.getView(R.id.videomanager_layoutid_list_icon_3), entity.getFile());
    }
}
