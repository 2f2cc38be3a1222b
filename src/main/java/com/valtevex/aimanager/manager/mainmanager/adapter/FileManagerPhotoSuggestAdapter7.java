/*
 * Binds each suggested-cleanup group as a card showing a size line, a title and description picked
 * by group title, and up to four thumbnails from the group's photos. Tapping a card opens a
 * FileListFragment keyed by the group's real name in the host activity. Unlike the other-photos
 * cards, this tap leaves the selection state as it is.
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
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.support.util.ImageLoadUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 建议清理
 */
public class FileManagerPhotoSuggestAdapter7 extends BaseQuickAdapter<FileGroupItem, BaseViewHolder> {


    public List<FileGroupItem> items;
    public DecimalFormat decimalFormat;
    public String tag;
    private Context context;
    private FileManagerHostActivity hostActivity;

    public FileManagerPhotoSuggestAdapter7(Context context, ArrayList<FileGroupItem> items, String tag) {
        super(R.layout.filemanager_photo_suggest7_7, items);
        this.context = context;
        this.items = items;
        decimalFormat = new DecimalFormat("0.0");
        this.tag = tag;
        // The cast requires the context to be a FileManagerHostActivity, which later hosts the
        // opened fragment.
        this.hostActivity = (FileManagerHostActivity) context;
    }

    @Override
    public void convert(BaseViewHolder holder, final FileGroupItem item) {

        // A selection shows "已选" plus the selected size in orange. Otherwise the total size is
        // shown in dark grey.
        if (item.getSelectSize() > 0) {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, "已选 " + FileUtils.formetFileSizeNoDecimal(item.getSelectSize())).setTextColor(R.id.filemanager_layoutid_head_photo_size_file_list_7, 0xFFFF6600);
        } else {
            holder.setText(R.id.filemanager_layoutid_head_photo_size_file_list_7, FileUtils.formetFileSizeNoDecimal(item.getTotalSize())).setTextColor(R.id.filemanager_layoutid_head_photo_size_file_list_7, 0xFF333333);
        }

        // The three known titles set the default icon. The default case leaves the image view as
        // bound before.
        switch (item.getTitle()) {
            case "旧时光":
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc());
                break;
            case "相似图片":
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc());
                break;
            case "手机截图":
                holder.setImageResource(R.id.filemanager_layoutid_head_photo_pic_file_list_7, R.drawable.default_icon)
                        .setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getTotalNum() > 0 ? "无用截图定时清理，共" + item.getTotalNum() + "张" : "清理无用截图，节省空间");
                break;
            default:
                holder.setText(R.id.filemanager_layoutid_head_photo_title_file_list_7, item.getTitle())
                        .setText(R.id.filemanager_layoutid_head_photo_number_file_list_7, item.getDesc());
                break;

        }
        // Photos are gathered across month headers in list order. The size <= 4 check keeps adding
        // until the list holds five, but only the first four are shown. Later photos are skipped
        // while the loops still walk every child.
        List<WxManagerWxClearInfo5> headList = new ArrayList<>();
        if (item.getList() != null && item.getList().size() > 0) {
            for (int i = 0; i < item.getList().size(); i++) {
                if (item.getList().get(i) instanceof FileManagerPhotoMonthHeadInfo7 && ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems() != null && ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().size() > 0) {
                    for (int k = 0; k < ((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().size(); k++) {
                        if (headList.size() <= 4) {
                            headList.add(((FileManagerPhotoMonthHeadInfo7) item.getList().get(i)).getSubItems().get(k));
                        }
                    }
                }
            }
        }
        // Each slot loads photo i. When fewer photos exist, get throws IndexOutOfBoundsException
        // and the catch hides the slot. For example, 2 photos leave slots 1 and 2 visible and
        // slots 3 and 4 gone. Passing true to setGone makes the view visible.
        try {
            ImageView iv_clean_photo_suggest_1 = holder.getView(R.id.iv_clean_photo_suggest_1);
            ImageLoadUtil.displayImageNoAnim(iv_clean_photo_suggest_1, "file://" + ((WxManagerWxClearInfo5) headList.get(0)).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5,context);
            holder.setGone(R.id.iv_clean_photo_suggest_1,true);
        } catch (Exception e) {
            holder.setGone(R.id.iv_clean_photo_suggest_1,false);
        }

        try {
            ImageLoadUtil.displayImageNoAnim(holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest2_7), "file://" + ((WxManagerWxClearInfo5) headList.get(1)).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5,context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest2_7,true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest2_7,false);
        }

        try {
            ImageLoadUtil.displayImageNoAnim(holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest3_7), "file://" + ((WxManagerWxClearInfo5) headList.get(2)).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5,context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest3_7,true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest3_7,false);
        }

        try {
            ImageLoadUtil.displayImageNoAnim(holder.getView(R.id.filemanager_layoutid_photo_suggest7_suggest4_7), "file://" + ((WxManagerWxClearInfo5) headList.get(3)).getFilePath(), R.drawable.wxmanager_pic_isnot_show_5,context);
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest4_7,true);
        } catch (Exception e) {
            holder.setGone(R.id.filemanager_layoutid_photo_suggest7_suggest4_7,false);
        }

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This logs the real name and title of the tapped group under the "xyz" tag.
                AppLog.e("xyz","item.getRealName()=="+item.getRealName()+",item.getTitle()=="+item.getTitle());
                FileListFragment fileListFragment = new FileListFragment();
                fileListFragment.setInfoTag(item.getRealName());
                hostActivity.addFragment(fileListFragment,item.getTitle());
            }
        });

    }
}
