/*
 * Lays out a video collection as year headers (type 1) followed by date rows (type 11), each date
 * row showing up to three videos in fixed cells. A date row reads entries 0 to 2 from
 * getThreeItem, and each cell binds in its own try, so a missing entry hides just that cell. The
 * showCheckBox flag, set from outside, decides on the next bind whether selection checkboxes
 * appear. Cells and checkboxes are registered as child clicks for the host to handle, and
 * thumbnails load through Glide from each video's file path.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.valtevex.aimanager.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.main.core.module.media.video.VideoDateGroup;
import app.main.core.module.media.video.VideoYearGroup;
import app.main.core.module.util.common.FileUtils;
import app.main.core.module.entity.VideoFileItem;

import java.util.List;

public class PictureRecyclerManagerVideoCollectAdapter9 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    private List<MultiItemEntity> items;
    /**
     * Read on every bind; the setter does not refresh the list, so the caller must notify the
     * adapter for visible rows to change.
     */
    private boolean showCheckBox = false;

    public PictureRecyclerManagerVideoCollectAdapter9(Context context, List<MultiItemEntity> items) {
        super(items);
        // Item types 1 and 11 map to these layouts, and the switch in convert uses the same
        // numbers.
        addItemType(1, R.layout.picturerecovery_video_collect_head_9_dead);
        addItemType(11, R.layout.picturerecovery_video_collect_9_dead);
        this.context = context;
        this.items = items;
    }

    public boolean getShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A type 1 item is cast to VideoYearGroup, and a type 11 item below to
                // VideoDateGroup.
                helper.setText(R.id.tv_head_year, ((VideoYearGroup) item).getStringYear());
                break;
            case 11:
                VideoDateGroup dateGroup = (VideoDateGroup) item;

                // Day and month labels show only when non-empty; the try drops any exception so a
                // failure here does not stop the cells from binding.
                try {
                    helper
                            .setGone(R.id.wxmanager_layoutid_select_video_5_collect_big, !TextUtils.isEmpty(dateGroup.getStringDay()))
                            .setGone(R.id.wxmanager_layoutid_select_video_5_collect_small, !TextUtils.isEmpty(dateGroup.getStringMoth()))
                            .setText(R.id.wxmanager_layoutid_select_video_5_collect_big, dateGroup.getStringDay())
                            .setText(R.id.wxmanager_layoutid_select_video_5_collect_small, dateGroup.getStringMoth());
                } catch (Exception e) {
                }

                try {
                    // Index 0 fills the first cell; if the group has fewer entries, get throws and
                    // the catch makes the cell invisible, keeping its space. A group with two
                    // videos shows cells one and two and hides the third.
                    VideoFileItem videoFileItem = (VideoFileItem) dateGroup.getThreeItem().get(0);
                    // Made visible again first, as a recycled row may have hidden this cell for a
                    // shorter group.
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_52, true);
                    // The checkbox shows only in selection mode and the size label only when the
                    // video is checked; the cell and checkbox are child clicks and the cell also a
                    // long click, so the host's listeners get the view id and can tell which of
                    // the three cells was hit.
                    helper
                            .setGone(R.id.v_item_video_bg_2, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_2, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_2, videoFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_2, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_2, videoFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_52)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_52)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_2)
                            .setText(R.id.tv_wx_video_text_2, FileUtils.formetFileSize(videoFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_2, videoFileItem.isChecked())
                    ;

                    // The absolute path is prefixed to form a file URI for Glide.
                    displayImage(helper.getView(R.id.iv_photo_mouth_2), "file://" + videoFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_52, false);
                }
                try {
                    // Second cell, index 1, bound by the same rules as the first.
                    VideoFileItem videoFileItem = (VideoFileItem) dateGroup.getThreeItem().get(1);
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_53, true);
                    helper
                            .setGone(R.id.v_item_video_bg_3, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_3, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_3, videoFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_3, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_3, videoFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_53)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_53)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_3)
                            .setText(R.id.tv_wx_video_text_3, FileUtils.formetFileSize(videoFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_3, videoFileItem.isChecked())
                    ;
                    displayImage(helper.getView(R.id.iv_photo_mouth_3), "file://" + videoFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_53, false);
                }
                try {

                    // Third cell, index 2; entries past the third are not shown by this row.
                    VideoFileItem videoFileItem = (VideoFileItem) dateGroup.getThreeItem().get(2);
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_54, true);
                    helper
                            .setGone(R.id.v_item_video_bg_4, true)
                            .setGone(R.id.videomanager_layoutid_list_text_3_4, true)
                            .setChecked(R.id.filemanager_layoutid_head_photo_check_item_7_4, videoFileItem.isChecked())
                            .setGone(R.id.filemanager_layoutid_head_photo_check_item_7_4, showCheckBox)
                            .setVisible(R.id.iv_photo_checked_4, videoFileItem.isChecked())
                            .addOnClickListener(R.id.wxmanager_layoutid_item_list_all_54)
                            .addOnLongClickListener(R.id.wxmanager_layoutid_item_list_all_54)
                            .addOnClickListener(R.id.filemanager_layoutid_head_photo_check_item_7_4)
                            .setText(R.id.tv_wx_video_text_4, FileUtils.formetFileSize(videoFileItem.getFileSize(), false))
                            .setGone(R.id.tv_wx_video_text_4, videoFileItem.isChecked())
                    ;
                    displayImage(helper.getView(R.id.iv_photo_mouth_4), "file://" + videoFileItem.getFile().getAbsolutePath(), context);
                } catch (Exception e) {
                    helper.setVisible(R.id.wxmanager_layoutid_item_list_all_54, false);
                }

                break;
        }
    }

    /**
     * Loads a thumbnail without fade animation, showing the default video drawable while loading
     * and on failure, and caching the transformed result on disk; any exception from Glide is
     * dropped and the view keeps its current image.
     */
    public void displayImage(ImageView imageView, String imgUrl, Context context) {
        try {
            Glide.with(context)
                    .load(imgUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.videomanager_default_3)
                    .error(R.drawable.videomanager_default_3)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        } catch (Exception e) {

        }
    }
}
