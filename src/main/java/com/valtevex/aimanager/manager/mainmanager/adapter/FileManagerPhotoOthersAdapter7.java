/*
 * Shows each "other photos" group as one card with a title, a photo count, a size and a thumbnail.
 * Tapping the card opens a FileListFragment for that group in the host activity. Before opening,
 * the click clears the checked state and selected size of every month header in the group and
 * unchecks all of their photos, so the list starts with nothing selected.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerPhotoMonthHeadInfo7;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import app.base.core.feature.filelist.FileGroupItem;
import app.base.core.feature.filelist.FileListFragment;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.support.util.ImageLoadUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 其他所有照片
 */
public class FileManagerPhotoOthersAdapter7 extends BaseQuickAdapter<FileGroupItem, BaseViewHolder> {

    public List<FileGroupItem> items;
    public DecimalFormat decimalFormat;
    private Context context;
    private FileManagerHostActivity hostActivity;

    /**
     * The context is cast to FileManagerHostActivity, so any other kind of context throws
     * ClassCastException here.
     */
    public FileManagerPhotoOthersAdapter7(Context context, ArrayList<FileGroupItem> items) {
        super(R.layout.filemanager_photo_item_7, items);
        this.context = context;
        this.items = items;
        decimalFormat = new DecimalFormat("0.0");
        this.hostActivity = (FileManagerHostActivity) context;
    }

    @Override
    public void convert(BaseViewHolder holder, final FileGroupItem item) {
        holder.setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, "谨慎清理，共" + item.getTotalNum()
                        + "张");

        // The selected size is shown once anything is selected. Otherwise the group's total size
        // is shown.
        if (item.getSelectSize() > 0) {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, FileUtils.formetFileSize(item.getSelectSize(),false));
        } else {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, FileUtils.formetFileSize(item.getTotalSize(),false));
        }
        // The thumbnail comes from the first photo of the first entry, and only when that entry is
        // a month header with at least one photo. Otherwise the image view is not touched.
        if (item.getList() != null && item.getList().size() > 0 && item.getList().get(0) instanceof FileManagerPhotoMonthHeadInfo7 && ((FileManagerPhotoMonthHeadInfo7) item.getList().get(0)).getSubItems() != null && ((FileManagerPhotoMonthHeadInfo7) item.getList().get(0)).getSubItems().size() > 0) {
            ImageView imageView = holder.getView(R.id.filemanager_layoutid_head_photo_pic_file_list_7);
            ImageLoadUtil.displayImageNoAnim(imageView, "file://" + ((WxManagerWxClearInfo5) ((FileManagerPhotoMonthHeadInfo7) item.getList().get(0)).getSubItems().get(0)).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
        }
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FileListFragment fileListFragment = new FileListFragment();
                // This resets each month header's check state, its selected size and every photo
                // under it. Entries that are not month headers are skipped.
                if (item.getList() != null && item.getList().size() > 0) {
                    for (int i = 0; i < item.getList().size(); i++) {
                        if (item.getList().get(i) instanceof FileManagerPhotoMonthHeadInfo7) {
                            ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).setChecked(false);
                            ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).setSelectSize(0);
                            if (((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems() != null && ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().size() > 0) {
                                for (int k = 0; k < ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().size(); k++) {
                                    ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().get(k).setChecked(false);
                                }
                            }
                        }
                    }
                }
                // The group's real name keys the fragment's content, and the title is passed with
                // the fragment to the host.
                fileListFragment.setInfoTag(item.getRealName());
                hostActivity.addFragment(fileListFragment, item.getTitle());
            }
        });

    }
}
