/*
 * Backs a three-level expandable list of scan results: group headers, entries under each group,
 * and folders under each entry. It keeps three selection counters in step as rows are checked: an
 * item's own select size, its ancestors' select sizes, and the static
 * CleanDetailFragment2.selectedGarbageSize. convert binds each row by view type and attaches
 * handlers that expand or collapse rows, toggle checks or open a DetailPopup; every toggle then
 * calls the click listener, refreshes all rows and reports the new total through
 * GarbageSizeListener. When the popup calls clean, the item's sizes come off its ancestors and the
 * static totals, its rows are removed, and cleanOne deletes files or stops processes.
 * selectedPosition carries the tapped row from the click handler to clean, so a popup must be
 * opened by a row tap before clean runs.
 */
package com.valtevex.aimanager.assist.clear.adapter;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.assist.clear.CleanDetailFragment2;
import com.valtevex.aimanager.assist.clear.bean.CleanScanGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.bean.SecondLevelGarbageInfo;
import com.valtevex.aimanager.assist.clear.view.FolderViewActivity;
import com.valtevex.aimanager.manager.appmanager.AppMangerGarbageType1;
import com.valtevex.aimanager.manager.target26.Target26HelperOld;

import app.base.core.feature.listener.ClickListener;
import common.cleaner.base.module.popup.DetailPopup;
import lib.support.app.core.task.ScheduledExecutor;
import lib.support.app.feature.common.utils.AppIconUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.FileUtils;
import lib.cleaner.app.feature.common.util.PrefsHelper;
import lib.kit.app.common.core.utils.SdCardFileUtils;
import common.cleaner.base.lib.tools.util.UnitUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 清理扫描Adapter
 */
public class MobileCleanScanGarbageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements DetailPopup.DetailPopupCallback {


    /**
     * View-type ids registered in the constructor. convert casts each item by its holder's view
     * type, so an item's getItemType must match its class: 0 for CleanScanGarbageInfo, 1 for
     * OneLevelGarbageInfo, 2 for SecondLevelGarbageInfo.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LEVEL1 = 1;
    public static final int TYPE_LEVEL2 = 2;

    /**
     * The same list handed to super. The indexes returned by getParentPosition are resolved
     * against it in the checkbox handlers, and cleanOne scans it for groups that still have
     * children.
     */
    private List<MultiItemEntity> garbageList;

    private long lastSize = 0;

    private Context context;
    private ClickListener clickListener;

    /**
     * Created lazily on the first tap of an entry without children. Its storage-permission check
     * gates whether that entry's popup opens.
     */
    private Target26HelperOld target26Helper;
    private DetailPopup detailPopup;
    private AnimationDrawable loadingAnimation;
    /**
     * Position of the row whose popup was opened last. clean removes the row at this index, so it
     * must still point at the same item when the popup calls back.
     */
    private int selectedPosition = 0;
    /* 清理完成回调 */
    private MobileCleanListener mobileCleanListener;

    /* 垃圾大小回调 */
    private GarbageSizeListener garbageSizeListener;

    /**
     * Stays 0 until updateLevel is called, and 0 falls to the default checkbox background in both
     * switches below.
     */
    private int garbageLevel;

