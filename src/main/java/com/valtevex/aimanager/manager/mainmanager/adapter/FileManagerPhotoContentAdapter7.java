/*
 * Binds a two-level photo list in which month headers (type 1) expand to show photo rows (type 0),
 * and keeps header and photo check states in step. Tapping a header expands or collapses it. Its
 * checkbox pushes the header's new state down to the photos under it. A photo's checkbox
 * recomputes the header as checked only when all of its photos are checked. Each check change
 * redraws the list and calls the click listener with 0. Tapping a photo opens a previewer over its
 * month's photos, starting at the tapped one, and stores the header position in
 * selectedParentPosition.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerPhotoMonthHeadInfo7;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import app.base.core.feature.helper.PreviewHelper;
import app.base.core.feature.listener.ClickListener;
import app.base.core.feature.listener.ItemDeleteListener;
import app.base.core.feature.preview.PhotoPreviewer;
import app.base.core.feature.support.util.ImageLoadUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 照片清理
 */
public class FileManagerPhotoContentAdapter7 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private DecimalFormat decimalFormat;
    private Context context;
    private String tag;
    private ClickListener clickListener;
    private ItemDeleteListener photoHelper;
    private PreviewHelper previewHelper;

    /**
     * Items must already be typed 0 or 1 to match the layouts registered below. photoHelper and
     * previewHelper are only handed on to each PhotoPreviewer built when a photo is tapped.
     */
    public FileManagerPhotoContentAdapter7(Context context, List<MultiItemEntity> items, String tag, ClickListener clickListener, ItemDeleteListener photoHelper, PreviewHelper previewHelper) {
        super(items);
        this.context = context;
        // Setting mData to the caller's list means the click handlers look up headers by index in
        // that same list.
        this.mData = items;
        // These type numbers must match the cases in convert: 1 is a month header and 0 is a photo
        // row.
        addItemType(1, R.layout.filemanager_photo_list_head_7);
        addItemType(0, R.layout.qqmanager_pic_only_6_dead);
        decimalFormat = new DecimalFormat("0.0");
        this.tag = tag;
        this.clickListener = clickListener;
        this.photoHelper = photoHelper;
        this.previewHelper = previewHelper;
    }

    /**
     * Public so outside code can read which header the last previewed photo belongs to. It is only
     * written when a photo row is tapped.
     */
    public int selectedParentPosition;

    @Override
    public void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                final FileManagerPhotoMonthHeadInfo7 monthHeader = (FileManagerPhotoMonthHeadInfo7) item;
                // The year and month are offset the way java.util.Date stores them, so month 0
                // shows as 1月 and the year gains 1900.
                String time = (monthHeader.getYear() + 1900) + "年" + (monthHeader.getMonth() + 1) + "月";
                holder.setText(R.id.appmanager_layout_name_header_1, time).setChecked(R.id.appmanager_layout_check_header_app_1, monthHeader.isChecked());
                holder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder no longer bound to a row has no position, so the tap is ignored
                        // instead of expanding the wrong header.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            if (monthHeader.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    }
                });
                // The larger tap area forwards to the checkbox with performClick, so both routes
                // run the same toggle below.
                holder.getView(R.id.appmanager_layout_checkbox_header_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getView(R.id.appmanager_layout_check_header_app_1).performClick();
                    }
                });
                holder.getView(R.id.appmanager_layout_check_header_app_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header flips first, then each photo whose state differs is set to
                        // match it. With a null photo list, only the header changes.
                        monthHeader.setChecked(!monthHeader.isChecked());
                        if (monthHeader.getSubItems() != null) {
                            for (WxManagerWxClearInfo5 subInfo : monthHeader.getSubItems()) {
                                if (subInfo.isChecked() != monthHeader.isChecked())
                                    subInfo.setChecked(monthHeader.isChecked());
                            }
                        }
                        // A full refresh is needed because every visible photo row of this month
                        // may have changed its checkbox.
                        notifyDataSetChanged();
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                    }
                });
                break;
            case 0:
                final WxManagerWxClearInfo5 photoInfo = (WxManagerWxClearInfo5) item;
                ImageView imageView = holder.getView(R.id.iv_photo_mouth);
                String path = photoInfo.getFilePath();
                ImageLoadUtil.displayImage(imageView, "file://" + path, R.drawable.wxmanager_pic_isnot_show_5, context);
                // The checkbox and the checked overlay are both set on every bind, because
                // recycled holders keep the previous row's state.
                holder.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, photoInfo.isChecked()).setVisible(R.id.iv_photo_checked, photoInfo.isChecked());
                holder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If there is no data or no entry at the parent index, the tap returns
                        // without opening a preview.
                        if (mData == null || mData.get(getParentPosition(item)) == null) {
                            return;
                        }
                        FileManagerPhotoMonthHeadInfo7 parent = (FileManagerPhotoMonthHeadInfo7) mData.get(getParentPosition(item));
                        selectedParentPosition = getParentPosition(item);

                        PhotoPreviewer previewer = new PhotoPreviewer(context, photoHelper, previewHelper);
                        // The start index assumes the photos follow their header directly in the
                        // list. For example, a header at 4 and a photo at 7 give 7 - 4 - 1 = 2,
                        // the third photo of that month.
                        previewer.show(parent.getSubItems(), holder.getAdapterPosition() - getParentPosition(item) - 1);
                    }
                });
                holder.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwarding to the checkbox keeps one toggle path for both the box area
                        // and the checkbox.
                        holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
                    }
                });
                holder.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WxManagerWxClearInfo5 photo = (WxManagerWxClearInfo5) item;
                        int parentPosition = getParentPosition(item);
                        // A parent position of -1 means no header was found, and then the tap
                        // changes nothing, not even the photo's own state.
                        if (mData != null && parentPosition != -1) {
                            photo.setChecked(!photo.isChecked());
                            FileManagerPhotoMonthHeadInfo7 parent = (FileManagerPhotoMonthHeadInfo7) mData.get(parentPosition);
                            if (parent.getSubItems() != null) {
                                // The header counts as checked only if every photo is checked, and
                                // the scan stops at the first unchecked one. For example, with 3
                                // photos and 2 checked, the header is cleared; checking the third
                                // sets it. An empty photo list leaves the header checked.
                                boolean parentChecked = true;
                                for (WxManagerWxClearInfo5 child : parent.getSubItems()) {
                                    if (!child.isChecked()) {
                                        parentChecked = false;
                                        break;
                                    }
                                }
                                parent.setChecked(parentChecked);
                            }
                            if (clickListener != null) {
                                clickListener.click(0);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                // The badge is set both ways because a recycled view may still show the previous
                // row's badge.
                if (photoInfo.isOptimal()) {
                    holder.getView(R.id.img_optimal).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_optimal).setVisibility(View.GONE);
                }
                break;
        }
    }

}
