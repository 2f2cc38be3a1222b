/*
 * Binds a two-level grid of video groups, where a group header row expands or collapses its
 * short-video child rows and each row carries a checkbox. Header and child checks are kept
 * consistent in both directions, and each header keeps a running selected byte total that moves
 * with every toggle. After each check change, the optional ChildCheckListener is told, or for
 * checkALl only the adapter is refreshed. Header taps expand or collapse the group and record an
 * animation status on the header that the next bind reads to spin the arrow once. Child taps open
 * the file in an external video viewer, and delete removes a child by its index within the group
 * starting at headerPosition.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.videomanager.VideoManagerShortVideoInfo3;
import com.valtevex.aimanager.manager.videomanager.VideoManagerVideoHeadInfo3;

import com.cleaner.app.module.main.util.ShortVideoHelper;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.support.util.ImageLoadUtil;
import app.base.core.feature.listener.ItemDeleteListener;

import java.io.File;
import java.util.List;

public class VideoManagerGridViewExpandableItemAdapter3 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ItemDeleteListener {
    public static final int TYPE_HEADER = 0x0001;

    /**
     * 状态：子布局
     */
    public static final int TYPE_ITEM = 0x0002;

    /**
     * Public and not set anywhere here, so callers must assign it before delete is used, or the
     * wrong row is removed.
     */
    public int headerPosition;//组条目位置
    /**
     * Holds the same list reference given to the base adapter, so getParentPosition results index
     * into it directly.
     */
    public List<MultiItemEntity> itemList;//当前展示条目总和

    /**
     * Reassigned on each header bind, so it only points at the arrow of the header bound most
     * recently; the click handlers use the per-header animation state instead.
     */
    private ImageView expandIcon;

    // 给父级添加动画
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private Context context;

    // 接口回调
    public interface ChildCheckListener {
        /**
         * Called after every single header or child toggle so the host can refresh totals;
         * checkALl does not call it.
         */
        public void checkNotify();
    }

    // 子项的点击事件
    public ChildCheckListener checkListener;

    public void setChildListEventListener(ChildCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * The view type each entity reports must be TYPE_HEADER or TYPE_ITEM to match the layouts
     * registered here.
     */
    public VideoManagerGridViewExpandableItemAdapter3(Context context, List<MultiItemEntity> data) {
        super(data);

        this.context = context;
        this.itemList = data;
        addItemType(TYPE_HEADER, R.layout.videomanager_video_header_3);//视频头部注册
        addItemType(TYPE_ITEM, R.layout.videomanager_clean_video_pic_3_dead);//视频内容注册
    }

    /**
     * The child state is flipped first, so the all-checked scan and the size adjustment both see
     * its new value.
     */
    private void toggleChildChecked(final VideoManagerShortVideoInfo3 childInfo, VideoManagerVideoHeadInfo3 headInfo) {
        childInfo.setChecked(!childInfo.isChecked());
        if (headInfo.getSubItems() != null) {
            // A header becomes checked only when every child is checked; one unchecked child
            // clears it.
            boolean allChecked = true;
            // 遍历子项
            for (VideoManagerShortVideoInfo3 child : headInfo.getSubItems()) {
                if (!child.isChecked()) {//没有全选
                    allChecked = false;
                    break;
                }
            }
            headInfo.setChecked(allChecked);
            //全选大小
            if (childInfo.isChecked()) {
                headInfo.setSelectSize(headInfo.getSelectSize() + childInfo.getSize());
            } else {
                headInfo.setSelectSize(headInfo.getSelectSize() - childInfo.getSize());
            }
            headInfo.setSelectSize(headInfo.getSelectSize());
        }
        // 更新界面
        if (this.checkListener != null) {
            this.checkListener.checkNotify();
        }
        notifyDataSetChanged();
    }

    /**
     * Pushes the header's new state down to every child, then sets selectSize to the full group
     * size or 0 instead of summing the children.
     */
    private void toggleHeadChecked(VideoManagerVideoHeadInfo3 item) {
        item.setChecked(!item.isChecked());
        if (item.getSubItems() != null) {
            for (VideoManagerShortVideoInfo3 child : item.getSubItems()) {
                if (child.isChecked() != item.isChecked()) {//子项选择状态和父项选择状态不一样
                    child.setChecked(item.isChecked());
                }
            }
        }
        if (item.isChecked()) {
            item.setSelectSize(item.getSize());//head全部的size
        } else {
            item.setSelectSize(0);
        }
        // 更新界面
        if (this.checkListener != null) {
            this.checkListener.checkNotify();
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        // The view type picks the cast, so an entity whose type does not match its class would
        // fail here.
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                final VideoManagerVideoHeadInfo3 headInfo = (VideoManagerVideoHeadInfo3) item;
                expandIcon = helper.getView(R.id.videomanager_layoutid_video_expand_3);
                // The size text is green or grey depending on the header's isTextColor flag.
                helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, headInfo.getSubTitle())
                        .setText(R.id.videomanager_layoutid_video_size_3, FileUtils.formetFileSize(headInfo.getSize(), false))
                        .setImageResource(R.id.videomanager_layoutid_video_icon_3, ShortVideoHelper.getCurrentDrawable(headInfo.getSubTitle(),context))
                        .setChecked(R.id.filerecent_layoutid_file_header_app_check_8, headInfo.isChecked())
                        .setTextColor(R.id.videomanager_layoutid_video_size_3,Color.parseColor(headInfo.isTextColor()?"#32bd7b":"#999999"));

                // Status 0 draws the arrow at rest, 0 degrees when expanded and 180 when
                // collapsed. Statuses 1 and 2 play the stored animation once and reset to 0, so
                // later rebinds do not replay it.
                if(headInfo.getAnimStatus()==0){//默认画面状态
                    if(headInfo.isExpanded()){//展示
                        expandIcon.setRotation(0);
                    }else{//没展示
                        expandIcon.setRotation(180);
                    }
                }else if(headInfo.getAnimStatus()==1){//收起后播放向上旋转动画
                    expandIcon.clearAnimation();
                    expandIcon.startAnimation(headInfo.getUpAnimation());
                    headInfo.setAnimStatus(0);
                }else if(headInfo.getAnimStatus()==2){//展开后播放向下旋转动画
                    expandIcon.clearAnimation();
                    expandIcon.startAnimation(headInfo.getDownAnimation());
                    headInfo.setAnimStatus(0);
                }

                //点击整行展开或收起
                helper.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder has no adapter position, for example while a
                        // layout is pending, so expanding or collapsing would target a wrong row.
                        if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (headInfo.isExpanded()) {
                            // The status is set after the collapse call and is read when the
                            // header is bound again.
                            collapse(helper.getAdapterPosition(), false);
                            headInfo.setAnimStatus(1);
                            if(headInfo.getUpAnimation()==null){
                                // The animation is loaded once per header and cached on it, so
                                // later taps reuse it.
                                headInfo.setUpAnimation(AnimationUtils.loadAnimation(context, R.anim.videomanager_rotate_up_3));
                            }
                        } else {
                            expand(helper.getAdapterPosition(), false);
                            headInfo.setAnimStatus(2);
                            if(headInfo.getDownAnimation()==null){
                                headInfo.setDownAnimation(AnimationUtils.loadAnimation(context, R.anim.videomanager_rotate_down_3));
                            }
                        }
                    }
                });

                //点击checkbox的灰色区域，也等于点击选择按钮
                helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwarding to performClick makes the wider gray area run the same toggle
                        // as the checkbox itself.
                        helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).performClick();
                    }
                });

                //切换头部及其子项的选中状态
                helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleHeadChecked(headInfo);
                    }
                });
                break;

            case TYPE_ITEM:
                final VideoManagerShortVideoInfo3 childInfo = (VideoManagerShortVideoInfo3) item;
                Log.e("jms","info1.getUrl()=="+childInfo.getUrl());
                // getUrl holds a plain file path, also used with new File below, so the file
                // scheme is prepended for the image loader.
                ImageLoadUtil.displayImage(helper.getView(R.id.iv_photo_mouth), "file://" + childInfo.getUrl(), R.drawable.videomanager_default_3,context);
                helper.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, childInfo.isChecked());
                helper.setVisible(R.id.v_item_video_bg, true).setVisible(R.id.videomanager_layoutid_list_text_3, true)
                        .setText(R.id.tv_wx_video_text, FileUtils.formetFileSize(childInfo.getSize(), false));

                //convertView是条目的根布局，点击播放视频
                helper.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no viewer can be started, the exception is caught and the tap has no
                        // effect.
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.fromFile(new File(childInfo.getUrl())), "video/*");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            
                        }
                    }
                });
                //child checkbox
                helper.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
                    }
                });
                //切换子项选中状态
                helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent is found by position in itemList at click time, not at bind
                        // time, so it still matches after earlier groups collapse or expand. The
                        // cast assumes the entry found is a group header.
                        toggleChildChecked(childInfo, (VideoManagerVideoHeadInfo3) itemList.get(getParentPosition(item)));
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Walks the static VideoCleanData.videoList, not this adapter's data, so it only affects
     * headers that are also held in that list. Each header's selectSize is set to its full size or
     * 0, and all of its children follow the header.
     */
    public void checkALl(boolean isChecked) {
        for (int j = 0; j < f.g.a.f.h.VideoCleanData.videoList.size(); j++) {
            if (f.g.a.f.h.VideoCleanData.videoList.get(j) instanceof VideoManagerVideoHeadInfo3) {
                VideoManagerVideoHeadInfo3 header = (VideoManagerVideoHeadInfo3) f.g.a.f.h.VideoCleanData.videoList.get(j);
                header.setChecked(isChecked);
                if (header.isChecked()) {
                    header.setSelectSize(header.getSize());
                } else {
                    header.setSelectSize(0);
                }
                if (header.getSubItems() != null) {
                    for (int i = 0; i < header.getSubItems().size(); i++) {
                        header.getSubItems().get(i).setChecked(header.isChecked());
                    }
                }
            }
        }
        // Only the adapter is refreshed here; checkListener is not notified.
        notifyDataSetChanged();
    }

    @Override
    public void delete(int index) {
        // The index counts within one group's children, so this relies on headerPosition being set
        // to that group's header and on its children sitting directly after it in the data list.
        // Example: header at 4, index 2 removes position 7.
        this.getData().remove(this.headerPosition + 1 + index);
    }

}