    /**
     * Maps each view type to its row layout before any binding happens. The data list is kept both
     * by the base adapter and in garbageList.
     */
    public MobileCleanScanGarbageAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        this.garbageList = data;
        addItemType(TYPE_HEADER, R.layout.dp_item_scangarbage_large);
        addItemType(TYPE_LEVEL1, R.layout.dp_item_scangarbage_middle);
        addItemType(TYPE_LEVEL2, R.layout.dp_item_scangarbage_small);
    }

    /**
     * Binds one row. Handlers are reattached on every bind and capture the item object, so a
     * recycled holder always acts on its current item.
     */
    @Override
    public void convert(final BaseViewHolder holder,MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                final CleanScanGarbageInfo info = (CleanScanGarbageInfo) item;
                if (info == null) {
                    return;
                }
                // A switch on a null String throws NullPointerException, so a missing title
                // becomes empty before the label switch below.
                if (TextUtils.isEmpty(info.getTitle()))
                    info.setTitle("");
                // Sets the raw title first, shows the loading indicator only while the group is
                // still loading, and swaps the left icon when the group is expanded.
                holder.setText(R.id.tv_header_name, info.getTitle())
                        .setVisible(R.id.pb_clean_scangarbage, info.isLoading())
                        .setChecked(R.id.cb_app_header_check, info.isChecked())
                        .setImageResource(R.id.iv_rubbish_detail_item_left_icon, info.isExpanded() ? R.drawable.rubbish_clear_item_cache_qz : R.drawable.rubbish_clear_item_cache);
                        // Rewrites the label for known group titles. Any other title keeps the
                        // text set just above, and the stored title is left unchanged, so title
                        // comparisons elsewhere still see the raw value.
                        switch (info.getTitle()) {
                            case "内存垃圾":
                                holder.setText(R.id.tv_header_name, info.getTitle());
                                break;
                            case "广告垃圾":
                                holder.setText(R.id.tv_header_name, "广告插件垃圾");
                                break;
                            case "安装包":
                                holder.setText(R.id.tv_header_name, "无用" + info.getTitle());
                                break;
                            case "卸载残留":
                                holder.setText(R.id.tv_header_name, "APP" + info.getTitle() + "垃圾");
                                break;
                            case "缓存垃圾":
                                holder.setText(R.id.tv_header_name, "系统盘" + info.getTitle());
                                AppLog.e("jms","缓存垃圾info=="+info.toString());
                                AppLog.e("jms","缓存垃圾getSelectSize=="+info.getSelectSize());
                                AppLog.e("jms","缓存垃圾getSize()=="+info.getSize());
                                AppLog.e("jms","缓存垃圾getSubTitle()=="+info.getSubTitle());
                                AppLog.e("jms","缓存垃圾getTitle()=="+info.getTitle());
                                AppLog.e("jms","缓存垃圾getItemType()=="+info.getItemType());
                                AppLog.e("jms","缓存垃圾getLevel()=="+info.getLevel());
                                break;
                            case "其他垃圾":
                                holder.setText(R.id.tv_header_name, "其他无用垃圾");
                                break;
                        }
                // The checkbox background follows garbageLevel, which updateLevel sets from the
                // overall size. The same mapping is repeated for level-one rows.
                switch (garbageLevel) {
                    case 1:
                        holder.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                    case 2:
                        holder.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        holder.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                }
                // An empty group hides its checkbox area with INVISIBLE, which keeps the layout
                // space, and shows a grey "0 M" once loading is over. In this branch the checkbox
                // keeps the isChecked value set above.
                if (info.getSize() <= 0) {
                    holder.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    holder.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setTextColor(R.id.tv_trash_header_size, 0xFFcccccc)
                            .setText(R.id.tv_trash_header_size, "0 M");
                } else {
                    // While a non-empty group is still loading, both its size text and its
                    // checkbox area stay hidden.
                    holder.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setVisible(R.id.rlt_checkbxoarea, !info.isLoading());
                    // With any bytes selected, the header shows "已选" plus the selected size in
                    // dark text and forces its checkbox on. The checkbox therefore reflects
                    // whether any bytes are selected, not the stored isChecked flag.
                    if (info.getSelectSize() > 0) {
                        AppLog.e("jms","info=="+info.getTitle()+",getSelectSize=="+info.getSelectSize()+",UnitUtils.formatSize(info.getSelectSize()=="+UnitUtils.formatSize(info.getSelectSize()));
                        String[] sizeParts = UnitUtils.formatFileSizeArray(info.getSelectSize());
                        // Two formatters are used: if the numeric part from formatFileSizeArray
                        // contains a decimal point, FileUtils.formetFileSize is used, otherwise
                        // UnitUtils.formatSize. The prefix, colour and checked state are the same
                        // in both cases.
                        if (sizeParts[0].contains("."))
                            holder.setText(R.id.tv_trash_header_size, "已选" + FileUtils.formetFileSize(info.getSelectSize(), false))
                                    .setChecked(R.id.cb_app_header_check, true)
                                    .setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                        else
                            holder.setText(R.id.tv_trash_header_size, "已选" + UnitUtils.formatSize(info.getSelectSize()))
                                    .setChecked(R.id.cb_app_header_check, true)
                                    .setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                    } else {
                        // With nothing selected, the header shows the group's full size in grey
                        // and unchecks its box, whatever isChecked holds.
                        holder.setText(R.id.tv_trash_header_size, FileUtils.formetFileSize(info.getSize(), false))
                                .setChecked(R.id.cb_app_header_check, false)
                                .setTextColor(R.id.tv_trash_header_size, 0xFFcccccc);
                    }
                }

                // Only the most recently started loading drawable is kept in the field. A row that
                // is done stops its own drawable, not that one.
                if (holder.getView(R.id.pb_clean_scangarbage).getVisibility() == View.VISIBLE) {
                    ImageView imageView = holder.getView(R.id.pb_clean_scangarbage);
                    loadingAnimation = (AnimationDrawable) imageView.getDrawable();
                    loadingAnimation.start();
                } else {
                    ((AnimationDrawable) ((ImageView) holder.getView(R.id.pb_clean_scangarbage)).getDrawable()).stop();
                }

                // Tapping the header body expands or collapses it without animation. A failing
                // expand or collapse is only printed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static CleanDetailFragment2.clickDisabled flag blocks all three
                        // header handlers: body tap, checkbox-area tap and checkbox click.
                        if (CleanDetailFragment2.clickDisabled) {
                            return;
                        }
                        int position = holder.getAdapterPosition();
                        // getAdapterPosition() returns -1 while the adapter is pending an update.
                        // The tap is then ignored.
                        if (position < 0) return;
                        try {
                            if (info.isExpanded()) {
                                collapse(position, false);
                            } else {
                                expand(position, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Forwards a tap on the wider checkbox area to the checkbox itself, so both paths
                // run the one handler below.
                holder.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CleanDetailFragment2.clickDisabled) {
                            return;
                        }
                        holder.getView(R.id.cb_app_header_check).performClick();
                    }
                });

                holder.getView(R.id.cb_app_header_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (CleanDetailFragment2.clickDisabled) {
                            return;
                        }

                        // Toggling a header cascades to every first-level child. Children already
                        // in the target state are skipped, and a child adds only its bytes not yet
                        // selected, so no bytes are counted twice. Example: with children of 10 MB
                        // and 20 MB where the 20 MB one is already checked, checking the header
                        // adds only 10 MB, so the select size goes from 20 to 30 MB.
                        info.setChecked(!info.isChecked());
                        if (info.getSubItems() != null && info.getSubItems().size() > 0) {

                            for (OneLevelGarbageInfo oneLevelGarbageInfo : info.getSubItems()) {
                                if (oneLevelGarbageInfo.isAllChecked() == info.isChecked()) {
                                    continue;
                                }
                                oneLevelGarbageInfo.setAllChecked(info.isChecked());

                                if (info.isChecked()) {
                                    CleanDetailFragment2.selectedGarbageSize += oneLevelGarbageInfo.getTotalSize() - oneLevelGarbageInfo.getSelectSize();
                                    info.setSelectSize(info.getSelectSize() + oneLevelGarbageInfo.getTotalSize() - oneLevelGarbageInfo.getSelectSize());
                                    oneLevelGarbageInfo.setSelectSize(oneLevelGarbageInfo.getTotalSize());

                                    if (null != oneLevelGarbageInfo.getSubGarbages() && oneLevelGarbageInfo.getSubGarbages().size() > 0) {
                                        for (SecondLevelGarbageInfo secondLevelGarbageInfo : oneLevelGarbageInfo.getSubGarbages()) {
                                            secondLevelGarbageInfo.setChecked(true);
                                        }
                                    }

                                } else {
                                    // Unchecking removes each changed child's whole total from the
                                    // static sum and sets the header's select size to 0 outright.
                                    // Example: children of 10 MB and 20 MB, both fully checked,
                                    // with 30 MB selected; unchecking the header subtracts 30 MB
                                    // from the static sum and leaves the header at 0.
                                    CleanDetailFragment2.selectedGarbageSize -= oneLevelGarbageInfo.getTotalSize();
                                    info.setSelectSize(0);
                                    oneLevelGarbageInfo.setSelectSize(0);

                                    if (null != oneLevelGarbageInfo.getSubGarbages() && oneLevelGarbageInfo.getSubGarbages().size() > 0) {
                                        for (SecondLevelGarbageInfo secondLevelGarbageInfo : oneLevelGarbageInfo.getSubGarbages()) {
                                            secondLevelGarbageInfo.setChecked(false);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A header without children changes sizes only when its raw title is
                            // "其他垃圾": it then selects or deselects its whole size. Any other
                            // childless header flips only its isChecked flag.
                            if (info.getTitle().equals("其他垃圾")) {
                                if (info.isChecked()) {
                                    info.setSelectSize(info.getSize());
                                    CleanDetailFragment2.selectedGarbageSize += info.getSize();
                                } else {
                                    info.setSelectSize(0);
                                    CleanDetailFragment2.selectedGarbageSize -= info.getSize();
                                }
                            }
                        }
                        // Every checkbox handler ends the same way: it notifies the click
                        // listener, refreshes all rows so headers and children redraw from the new
                        // sizes, then reports the static total.
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        // Any Throwable from the refresh is logged, so the size callback below
                        // still runs.
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged1=" + CleanDetailFragment2.selectedGarbageSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragment2.selectedGarbageSize);
                        }
                    }
                });

                break;

            case TYPE_LEVEL1:
                // Level-one entry: an app, an APK file or an ad entry under a group header.
                final OneLevelGarbageInfo oneLevel = (OneLevelGarbageInfo) item;

                // The all-checked flag is recomputed from sizes on every bind. Example: a total of
                // 10 MB with 10 MB selected is checked; with 4 MB selected it is unchecked. A zero
                // total with zero selected counts as checked.
                if (oneLevel.getTotalSize() == oneLevel.getSelectSize()) {
                    oneLevel.setAllChecked(true);
                } else {
                    oneLevel.setAllChecked(false);
                }
                holder.setText(R.id.tv_appname, oneLevel.getAppGarbageName())
                        .setText(R.id.tv_trash_size, FileUtils.formetFileSize(oneLevel.getTotalSize(), false))
                        .setTextColor(R.id.tv_trash_size, oneLevel.isAllChecked() ? 0xFF333333 : 0xFFcccccc)
                        .setChecked(R.id.cb_app_check, oneLevel.isAllChecked());
                // The icon for an APK comes from the file at the garbage catalog path, and an ad
                // entry gets a fixed drawable. Other entries use the icon of the installed
                // package. A null icon falls back to a generic drawable.
                if (oneLevel.getGarbageType() == AppMangerGarbageType1.TYPE_APK) {
                    Drawable drawable = AppIconUtils.getApkIconFromPath(context, oneLevel.getGarbageCatalog());
                    if (drawable != null)
                        holder.setImageDrawable(R.id.iv_trash_appicon, drawable);
                    else
                        holder.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                } else if (oneLevel.getGarbageType() == AppMangerGarbageType1.TYPE_AD) {
                    holder.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_clean_garbage_type_ad);
                } else {
                    Drawable drawable = AppIconUtils.getAppIconFromPackageName(context, oneLevel.getAppPackageName());
                    if (drawable != null)
                        holder.setImageDrawable(R.id.iv_trash_appicon, drawable);
                    else
                        holder.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                }
                switch (garbageLevel) {
                    case 1:
                        holder.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                    case 2:
                        holder.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        holder.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    default:
                        holder.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);
                }
                // Tapping an entry that has folders under it expands or collapses it. Otherwise
                // the tap opens the detail popup for the entry itself.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        // -1 means the adapter has a pending update, and the tap is ignored.
                        if (position == -1) return;

                        if (oneLevel.getSubItems() != null && oneLevel.getSubGarbages().size() > 0) {
                            if (oneLevel.isExpanded()) {
                                collapse(position, false);
                            } else {
                                expand(position, false);
                            }
                        } else {
                            // The position is stored before the popup opens, because clean later
                            // removes the row at this index.
                            selectedPosition = position;
                            if (detailPopup == null) {
                                detailPopup = new DetailPopup(context);
                                detailPopup.setCallbacklistener(MobileCleanScanGarbageAdapter.this);
                            }
                            if (target26Helper == null) {
                                target26Helper = new Target26HelperOld(context);
                            }
                            // Without storage permission the tap does nothing. The popup and the
                            // helper stay cached for later taps.
                            if (target26Helper.hasStoragePermission()) {
                                detailPopup.show(oneLevel);
                            }
                        }
                    }
                });

                holder.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getView(R.id.cb_app_check).performClick();
                    }
                });
                // Checking adds only the entry's unselected bytes to the static sum and to the
                // header. Example: a total of 8 MB with 3 MB selected adds 5 MB to both and sets
                // the entry to 8 MB. Unchecking zeroes the entry and subtracts its full total from
                // both. The entry's folders then all follow its new state.
                holder.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oneLevel.setAllChecked(!oneLevel.isAllChecked());
                        try {
                            // The header is found by resolving getParentPosition against
                            // garbageList. Any exception in this block is swallowed, and the
                            // listener, refresh and size report below still run.
                            CleanScanGarbageInfo parent = (CleanScanGarbageInfo) garbageList.get(getParentPosition(item));
                            if (oneLevel.isAllChecked()) {
                                CleanDetailFragment2.selectedGarbageSize += oneLevel.getTotalSize() - oneLevel.getSelectSize();
                                parent.setSelectSize(parent.getSelectSize() + oneLevel.getTotalSize() - oneLevel.getSelectSize());
                                oneLevel.setSelectSize(oneLevel.getTotalSize());
                            } else {
                                oneLevel.setSelectSize(0);
                                parent.setSelectSize(parent.getSelectSize() - oneLevel.getTotalSize());
                                CleanDetailFragment2.selectedGarbageSize -= oneLevel.getTotalSize();
                            }
                            if (oneLevel.getSubGarbages() != null && oneLevel.getSubGarbages().size() > 0) {
                                for (SecondLevelGarbageInfo info : oneLevel.getSubGarbages()) {
                                    info.setChecked(oneLevel.isAllChecked());
                                }
                            }
                            // The header is marked checked only when its selected size equals its
                            // whole size, so one partly selected entry leaves it unchecked.
                            if (parent.getSize() == parent.getSelectSize()) {
                                parent.setChecked(true);
                            } else {
                                parent.setChecked(false);
                            }
                        } catch (Exception e) {
                        }
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged2=" + CleanDetailFragment2.selectedGarbageSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragment2.selectedGarbageSize);
                        }
                    }
                });
                break;

            case TYPE_LEVEL2:
                // Level-two entry: one folder under a level-one entry.
                final SecondLevelGarbageInfo secondLevel = (SecondLevelGarbageInfo) item;

                holder.setText(R.id.tv_garbname, secondLevel.getGarbageName())
                        .setText(R.id.tv_garb_size, FileUtils.formetFileSize(secondLevel.getGarbageSize(), false))
                        .setTextColor(R.id.tv_garb_size, secondLevel.isChecked() ? 0xFF333333 : 0xFFcccccc)
                        .setChecked(R.id.cb_app_check,
                                secondLevel.isChecked());
                holder.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getView(R.id.cb_app_check).performClick();
                    }
                });
                // Folders that carry a package name hide their checkbox area and get a fixed icon,
                // so they can only be opened, not selected.
                if (!TextUtils.isEmpty(secondLevel.getPackageName())) {
                    holder.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    holder.setImageDrawable(R.id.iv_garbageicon, context.getResources().getDrawable(R.drawable.mobile_delete_select));
                } else {
                    // A recycled row may still show such an entry's hidden checkbox and icon.
                    holder.getView(R.id.rlt_checkbxoarea).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.iv_garbageicon, R.drawable.file_icon_folder_shared1);
                }
                // Unlike level-one entries, this tap opens the popup without a storage-permission
                // check. It stores the layout position rather than the adapter position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = holder.getLayoutPosition();
                        if (detailPopup == null) {
                            detailPopup = new DetailPopup(context);
                            detailPopup.setCallbacklistener(MobileCleanScanGarbageAdapter.this);
                        }
                        detailPopup.show(secondLevel);
                    }
                });
                // Toggling a folder adds or subtracts its size on the static sum, on its entry and
                // on the group header. Example: a 2 MB folder under an entry with 6 of 10 MB
                // selected moves the entry to 8 MB. The entry's all-checked flag is not set here;
                // convert recomputes it from sizes on the refresh below.
                holder.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        secondLevel.setChecked(!secondLevel.isChecked());
                        // The entry is found first, and then its header is found from the entry. A
                        // failed lookup inside the try is swallowed.
                        int parent1Index = getParentPosition(item);
                        try {
                            OneLevelGarbageInfo parent1 = (OneLevelGarbageInfo) garbageList.get(parent1Index);
                            int parent0Index = getParentPosition(parent1);
                            CleanScanGarbageInfo parent0 = (CleanScanGarbageInfo) garbageList.get(parent0Index);
                            if (secondLevel.isChecked()) {
                                CleanDetailFragment2.selectedGarbageSize += secondLevel.getGarbageSize();
                                parent1.setSelectSize(parent1.getSelectSize() + secondLevel.getGarbageSize());
                                parent0.setSelectSize(parent0.getSelectSize() + secondLevel.getGarbageSize());
                            } else {
                                CleanDetailFragment2.selectedGarbageSize -= secondLevel.getGarbageSize();
                                parent1.setSelectSize(parent1.getSelectSize() - secondLevel.getGarbageSize());
                                parent0.setSelectSize(parent0.getSelectSize() - secondLevel.getGarbageSize());
                            }
                        } catch (Exception e) {
                        }
                        if (clickListener != null) {
                            clickListener.click(0);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged3=" + CleanDetailFragment2.selectedGarbageSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragment2.selectedGarbageSize);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Popup callback that removes an item after the user cleans it: it updates sizes, drops the
     * rows, then deletes the data through cleanOne.
     */
    @Override
    public void clean(Object item) {
        try {
            if (item instanceof OneLevelGarbageInfo) {
                OneLevelGarbageInfo curInfo = (OneLevelGarbageInfo) item;
                int level0Index, level1Index;
                // The entry's row index is taken from selectedPosition, not looked up from the
                // item, while the header index comes from getParentPosition.
                level1Index = selectedPosition;
                level0Index = getParentPosition(curInfo);
                if (level0Index != -1) {
                    CleanScanGarbageInfo parent0 = (CleanScanGarbageInfo) getData().get(level0Index);
                    // The static selected sum drops by the whole total only when the entry is
                    // fully checked, but the header drops by the entry's select size. Example: an
                    // entry of 10 MB with 4 MB selected leaves selectedGarbageSize unchanged,
                    // lowers the header's select size by 4 MB, and lowers the header size and
                    // totalGarbageSize by 10 MB.
                    if (curInfo.isAllChecked())
                        CleanDetailFragment2.selectedGarbageSize -= curInfo.getTotalSize();
                    CleanDetailFragment2.totalGarbageSize -= curInfo.getTotalSize();
                    parent0.setSelectSize(parent0.getSelectSize() - curInfo.getSelectSize());
                    parent0.setSize(parent0.getSize() - curInfo.getTotalSize());
                    // The child row is removed before its header. The header sits at a lower
                    // index, so its index stays valid, and it is removed only when no sub-items
                    // remain.
                    remove(level1Index);
                    if (parent0.getSubItems() == null || parent0.getSubItems().size() == 0) {
                        remove(level0Index);
                    }
                }
            } else if (item instanceof SecondLevelGarbageInfo) {
                // For a folder, the sizes come off both its entry and its header. Each select size
                // changes only if the folder was checked, while each total changes always.
                SecondLevelGarbageInfo curInfo = (SecondLevelGarbageInfo) item;
                int level0Index, level1Index, level2Index;
                level2Index = selectedPosition;
                level1Index = getParentPosition(curInfo);
                OneLevelGarbageInfo parent1 = (OneLevelGarbageInfo) getData().get(level1Index);
                level0Index = getParentPosition(parent1);
                CleanScanGarbageInfo parent0 = (CleanScanGarbageInfo) getData().get(level0Index);


                if (curInfo.isChecked()) {
                    CleanDetailFragment2.selectedGarbageSize -= curInfo.getGarbageSize();
                }
                CleanDetailFragment2.totalGarbageSize -= curInfo.getGarbageSize();
                if (curInfo.isChecked()) parent0.setSelectSize(parent0.getSelectSize() - curInfo.getGarbageSize());
                parent0.setSize(parent0.getSize() - curInfo.getGarbageSize());
                if (curInfo.isChecked()) parent1.setSelectSize(parent1.getSelectSize() - curInfo.getGarbageSize());
                parent1.setTotalSize(parent1.getTotalSize() - curInfo.getGarbageSize());
                // Rows are removed from the deepest index up, so each parent's stored index stays
                // valid. An entry and then its header are dropped once each is left without
                // sub-items.
                remove(level2Index);
                if (parent1.getSubItems() == null || parent1.getSubItems().size() == 0) {
                    remove(level1Index);
                }
                if (parent0.getSubItems() == null || parent0.getSubItems().size() == 0) {
                    remove(level0Index);
                }
            }
        } catch (Exception e) {

        }

        // Deletion runs even if the bookkeeping above threw, and the rows are refreshed after it.
        cleanOne(item);
        notifyDataSetChanged();
        if (clickListener != null) {
            clickListener.click(0);
        }
        if (garbageSizeListener != null) {
            Log.e("jms", "clean ,garbageSizeChanged3=" + CleanDetailFragment2.selectedGarbageSize);
            garbageSizeListener.garbageSizeChanged(CleanDetailFragment2.selectedGarbageSize);
        }
    }

    /**
     * 清理垃圾
     */
    public void cleanOne(Object item) {

        // Picks the action by item class, then by garbage type: stop processes, delete a single
        // APK file, sweep media-store files, or delete a whole folder.
        if (item instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo info = (OneLevelGarbageInfo) item;
            // Memory entries end the app's processes through killProcess, then request a garbage
            // collection.
            if (info.getGarbageType() == AppMangerGarbageType1.TYPE_MEMORY) {// 内存垃圾
                killProcess(info.getAppPackageName());
                System.gc();
            } else if (info.getGarbageType() == AppMangerGarbageType1.TYPE_APK) {
                // An APK entry's catalog is the file path itself, and the result of delete is
                // ignored.
                File file = new File(info.getGarbageCatalog());
                file.delete();
            } else if (info.getGarbageType() == AppMangerGarbageType1.TYPE_OTHER) {
                // The sweep is queued on a background task, so this returns before any file is
                // gone.
                cleanSystemOtherGarbage(info);
            } else {
                // Cache, leftover and ad entries delete only their own folder.
                AppIconUtils.deleteFileAndFolder(new File(info.getGarbageCatalog()));
            }
        } else if (item instanceof SecondLevelGarbageInfo) {
            SecondLevelGarbageInfo info = (SecondLevelGarbageInfo) item;
            try {
                // A folder entry deletes its directory at the stored catalog path. Failures are
                // only printed.
                File file = new File(info.getFilecatalog());
                AppIconUtils.deleDirectory(file, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 所有分组都已清空时通知清理完成
        if (null == garbageList || garbageList.size() == 0) {
            notifyMobileCleanFinished();
        } else {
            // Only group headers are checked here. Cleaning is reported finished when no header
            // has sub-items, and an empty or null list counts as finished. Example: two headers
            // left, both with empty sub-item lists, triggers jumpToFinish.
            boolean allGroupsEmpty = true;
            for (MultiItemEntity entity : garbageList) {
                if (entity instanceof CleanScanGarbageInfo) {
                    CleanScanGarbageInfo group = (CleanScanGarbageInfo) entity;
                    if (null == group.getSubItems() || group.getSubItems().size() <= 0) {

                    } else {
                        allGroupsEmpty = false;
                    }
                }
            }
            if (allGroupsEmpty) {
                notifyMobileCleanFinished();
            }
        }

    }

    /**
     * 清理系统盘垃圾
     *
     * @param info
     */
    public void cleanSystemOtherGarbage(OneLevelGarbageInfo info) {
        // Runs on ScheduledExecutor, and any exception while queueing the task is swallowed. The
        // query does not depend on the entry passed in.
        try {
            ScheduledExecutor.executeNormalTask(new Runnable() {

                @Override
                public void run() {
                    // Queries the external files collection for rows whose DATA path matches
                    // '%cache%' or '%.thumbnails%' with SQL LIKE, or whose DATA equals 0, reading
                    // path and size.
                    Uri uri = MediaStore.Files.getContentUri("external");

                    ContentResolver resolver = MainManagerAppApplication0.getInstance().getContentResolver();
                    Cursor cursor = resolver.query(uri, new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                            MediaStore.Files.FileColumns.DATA + " like '%cache%' or "
                                    + MediaStore.Files.FileColumns.DATA + " like '%.thumbnails%' or "
                                    + MediaStore.Files.FileColumns.DATA + " == 0 ", null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    // For each row, the media-store record is deleted before the
                                    // file. A directory is emptied through cleanDirectory, and a
                                    // file is deleted directly.
                                    String data = cursor.getString(0);
                                    File file = new File(data);
                                    resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{data});
                                    if (file.isDirectory()) {
                                        try {
                                            AppIconUtils.cleanDirectory(file);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        file.delete();
                                        // If a file survives deletion and its path contains
                                        // "sdcard1", a second try goes through SdCardFileUtils
                                        // with the uri saved under "clean_sd_uri". That try is
                                        // skipped when no uri is stored.
                                        if (file.exists()) {
                                            if (file.getPath().contains("sdcard1")) {
                                                String sdUri = PrefsHelper.getInstance().getString("clean_sd_uri");
                                                if (!TextUtils.isEmpty(sdUri)) {
                                                    SdCardFileUtils.deleteFiles(file, Uri.parse(sdUri), MainManagerAppApplication0.getInstance());
                                                }
                                            }
                                        }
                                    }

                                } while (cursor.moveToNext());
                            }
                        } finally {
                            // The cursor is closed even when a delete throws partway through the
                            // rows.
                            cursor.close();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Called only from cleanOne, once no group has children left.
     */
    private void notifyMobileCleanFinished() {
        if (mobileCleanListener != null) {
            mobileCleanListener.jumpToFinish();
        }
    }


    /* 更新垃圾等级 */
    public void updateLevel(long size) {
        // The threshold is 250,000,000 bytes, which fits in an int. Example: 250,000,000 gives
        // level 1 and 300,000,000 gives level 3. Every row is then rebound so the checkbox
        // backgrounds change.
        if (size <= 250 * 1000 * 1000) {
            garbageLevel = 1;
        } else {
            garbageLevel = 3;
        }
        notifyDataSetChanged();
    }


    /**
     * Static so it can run without an adapter. It asks the ActivityManager to kill the package's
     * background processes, then calls the hidden forceStopPackage method through reflection. Any
     * failure, such as a missing method or permission, is swallowed.
     */
    public static void killProcess(String packageName) {
        try {
            ActivityManager am = (ActivityManager) MainManagerAppApplication0.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(packageName);
            // 通过反射调用隐藏的 forceStopPackage
            Method forceStopPackage = Class.forName("android.app.ActivityManager").getMethod("forceStopPackage", String.class);
            forceStopPackage.invoke(am, packageName);
        } catch (Exception e) {
        }
    }

    /**
     * The listener receives click(0) after every checkbox toggle and after each clean.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 垃圾大小Listener
     */
    public interface GarbageSizeListener {
        /**
         * Receives the static CleanDetailFragment2.selectedGarbageSize after each toggle and after
         * each clean.
         */
        public void garbageSizeChanged(long newSize);
    }

    /**
     * 清理完成Listener
     */
    public interface MobileCleanListener {
        /**
         * Called when cleanOne finds no group with children left.
         */
        public void jumpToFinish();
    }

    /* 设置垃圾大小更新回调 */
    public void setOnGarbageSizeChangedListener(GarbageSizeListener listener) {
        this.garbageSizeListener = listener;
    }

    /* 设置清理完成回调 */
    public void setOnMobileCleanListener(MobileCleanListener mobileCleanListener) {
        this.mobileCleanListener = mobileCleanListener;
    }

    /* 打开文件夹浏览页面 */
    @Override
    public void skimFolder(SecondLevelGarbageInfo info) {
        // Popup callback that opens the folder browser for a level-two entry, passing its catalog
        // path and name as extras "filePath" and "title".
        Intent intent = new Intent(context, FolderViewActivity.class);
        intent.putExtra("filePath", info.getFilecatalog());
        intent.putExtra("title", info.getGarbageName());
        context.startActivity(intent);
    }
}
