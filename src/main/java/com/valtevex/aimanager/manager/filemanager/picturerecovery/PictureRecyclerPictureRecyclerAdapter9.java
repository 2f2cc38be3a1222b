/*
 * Binds a two-level picture list of header items (type 1) and row items (type 12), where each row
 * shows up to four pictures in numbered slots. View ids for slot n are looked up by name at run
 * time, such as recycler_position2, and cached; the lookup needs resources and packageName, which
 * convert fills from mContext on its first call. Picture clicks and checkbox clicks go to one
 * PicClickListener, told apart by its all flag. Each row's vertical margins depend on where it
 * sits among its header's sub-items.
 */
package com.valtevex.aimanager.manager.filemanager.picturerecovery;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.R;

import app.core.main.module.common.display.DensityUtils;
import app.core.main.module.common.util.ImageLoadUtil;
import app.core.main.module.data.picture.PictureInfo;
import app.core.main.module.data.picture.PictureRowViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureRecyclerPictureRecyclerAdapter9 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public String packageName;

    public Resources resources;

    /**
     * Maps a view id name to its resolved id, so getIdentifier runs once per name. A name that
     * resolves to nothing is cached as 0 and is not looked up again.
     */
    private Map<String, Integer> resourceIdCache = new HashMap();

    /**
     * Gap above the first row and below the last row of a section; 0 means it is not yet computed,
     * and convert then sets it to 12dp in pixels.
     */
    public int itemMargin = 0;

    public interface PicClickListener {
        void onPicClick(PictureInfo data, boolean all);
    }


    public PicClickListener onPicClickListener;

    public PictureRecyclerPictureRecyclerAdapter9(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.picturerecovery_pic_recycler_head_9);
        addItemType(12, R.layout.picturerecovery_pic_recycler_row_9_dead);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Lazily fills the values that resolveResourceId relies on; this must happen before any
        // slot is bound below.
        if (this.resources == null) {
            resources = mContext.getResources();
        }
        if (this.packageName == null) {
            packageName = mContext.getPackageName();
        }
        if (itemMargin == 0) {
            itemMargin = DensityUtils.dip2px(mContext, 12);
        }

        if (item.getItemType() == 1) {
            if (item instanceof PictureRecyclerPicItemHeadViewModel9) {
                PictureRecyclerPicItemHeadViewModel9 bean = (PictureRecyclerPicItemHeadViewModel9) item;
                // The header root and its checkbox are reported through the adapter's child click
                // callback rather than handled here.
                helper.addOnClickListener(R.id.ll_head_root);
                helper.addOnClickListener(R.id.picturerecovery_layoutid_pic_head_checkbox_ok_9);
                helper.setChecked(R.id.picturerecovery_layoutid_pic_head_all_9, bean.allChecked);
                helper.setText(R.id.filemanager_layoutid_file_search_date_7, bean.dateText);
            }

        } else if (item.getItemType() == 12) {
            if (item instanceof PictureRowViewModel) {
                PictureRowViewModel itemViewModel = (PictureRowViewModel) item;
                int n = 0;
                // Filled slots are bound from 1 upward and the rest, up to 4, are hidden. A row
                // with three pictures shows slots 1 to 3 and hides slot 4.
                for (n = 0; n < itemViewModel.pictures.size(); n++) {
                    bindPosition(helper, n + 1, true, itemViewModel.pictures.get(n));
                    Log.e("jms", "itemViewModel.pictures.get(n)==" + itemViewModel.pictures.get(n));
                    bindDeadItem(helper, itemViewModel.pictures.get(n), n + 1);
                }
                for (; n < 4; n++) {
                    bindPosition(helper, n + 1, false, null);
                }
                // Finds the header that owns this row; the cast expects the parent entry in mData
                // to be a header item.
                int index = getParentPosition(item);
                PictureRecyclerPicItemHeadViewModel9 headViewModel = (PictureRecyclerPicItemHeadViewModel9) mData.get(index);
                int pos = headViewModel.getSubItems().indexOf(itemViewModel);
                View layout = helper.getView(R.id.recycler_layout_id);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // A row that is both first and last gets both margins, the first row gets only a
                // top margin, the last only a bottom one, and middle rows none. Each section's
                // rows therefore sit as one block spaced by itemMargin.
                if (pos == 0 && pos == headViewModel.getSubItems().size() - 1) {
                    layoutParams.topMargin = itemMargin;
                    layoutParams.bottomMargin = itemMargin;

                } else if (pos == 0) {
                    layoutParams.topMargin = itemMargin;
                    layoutParams.bottomMargin = 0;
                } else if (pos == headViewModel.getSubItems().size() - 1) {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = itemMargin;
                } else {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }

            }
        }
    }

    /**
     * Fills slot n's picture, time and selection views from data, with the dark overlay and the
     * checkbox both following data.checked. Ids are resolved by name, such as recycler_time_dead3
     * for n = 3. A tap on the checkbox area reports all as true.
     */
    private void bindDeadItem(BaseViewHolder helper, final PictureInfo data, int n) {
        int recycler_pic_dead_id = resolveResourceId("recycler_pic_dead" + n);
        int recycler_time_dead_id = resolveResourceId("recycler_time_dead" + n);
        int recycler_dark_dead_id = resolveResourceId("recycler_dark_dead" + n);
        int recycler_checkbox_dead_id = resolveResourceId("recycler_checkbox_dead" + n);
        int recycler_picture_dead_id = resolveResourceId("recycler_picture_dead" + n);
        ImageView imageView = helper.getView(recycler_pic_dead_id);
        ImageLoadUtil.displayImage(imageView, data.path, R.drawable.videomanager_default_3, mContext);
        helper.setText(recycler_time_dead_id, data.time);
        helper.setVisible(recycler_dark_dead_id, data.checked);
        helper.setChecked(recycler_picture_dead_id, data.checked);
        helper.getView(recycler_checkbox_dead_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicClickListener != null) onPicClickListener.onPicClick(data, true);
            }
        });

    }

    /**
     * Shows or hides the container of a slot. When shown, clicks report data with all false; when
     * hidden, the listener is removed so a reused view does not report a stale picture.
     */
    private void bindPosition(BaseViewHolder helper, int position, boolean show, final PictureInfo data) {

        int recycler_position_id = resolveResourceId("recycler_position" + position);
        View view = helper.getView(recycler_position_id);
        // Skips slots that the row layout has no view for.
        if (view == null) return;
        helper.setVisible(recycler_position_id, show);
        if (show) view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicClickListener != null) onPicClickListener.onPicClick(data, false);
            }
        });
        else view.setOnClickListener(null);

    }

    /**
     * Returns the cached id when there is one; otherwise asks getIdentifier for an id of that name
     * in this package and caches the result.
     */
    private int resolveResourceId(String name) {
        if (resourceIdCache.get(name) != null) return resourceIdCache.get(name);
        int id = resources.getIdentifier(name, "id", packageName);
        resourceIdCache.put(name, id);
        return id;

    }

    public PicClickListener getOnPicClickListener() {
        return onPicClickListener;
    }

    public void setOnPicClickListener(PicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

}
