/*
 * Binds each WxManagerWxClearInfo5 to a photo tile with a checkbox, a checked overlay and, for
 * items of type 6, a badge with the formatted size, and keeps a running selection count and byte
 * total on the host FileManagerHostActivity. A tap on the tile box is passed to the checkbox; the
 * checkbox click adjusts the host's selectedCount and selectedSize, stores the new state on the
 * item, redraws every row and calls selectListener with 0. Debug builds also show the file path on
 * a long press.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.other.FileManagerHostActivity;
import com.valtevex.aimanager.manager.wxmanager.WxManagerWxClearInfo5;

import com.chad.library.adapter.base.BaseViewHolder;
import lib.cleaner.app.feature.callback.ItemCallback;
import lib.cleaner.app.feature.common.util.BuildFlags;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.support.util.ImageLoadUtil;
import app.base.core.feature.listener.ClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class FileManagerAllDiskPhotoListAdapterNew7 extends BaseQuickAdapter<WxManagerWxClearInfo5, BaseViewHolder> {
    private Context context;
    public List<WxManagerWxClearInfo5> photoList;
    public DecimalFormat sizeFormat;
    private FileManagerHostActivity activity;
    public int viewType;
    public ClickListener selectListener;
    public ItemCallback itemCallback;

    public FileManagerAllDiskPhotoListAdapterNew7(Context context, List<WxManagerWxClearInfo5> photoList, int viewType, ClickListener selectListener, final ItemCallback itemCallback) {
        super(R.layout.qqmanager_pic_only_6_dead, photoList);
        this.context = context;
        // The cast throws ClassCastException unless the context is a FileManagerHostActivity, and
        // the click handlers depend on that host.
        this.activity = (FileManagerHostActivity) context;
        this.photoList = photoList;
        // The "0.0" pattern always prints one decimal place, for example 2.0 or 12.5.
        sizeFormat = new DecimalFormat("0.0");
        this.viewType = viewType;
        this.selectListener = selectListener;
        this.itemCallback = itemCallback;
    }


    @Override
    public void convert(BaseViewHolder helper, final WxManagerWxClearInfo5 item) {
        ImageLoadUtil.displayImageNoAnim(helper.getView(R.id.iv_photo_mouth), "file://" + item.getFilePath(), R.drawable.wxmanager_pic_isnot_show_5, context);
        // The checkbox and the checked overlay both follow the item's stored state, so a recycled
        // view shows the state of its current item.
        helper.setChecked(R.id.filemanager_layoutid_head_photo_check_item_7, item.isChecked());
        helper.setVisible(R.id.iv_photo_checked, item.isChecked());
        //如果是视频，显示视频标记和大小
        if (item.getType() == 6) {
            // The else branch hides both views and clears the text, because a recycled holder
            // would otherwise keep the badge and size of a previous video item.
            helper.setVisible(R.id.v_item_video_bg, true).setVisible(R.id.videomanager_layoutid_list_text_3, true).setText(R.id.tv_wx_video_text, FileUtils.formetFileSize(item.getSize(), false));
        } else {
            helper.setVisible(R.id.v_item_video_bg, false).setVisible(R.id.videomanager_layoutid_list_text_3, false).setText(R.id.tv_wx_video_text, "");
        }
        //判断是否是可以查看到文件路径
        if (BuildFlags.DEBUG) {
            // Returning false leaves the long press unconsumed; only debug builds attach this
            // listener.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Toast.makeText(getContext(FileManagerAllDiskPhotoListAdapterNew7.this), item.getFilePath(), Toast.LENGTH_SHORT).show();
                    return false;
                }
            });
        }


        helper.getView(R.id.filemanager_layoutid_head_photo_box_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox and then runs its click listener below, so
                // both tap targets share one tally path.
                helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).performClick();
            }
        });
        helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read after the toggle, so this is the new state; for example, tapping an
                // unchecked 2048-byte item adds 1 to the count and 2048 to the size, and tapping
                // it again subtracts both.
                boolean checked = ((CheckBox) helper.getView(R.id.filemanager_layoutid_head_photo_check_item_7)).isChecked();
                if (checked) {
                    getActivity(FileManagerAllDiskPhotoListAdapterNew7.this).selectedCount += 1;
                    getActivity(FileManagerAllDiskPhotoListAdapterNew7.this).selectedSize += item.getSize();
                } else {
                    getActivity(FileManagerAllDiskPhotoListAdapterNew7.this).selectedCount -= 1;
                    getActivity(FileManagerAllDiskPhotoListAdapterNew7.this).selectedSize -= item.getSize();
                }
                item.setChecked(checked);
                // Rebinds every row so that the checked overlay matches the updated item.
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.click(0);
                }
            }
        });
    }

    /**
     * Static accessors that the anonymous listeners in convert use to reach the adapter's context
     * and host activity.
     */
    public static Context getContext(FileManagerAllDiskPhotoListAdapterNew7 adapter) {
        return adapter.context;
    }

    public static FileManagerHostActivity getActivity(FileManagerAllDiskPhotoListAdapterNew7 adapter) {
        return adapter.activity;
    }

}
