/*
 * Binds a garbage-category tile showing size, name, hot marker, icon and an optional notice badge.
 * It formats byte counts as whole B, KB or MB, or as GB with two decimals.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;

import app.core.base.clean.common.bean.GarbageItem;

import java.text.DecimalFormat;
import java.util.List;

public class MainManagerBigGarbageAdapter0 extends BaseQuickAdapter<GarbageItem, BaseViewHolder> {

    public Context context;
    public List<GarbageItem> items;

    public MainManagerBigGarbageAdapter0(Context context, List<GarbageItem> items) {
        super(R.layout.mainmanager_biggarbage_top_0, items);
        this.context = context;
        this.items = items;

    }

    @Override
    public void convert(BaseViewHolder holder, GarbageItem item) {
        // The size reads "--" until the scan has finished. The red-point flag toggles the hot
        // marker.
        holder.setText(R.id.tv_big_photo_number, item.isScanFinish() ? (formetSizeWithOutDecimal(item.getTotalSize())) : "--").setText(R.id.mainmanger_layoutid_biggargage_top_album_0, item.getName()).setGone(R.id.mainmanger_layoutid_biggargage_top_hot_0, item.isRed_point()).setImageResource(R.id.mainmanger_layoutid_biggargage_top_pic_0, item.getResoureId());

        // Notice code 1 shows a yellow "占用多" badge and 2 shows a red "增长快" badge. Any other code
        // hides the badge.
        switch (item.getNotice()) {
            default:
                holder.setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, false);
                break;
            case 1:
                holder.setText(R.id.mainmanger_layoutid_biggargage_top_notice_0, "占用多").setBackgroundRes(R.id.mainmanger_layoutid_biggargage_top_notice_0, R.drawable.mainmanager_biggarbage_yellow_0).setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, true);
                break;
            case 2:
                holder.setText(R.id.mainmanger_layoutid_biggargage_top_notice_0, "增长快").setBackgroundRes(R.id.mainmanger_layoutid_biggargage_top_notice_0, R.drawable.mainmanager_biggarbage_red_0).setGone(R.id.mainmanger_layoutid_biggargage_top_notice_0, true);
                break;
        }

    }

    /**
     * Rounding adds a fixed offset before the shift. For example, 2000 becomes (2000 + 500) >> 10
     * = 2, shown as "2KB", and 5,000,000 becomes (5,000,000 + 512,000) >> 20 = 5, shown as "5MB".
     * Values from 1000 to 1023 already show as "1KB".
     */
    public String formetSizeWithOutDecimal(long size) {
        if (size <= 0) return "0";
        if (size < 1000) return size + "B";
        else if (size < 1024000) {
            size = (size + 500) >> 10;//四舍五入
            return size + "KB";
        } else if (size < 1024 * 1000 * 1024) {
            size = (size + 512000) >> 20;//四舍五入
            return size + "MB";

        } else {
            // Above the MB range, size is truncated to whole MiB before dividing. For example,
            // 2,147,483,648 becomes 2048, then 2.00, shown as "2.00GB".
            size = size >> 20;
            float gigabytes = size / 1024F;
            return new DecimalFormat("0.00").format(gigabytes) + "GB";
        }
    }

}
