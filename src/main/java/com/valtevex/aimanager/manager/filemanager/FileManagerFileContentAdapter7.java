/*
 * Binds each file or folder row of a file-manager list and turns taps into actions on a host
 * screen. convert fills a row from its FileManagerFileManagerInfo7 and then wires the click
 * handlers. A plain tap opens a file or pushes a folder fragment, a long tap puts every row into
 * checkbox mode, and checkbox taps record the selection. The context must also be a
 * FileManagerHostCallback, whose selectMode and fileOperation fields steer those handlers.
 * clickListener receives -1 after each selection change.
 */
package com.valtevex.aimanager.manager.filemanager;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;

import app.core.main.feature.ui.FileManagerFolderFragment;
import lib.support.app.feature.common.utils.AppIconUtils;
import app.cleaner.module.files.util.FileOpener;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.listener.ClickListener;

import java.text.SimpleDateFormat;
import java.util.List;

public class FileManagerFileContentAdapter7 extends BaseQuickAdapter<FileManagerFileManagerInfo7, BaseViewHolder> {
    /**
     * Holds the list given to the constructor; the long-press handler walks it to switch every row
     * into checkbox mode.
     */
    public List<FileManagerFileManagerInfo7> fileList;
    private FileManagerHostCallback hostCallback;
    private Context context;
    public ClickListener clickListener;

    public FileManagerFileContentAdapter7(Context context, List<FileManagerFileManagerInfo7> data, ClickListener clickListener) {
        super(R.layout.filemanager_list_file_manager_7, data);
        this.context = context;
        // Throws ClassCastException if the context is not a FileManagerHostCallback, so the
        // adapter can only be built from such a host.
        hostCallback = (FileManagerHostCallback) context;
        this.fileList = data;
        this.clickListener = clickListener;
    }

    /**
     * Runs for each row the adapter binds, and every listener is set again here so that it
     * captures the current info and holder.
     */
    @Override
    public void convert(BaseViewHolder helper, final FileManagerFileManagerInfo7 info) {
        // The checkbox container's visibility follows isShowCheckBox. The second text line is a
        // count or size followed by the last-modified time in yyyy-MM-dd HH:mm. A folder with 3
        // entries reads 含有3个文件 and then the time, a folder whose listFiles returns null reads
        // 0个文件, and a file shows its formatted length.
        helper.setGone(R.id.appmanager_layout_checkbox2_1, info.isShowCheckBox())
                .setChecked(R.id.appmanager_layout_checkbox_app_1, info.isChecked())
                .setText(R.id.filemanager_layout_bigfiles_name_app_7, info.getFile().getName())
                .setText(R.id.filemanager_layout_bigfiles_desc_7, info.getFile().isDirectory() ? new StringBuilder().append((info.getFile().listFiles() == null ? 0 : ("含有" + info.getFile().listFiles().length)) + "个文件    ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(info.getFile().lastModified())).toString() : FileUtils.formetFileSize(info.getFile().length(), false) + "    " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(info.getFile().lastModified()));
        AppIconUtils.showIconByFile(helper.getView(R.id.videomanager_layoutid_list_icon_3), info.getFile());
        // A tap has three outcomes, checked in this order. In checkbox mode it toggles the
        // checkbox through that checkbox's own handler. For a regular file it opens the file
        // unless the host's fileOperation is copyFile. Any other entry is treated as a folder and
        // opened.
        helper.getView(R.id.filemanager_layout_bigfiles_rip_view_7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (info.isShowCheckBox()) {
                    helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                } else if (info.getFile().isFile()) {
                    if (hostCallback == null || !"copyFile".equals(hostCallback.fileOperation))
                        FileOpener.viewFile(context, info.getFile().getPath());
                } else {
                    // Opening a folder pushes a new folder fragment for its absolute path and
                    // records that fragment as the host's current fragment.
                    FileManagerFolderFragment fragment = new FileManagerFolderFragment();
                    fragment.setCurrentPath(info.getFile().getAbsolutePath());
                    hostCallback.addFragment(fragment, info.getFile().getAbsolutePath());
                    hostCallback.currentFragment = fragment;
                }
            }

        });
        // A long press starts selection unless selectMode is 2; in that case it returns false, so
        // the press is not consumed.
        helper.getView(R.id.filemanager_layout_bigfiles_rip_view_7).setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (hostCallback.selectMode == 2)
                    return false;
                // The pressed row becomes checked and every row in fileList is switched into
                // checkbox mode. The full refresh below then redraws all of them, and only
                // selectMode 0 also shows the copy and delete actions.
                info.setChecked(true);
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).setShowCheckBox(true);
                }
                if (null != hostCallback && hostCallback.selectMode == 0)
                    hostCallback.showCopyAndDelete();
                if (null != clickListener)
                    clickListener.click(-1);
                notifyDataSetChanged();

                return true;
            }
        });
        helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
            }
        });
        helper.getView(R.id.appmanager_layout_checkbox_app_1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The CheckBox has already toggled itself by the time onClick runs, so this reads
                // its new state into the model and refreshes only this row.
                boolean isCheck = ((CheckBox) helper.getView(R.id.appmanager_layout_checkbox_app_1)).isChecked();
                info.setChecked(isCheck);
                notifyItemChanged(helper.getLayoutPosition());
                if (null != clickListener)
                    clickListener.click(-1);
            }
        });
    }
}
