/*
 * Binds an expandable three-level list of scanned junk into a RecyclerView: category headers,
 * group rows for an app or file, and leaf rows for folders. It also deletes an entry when the
 * detail popup asks it to. Each checkbox handler walks the tree up or down and keeps the select
 * sizes of the group and header in step. It also changes the shared totals scanSelectSize and
 * scanTotalSize in CleanDetailFragmentOther, and the header handlers do nothing while that class's
 * isScanning flag is set. After a change the list is rebound and clickListener and the size
 * listener are told. Cleaning first removes the rows and fixes the sizes, then deletes on disk,
 * kills a process or purges media-store rows on a background task.
 */
package com.valtevex.aimanager.assist.clear.other;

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
 * 手机垃圾清理
 */
public class MobileCleanScanGarbageAdapterOther extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements DetailPopup.DetailPopupCallback {
    /**
     * Position of the last tapped row that can open the detail popup. clean() removes the row at
     * this index, so it must still point at the popup's entry when the callback arrives. Group
     * rows store the adapter position and leaf rows store the layout position.
     */
    private int clickedPosition = 0;
    /**
     * Same list given to the base adapter. Indexes returned by getParentPosition are looked up in
     * it to reach the parent group or header.
     */
    private List<MultiItemEntity> dataList;
    /**
     * Holds only the most recently started loading animation; each bind replaces it.
     */
    private AnimationDrawable loadingAnimation;
    /**
     * Used to build the popup and permission helper, to load icons and drawables, and to start the
     * folder viewer.
     */
    private Context context;
    //选择回调监听
    private ClickListener clickListener;
    /**
     * View types for headers (CleanScanGarbageInfo), group rows (OneLevelGarbageInfo) and leaf
     * rows (SecondLevelGarbageInfo). The entity's item type must equal one of these for its row to
     * bind through convert.
     */
    public static final int LARGE_LAYOUT_TYPE = 0;
    public static final int MIDDLE_LAYOUT_TYPE = 1;
    public static final int SMALL_LAYOUT_TYPE = 2;
    /**
     * Created on the first tap that needs it and reused after that. This adapter is registered as
     * its callback, so clean() and skimFolder() are called from it.
     */
    private DetailPopup detailDialog;
    /**
     * Created lazily by the first group-row tap and used only to check storage permission before
     * the popup opens.
     */
    private Target26HelperOld target26Helper;
    private long sizeCache = 0;

    /**
     * The list is kept both by the base class and in dataList, so removals through remove() show
     * up in both.
     */
    public MobileCleanScanGarbageAdapterOther(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        dataList = data;
        // Maps each view type to its layout; each layout must contain the view ids that convert
        // looks up for that type.
        addItemType(LARGE_LAYOUT_TYPE, R.layout.dp_item_scangarbage_large);
        addItemType(MIDDLE_LAYOUT_TYPE, R.layout.dp_item_scangarbage_middle);
        addItemType(SMALL_LAYOUT_TYPE, R.layout.dp_item_scangarbage_small);
    }

    /**
     * Binds one row by view type and sets fresh click listeners on each bind, so each listener
     * captures the item and holder of that bind. Every checkbox handler updates the sizes on the
     * model, then calls notifyDataSetChanged so that all rows redraw from the new sizes.
     */
    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case LARGE_LAYOUT_TYPE:
                // The cast relies on only header entities using the large type; a different entity
                // would throw ClassCastException here.
                CleanScanGarbageInfo info = (CleanScanGarbageInfo) item;
                if (info == null) {
                    return;
                }
                // A switch on a null String throws NullPointerException, so a missing title is
                // replaced with an empty one before the switch below.
                if (TextUtils.isEmpty(info.getTitle())) {
                    info.setTitle("");
                }
                // The title set here is the label shown for any title that does not match a case
                // below. The left icon swaps with the expanded state.
                helper.setText(R.id.tv_header_name, info.getTitle())
                        .setVisible(R.id.pb_clean_scangarbage, info.isLoading())
                        .setChecked(R.id.cb_app_header_check, info.isChecked())
                        .setImageResource(R.id.iv_rubbish_detail_item_left_icon, info.isExpanded() ? R.drawable.rubbish_clear_item_cache_qz : R.drawable.rubbish_clear_item_cache);
                // Known category titles are rewritten to longer display labels; for example "安装包"
                // is shown with "无用" in front of it.
                switch (info.getTitle()) {
                    case "安装包":
                        helper.setText(R.id.tv_header_name, "无用" + info.getTitle());
                        break;
                    case "其他垃圾":
                        helper.setText(R.id.tv_header_name, "其他无用垃圾");
                        break;
                    case "缓存垃圾":
                        helper.setText(R.id.tv_header_name, "系统盘" + info.getTitle());
                        AppLog.e("jms", "缓存垃圾info==" + info.toString());
                        AppLog.e("jms", "缓存垃圾getSelectSize==" + info.getSelectSize());
                        AppLog.e("jms", "缓存垃圾getSize()==" + info.getSize());
                        AppLog.e("jms", "缓存垃圾getSubTitle()==" + info.getSubTitle());
                        AppLog.e("jms", "缓存垃圾getTitle()==" + info.getTitle());
                        AppLog.e("jms", "缓存垃圾getItemType()==" + info.getItemType());
                        AppLog.e("jms", "缓存垃圾getLevel()==" + info.getLevel());
                        break;
                    case "广告垃圾":
                        helper.setText(R.id.tv_header_name, "广告插件垃圾");
                        break;
                    case "内存垃圾":
                        helper.setText(R.id.tv_header_name, info.getTitle());
                        break;
                    case "卸载残留":
                        helper.setText(R.id.tv_header_name, "APP" + info.getTitle() + "垃圾");
                        break;
                }
                // The checkbox background depends on the adapter-wide garbage level, so all
                // headers share one style; levels 1 and 0 use the same default drawable.
                switch (garbageLevel) {
                    case 2:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);
                         break;
                    default:
                        helper.setBackgroundRes(R.id.cb_app_header_check, R.drawable.dp_mobile_clean_checkbox);

                }
                // An empty category keeps its layout space (INVISIBLE, not GONE) but offers no
                // checkbox, and shows a grey "0 M" once loading is done.
                if (info.getSize() <= 0) {
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setTextColor(R.id.tv_trash_header_size, 0xFFCCCCCC)
                            .setText(R.id.tv_trash_header_size, "0 M");
                } else {
                    // While a category is still loading, both its size text and its checkbox area
                    // stay hidden.
                    helper.setVisible(R.id.tv_trash_header_size, !info.isLoading())
                            .setVisible(R.id.rlt_checkbxoarea, !info.isLoading());
                    // Any selected bytes at all mark the header as checked here, even when only
                    // part of the category is selected; the text then shows the selected amount
                    // instead of the total.
                    if (info.getSelectSize() > 0) {
                        AppLog.e("jms", "info==" + info.getTitle() + ",getSelectSize==" + info.getSelectSize()+",UnitUtils.formatSize(info.getSelectSize()=="+UnitUtils.formatSize(info.getSelectSize()));
                        // Picks the formatter by the number part from formatFileSizeArray: when it
                        // has a decimal point the text comes from FileUtils.formetFileSize,
                        // otherwise from UnitUtils.formatSize.
                        if (UnitUtils.formatFileSizeArray(info.getSelectSize())[0].contains(".")) {
                            helper.setText(R.id.tv_trash_header_size, "已选" + FileUtils.formetFileSize(info.getSelectSize(), false)).setChecked(R.id.cb_app_header_check, true).setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                        } else {
                            helper.setText(R.id.tv_trash_header_size, "已选" + UnitUtils.formatSize(info.getSelectSize())).setChecked(R.id.cb_app_header_check, true).setTextColor(R.id.tv_trash_header_size, 0xFF333333);
                        }
                    } else {
                        // Nothing selected: the header shows the full category size in grey and is
                        // unchecked.
                        helper.setText(R.id.tv_trash_header_size, FileUtils.formetFileSize(info.getSize(), false)).setChecked(R.id.cb_app_header_check, false).setTextColor(R.id.tv_trash_header_size, 0xFFCCCCCC);
                    }
                }
                // Only one animation reference is kept for the whole adapter. It always points at
                // the last bound row whose loading indicator is visible. A row that is done stops
                // its own animation, not that one.
                if (helper.getView(R.id.pb_clean_scangarbage).getVisibility() == View.VISIBLE) {
                    ImageView imageView = helper.getView(R.id.pb_clean_scangarbage);
                    // The cast requires the indicator's drawable to be an AnimationDrawable; any
                    // other drawable throws here.
                    loadingAnimation = (AnimationDrawable) imageView.getDrawable();
                    loadingAnimation.start();
                } else {
                    ((AnimationDrawable) ((ImageView) helper.getView(R.id.pb_clean_scangarbage)).getDrawable()).stop();
                }
                // Tapping the header body toggles its children in the list; expand and collapse
                // run without animation.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding or collapsing while the scan still adds items is blocked.
                        if (CleanDetailFragmentOther.isScanning) {
                            return;
                        }
                        int pos = helper.getAdapterPosition();
                        // A holder that is being detached reports a negative position; the tap is
                        // then ignored.
                        if (pos < 0) {
                            return;
                        }
                        // Any exception from expand or collapse is printed and the tap is dropped,
                        // so the row keeps its previous state.
                        try {
                            //这里去折叠展开
                            if (info.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The wider checkbox area forwards to the checkbox, so the state logic lives in
                // one handler below.
                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CleanDetailFragmentOther.isScanning) {
                            return;
                        }
                        helper.getView(R.id.cb_app_header_check).performClick();
                    }
                });
                // Toggling a header pushes the new state down to every child. Only children whose
                // state differs are adjusted, and a child adds only its bytes not yet selected, so
                // none are counted twice. For example, with children of 3 MB (checked) and 5 MB (2 MB
                // of it selected), checking the header adds only 3 MB.
                helper.getView(R.id.cb_app_header_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CleanDetailFragmentOther.isScanning) {
                            return;
                        }
                        // The flag is flipped first, so each child is compared against the new
                        // header state.
                        info.setChecked(!info.isChecked());
                        if (info.getSubItems() != null && info.getSubItems().size() > 0) {
                            for (OneLevelGarbageInfo data : info.getSubItems()) {
                                if (data.isAllChecked() != info.isChecked()) {
                                    data.setAllChecked(info.isChecked());
                                    if (info.isChecked()) {
                                        // Adds only the group's bytes not yet selected, to both
                                        // the global total and the header. Example: total 5 MB
                                        // with 2 MB selected adds 3 MB.
                                        CleanDetailFragmentOther.scanSelectSize += data.getTotalSize() - data.getSelectSize();
                                        info.setSelectSize(info.getSelectSize() + data.getTotalSize() - data.getSelectSize());
                                        data.setSelectSize(data.getTotalSize());
                                        if (data.getSubGarbages() != null && data.getSubGarbages().size() > 0) {
                                            for (SecondLevelGarbageInfo secondLevel : data.getSubGarbages()) {
                                                secondLevel.setChecked(true);
                                            }
                                        }
                                    } else {
                                        // On uncheck the global total drops by each group's full
                                        // size and the header's and group's select sizes go to 0.
                                        CleanDetailFragmentOther.scanSelectSize -= data.getTotalSize();
                                        info.setSelectSize(0);
                                        data.setSelectSize(0);
                                        if (data.getSubGarbages() != null && data.getSubGarbages().size() > 0) {
                                            for (SecondLevelGarbageInfo secondLevel : data.getSubGarbages()) {
                                                secondLevel.setChecked(false);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A header with no groups changes sizes only when its title is "其他垃圾";
                            // for any other title only the checked flag flips.
                            if (info.getTitle().equals("其他垃圾")) {
                                if (info.isChecked()) {
                                    //主要针对没有2级垃圾目录的
                                    info.setSelectSize(info.getSize());
                                    CleanDetailFragmentOther.scanSelectSize += info.getSize();
                                } else {
                                    info.setSelectSize(0);
                                    CleanDetailFragmentOther.scanSelectSize -= info.getSize();
                                }
                            }
                        }
                            // The host is told with the fixed value 0 before the list rebinds.
                            if(clickListener != null)
                            clickListener.click(0);

                        // A failure during the rebind is logged and swallowed so the size listener
                        // below still runs.
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        // Sends the new global selected total, not the change.
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged1=" + CleanDetailFragmentOther.scanSelectSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragmentOther.scanSelectSize);
                        }
                    }
                });
                break;
            case MIDDLE_LAYOUT_TYPE:
                // Group rows must hold OneLevelGarbageInfo; another type throws
                // ClassCastException.
                final OneLevelGarbageInfo oneLevel = (OneLevelGarbageInfo) item;

                // The group's checked flag is recomputed from sizes on every bind. Example: total
                // 4 MB and selected 4 MB gives checked, 3 MB selected gives unchecked, and an
                // empty group (0 and 0) counts as checked.
                if (oneLevel.getTotalSize() == oneLevel.getSelectSize()) {
                    oneLevel.setAllChecked(true);
                } else {
                    oneLevel.setAllChecked(false);
                }
                helper.setText(R.id.tv_appname, oneLevel.getAppGarbageName())
                        .setText(R.id.tv_trash_size, FileUtils.formetFileSize(oneLevel.getTotalSize(), false))
                        .setTextColor(R.id.tv_trash_size, oneLevel.isAllChecked() ? 0xFF333333 : 0xFFCCCCCC)
                        .setChecked(R.id.cb_app_check, oneLevel.isAllChecked());
                // Installer groups use the icon of the package file at the catalog path. Ad groups
                // use a fixed drawable. Every other group uses the installed app's icon, with a
                // fallback drawable when none is found.
                if (oneLevel.getGarbageType() == AppMangerGarbageType1.TYPE_APK) {
                    final Drawable icon = AppIconUtils.getApkIconFromPath(context, oneLevel.getGarbageCatalog());
                    if (null != icon) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, icon);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }


                } else if (oneLevel.getGarbageType() == AppMangerGarbageType1.TYPE_AD) {
                    helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_clean_garbage_type_ad);

                } else {
                    final Drawable icon = AppIconUtils.getAppIconFromPackageName(context, oneLevel.getAppPackageName());
                    if (null != icon) {
                        helper.setImageDrawable(R.id.iv_trash_appicon, icon);
                    } else {
                        helper.setImageResource(R.id.iv_trash_appicon, R.drawable.mobile_delete_select);
                    }
                }

                // Same level-based background as the headers, applied to the group checkbox.
                switch (garbageLevel) {
                    case 2:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_warning);
                        break;
                    case 3:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.mobile_clean_checkbox_danger);
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);
                        break;
                    default:
                        helper.setBackgroundRes(R.id.cb_app_check, R.drawable.dp_mobile_clean_checkbox);

                }

                // Tapping a group either opens the detail popup (no leaf rows) or toggles its leaf
                // rows. Unlike the header, this works during a scan.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is checked against -1, so a row that is not attached
                        // ignores the tap.
                        int pos = helper.getAdapterPosition();
                        // -1: no position
                        if (pos == -1) {
                            return;
                        }
                        // The first test reads getSubItems and the second reads getSubGarbages, so
                        // both must be non-empty for the tap to expand instead of opening the
                        // popup.
                        if (oneLevel.getSubItems() == null || oneLevel.getSubGarbages().size() <= 0) {
                            // Stored before the popup opens so that clean() can remove this row if
                            // the popup asks for it.
                            clickedPosition = pos;
                            if (detailDialog == null) {
                                detailDialog = new DetailPopup(context);
                                detailDialog.setCallbacklistener(MobileCleanScanGarbageAdapterOther.this);
                            }
                            if (target26Helper == null) {
                                target26Helper = new Target26HelperOld(context);
                            }
                            // Without storage permission the popup is not shown and the tap has no
                            // visible effect.
                            if (target26Helper.hasStoragePermission()) {
                                detailDialog.show(oneLevel);
                            }
                        } else {
                            if (oneLevel.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }

                    }
                });
                // Forwards to the checkbox, so both targets share one handler.
                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });
                // Checking a group selects its whole size and all its leaves; unchecking clears
                // them. The header's checked state is then derived from whether all of its size is
                // selected.
                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipped before the sizes change, so the branch below follows the new
                        // state.
                        oneLevel.setAllChecked(!oneLevel.isAllChecked());
                        // If the parent lookup or cast fails, the catch swallows it. The flag flip
                        // above stays, but no sizes or leaves change, and the rebind and listeners
                        // below still run.
                        try {
                            int headerPosition = getParentPosition(item);
                            CleanScanGarbageInfo header = (CleanScanGarbageInfo) dataList.get(headerPosition);
                            if (oneLevel.isAllChecked()) {
                                // Only the group's unselected remainder is added. Example: total
                                // 10 MB with 4 MB selected adds 6 MB to both the header and the
                                // global total.
                                CleanDetailFragmentOther.scanSelectSize += oneLevel.getTotalSize() - oneLevel.getSelectSize();
                                header.setSelectSize(header.getSelectSize() + oneLevel.getTotalSize() - oneLevel.getSelectSize());
                                oneLevel.setSelectSize(oneLevel.getTotalSize());
                            } else {
                                // The header and global total drop by the group's whole size, not
                                // by what was selected, so a group that was only partly selected
                                // takes off more than it added.
                                oneLevel.setSelectSize(0);
                                header.setSelectSize(header.getSelectSize() - oneLevel.getTotalSize());
                                CleanDetailFragmentOther.scanSelectSize -= oneLevel.getTotalSize();
                            }
                            // Leaves follow the group state, but their own sizes are not counted
                            // again because the group size already covers them.
                            if (oneLevel.getSubGarbages() != null && oneLevel.getSubGarbages().size() > 0) {
                                for (SecondLevelGarbageInfo secondLevel : oneLevel.getSubGarbages()) {
                                    secondLevel.setChecked(oneLevel.isAllChecked());
                                }
                            }
                            //如果全部选中并且分组处于选中状态
                            if (header.getSize() == header.getSelectSize()) {
                                header.setChecked(true);
                            } else {
                                header.setChecked(false);
                            }
                        } catch (Exception e) {

                        }
                        // Same order as the header handler: clickListener first, then the rebind,
                        // then the size listener.
                        if(clickListener != null)
                            clickListener.click(0);

                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged2=" + CleanDetailFragmentOther.scanSelectSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragmentOther.scanSelectSize);
                        }
                    }
                });

                break;
            case SMALL_LAYOUT_TYPE:

                // Leaf rows must hold SecondLevelGarbageInfo; another type throws
                // ClassCastException.
                final SecondLevelGarbageInfo secondLevel = (SecondLevelGarbageInfo) item;
                // Text colour and checkbox reflect the leaf's own checked flag; leaves have no
                // select size of their own.
                helper.setText(R.id.tv_garbname, secondLevel.getGarbageName())
                        .setText(R.id.tv_garb_size, FileUtils.formetFileSize(secondLevel.getGarbageSize(), false))
                        .setTextColor(R.id.tv_garb_size, secondLevel.isChecked() ? 0xFF333333 : 0xFFCCCCCC)
                        .setChecked(R.id.cb_app_check, secondLevel.isChecked());
                helper.getView(R.id.rlt_checkbxoarea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.getView(R.id.cb_app_check).performClick();
                    }
                });

                // A leaf with a package name gets no checkbox, so it can't be selected from the
                // row.
                if (!TextUtils.isEmpty(secondLevel.getPackageName())) {
                    //广告插件包直接不能选择
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.INVISIBLE);
                    helper.setImageDrawable(R.id.iv_garbageicon, context.getResources().getDrawable(R.drawable.mobile_delete_select));
                } else {
                    // A recycled row may still show an ad-package row's hidden checkbox and icon.
                    helper.getView(R.id.rlt_checkbxoarea).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_garbageicon, R.drawable.file_icon_folder_shared1);
                }
                // Leaf taps open the popup without the permission check that group taps use, and
                // they also work during a scan.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Layout position is stored here, while group taps store the adapter
                        // position.
                        clickedPosition = helper.getLayoutPosition();
                        if (null == detailDialog) {
                            detailDialog = new DetailPopup(context);
                            detailDialog.setCallbacklistener(MobileCleanScanGarbageAdapterOther.this);
                        }
                        detailDialog.show(secondLevel);

                    }
                });
                helper.getView(R.id.cb_app_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flipped first; the branch below adds or subtracts according to the new
                        // state.
                        secondLevel.setChecked(!secondLevel.isChecked());
                        // Two lookups climb from the leaf to its group and then to the header;
                        // both indexes point into dataList.
                        int oneLevelPosition = getParentPosition(item);
                        try {
                            OneLevelGarbageInfo one = (OneLevelGarbageInfo) dataList.get(oneLevelPosition);
                            int headerPosition = getParentPosition(one);
                            CleanScanGarbageInfo header = (CleanScanGarbageInfo) dataList.get(headerPosition);
                            // The leaf size moves the group, the header and the global total by
                            // the same amount. Example: checking a 2 MB leaf adds 2 MB to each of
                            // the three.
                            if (secondLevel.isChecked()) {
                                CleanDetailFragmentOther.scanSelectSize += secondLevel.getGarbageSize();
                                one.setSelectSize(one.getSelectSize() + secondLevel.getGarbageSize());
                                header.setSelectSize(header.getSelectSize() + secondLevel.getGarbageSize());
                            } else {
                                CleanDetailFragmentOther.scanSelectSize -= secondLevel.getGarbageSize();
                                one.setSelectSize(one.getSelectSize() - secondLevel.getGarbageSize());
                                header.setSelectSize(header.getSelectSize() - secondLevel.getGarbageSize());
                            }
                        } catch (Exception e) {

                        }
                        if(clickListener != null)
                            clickListener.click(0);
                        try {
                            notifyDataSetChanged();
                        } catch (Throwable e) {
                            Log.e("jms", "notifyDataSetChanged()==" + e.getMessage());
                        }
                        if (garbageSizeListener != null) {
                            Log.e("jms", "onClick ,garbageSizeChanged3=" + CleanDetailFragmentOther.scanSelectSize);
                            garbageSizeListener.garbageSizeChanged(CleanDetailFragmentOther.scanSelectSize);
                        }
                    }
                });
            default:
        }
    }

    //点击清理
    @Override
    public void clean(Object object) {

        // Called by the detail popup after it deletes an entry. Rows and sizes are updated first,
        // then cleanOne deletes on disk, and only then are the list and listeners refreshed.
        // Exceptions from the row updates are swallowed, so cleanOne still runs.
        try {
            if (object instanceof OneLevelGarbageInfo) {
                OneLevelGarbageInfo info = (OneLevelGarbageInfo) object;
                // The row removed is the one recorded by the last tap, not one looked up from the
                // object.
                int pos = clickedPosition;
                int headerPosition = getParentPosition(info);
                // A group without a parent position is left in the list, but cleanOne still
                // deletes its data below.
                if (headerPosition != -1) {
                    CleanScanGarbageInfo header = (CleanScanGarbageInfo) getData().get(headerPosition);
                    // The global selected total drops only if the whole group was selected. The
                    // header, by contrast, loses whatever part was selected.
                    if (info.isAllChecked()) {
                        CleanDetailFragmentOther.scanSelectSize -= info.getTotalSize();
                    }
                    // The removed group leaves both the global total and the header size.
                    CleanDetailFragmentOther.scanTotalSize -= info.getTotalSize();
                    //header总数: the header loses the bytes of this row that were selected
                    header.setSelectSize(header.getSelectSize() - info.getSelectSize());
                    header.setSize(header.getSize() - info.getTotalSize());
                    // The child is removed before its header. The header sits above the child, so
                    // removing the child does not shift headerPosition.
                    remove(pos);
                    // The header row goes once no sub-items are left under it.
                    if (header.getSubItems() == null || header.getSubItems().size() == 0) {
                        remove(headerPosition);
                    }
                }
            } else if (object instanceof SecondLevelGarbageInfo) {
                SecondLevelGarbageInfo info = (SecondLevelGarbageInfo) object;
                int pos = clickedPosition;
                int oneLevelPosition = getParentPosition(info);
                // No -1 guard here: a missing parent makes get(-1) throw, the catch swallows it,
                // and nothing is removed from the list.
                OneLevelGarbageInfo one = (OneLevelGarbageInfo) getData().get(oneLevelPosition);
                int headerPosition = getParentPosition(one);
                CleanScanGarbageInfo header = (CleanScanGarbageInfo) getData().get(headerPosition);
                // Selected sizes drop only for a checked leaf, while the total sizes always drop.
                // Example: an unchecked 3 MB leaf lowers the header, group and global totals by 3
                // MB and leaves the selected sums unchanged.
                if (info.isChecked()) {
                    CleanDetailFragmentOther.scanSelectSize -= info.getGarbageSize();
                }
                CleanDetailFragmentOther.scanTotalSize -= info.getGarbageSize();
                if (info.isChecked()) header.setSelectSize(header.getSelectSize() - info.getGarbageSize());
                header.setSize(header.getSize() - info.getGarbageSize());
                if (info.isChecked()) one.setSelectSize(one.getSelectSize() - info.getGarbageSize());
                one.setTotalSize(one.getTotalSize() - info.getGarbageSize());
                // Removal goes leaf first, then group, then header. Each parent sits above its
                // child, so the earlier removals do not shift the parent indexes.
                remove(pos);
                if (one.getSubItems() == null || one.getSubItems().size() == 0) {
                    remove(oneLevelPosition);
                }
                if (header.getSubItems() == null || header.getSubItems().size() == 0) {
                    remove(headerPosition);
                }
            }
        } catch (Exception e) {

        }
        // Runs after the list updates, even when they threw, so the data is deleted either way.
        cleanOne(object);
        this.notifyDataSetChanged();
        if(clickListener != null)
            clickListener.click(0);
        if (garbageSizeListener != null) {
            Log.e("jms", "clean ,garbageSizeChanged3=" + CleanDetailFragmentOther.scanSelectSize);
            garbageSizeListener.garbageSizeChanged(CleanDetailFragmentOther.scanSelectSize);
        }
    }

    /**
     * Deletes the data behind one entry according to its type, then fires the finish listener if
     * no header has children left. It is also public, so it can be called without the list updates
     * in clean().
     */
    public void cleanOne(Object object) {
        if (object instanceof OneLevelGarbageInfo) {
            OneLevelGarbageInfo info = (OneLevelGarbageInfo) object;
            // For memory entries the app's process is killed and garbage collection is requested;
            // no files are touched.
            if (info.getGarbageType() == AppMangerGarbageType1.TYPE_MEMORY) {
                killProcess(info.getAppPackageName());
                System.gc();
            } else if (info.getGarbageType() == AppMangerGarbageType1.TYPE_APK) {
                // An installer entry is a single file at the catalog path; the result of delete is
                // ignored.
                new File(info.getGarbageCatalog()).delete();
            } else if (info.getGarbageType() == AppMangerGarbageType1.TYPE_OTHER) {
                // Entries of the other type are purged asynchronously, so this method returns
                // before that deletion finishes.
                cleanSystemOtherGarbage(info);
            } else {
                //缓存，残留垃圾等，他们只是在这个路径上
                AppIconUtils.deleteFileAndFolder(new File(info.getGarbageCatalog()));
            }
        } else if (object instanceof SecondLevelGarbageInfo) {
            //证明是内部文件夹
            SecondLevelGarbageInfo info = (SecondLevelGarbageInfo) object;
            // A leaf's folder is removed through deleDirectory; any failure is printed and the
            // finish check below still runs.
            try {
                AppIconUtils.deleDirectory(new File(info.getFilecatalog()), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty list counts as finished right away.
        if (dataList == null || dataList.size() == 0) {
            notifyFinish();
        } else {
            for (MultiItemEntity data : dataList) {
                if (data instanceof CleanScanGarbageInfo) {
                    // 等于有子集
                    if (((CleanScanGarbageInfo) data).getSubItems() != null && ((CleanScanGarbageInfo) data).getSubItems().size() > 0) {
                        // Any header that still has sub-items means cleaning is not done, so the
                        // finish listener is not called.
                        return;
                    }
                }
            }
            notifyFinish();
        }
    }

    /**
     * Does nothing when no finish listener is set.
     */
    private void notifyFinish() {
        if (mobileCleanListener != null) {
            mobileCleanListener.jumpToFinish();
        }
    }

    /**
     * Static, so it reaches ActivityManager through the application instance instead of an adapter
     * context. Any exception, including from the reflective lookup or call, is swallowed and the
     * caller gets no result.
     */
    public static void killProcess(String packageName)
    {
        try
        {
            // "activity" is the string value of Context.ACTIVITY_SERVICE.
            ActivityManager activityManager = (ActivityManager)MainManagerAppApplication0.getInstance().getSystemService("activity");
            activityManager.killBackgroundProcesses(packageName);
            // forceStopPackage is not part of the public ActivityManager API, so it is looked up
            // by name and invoked through reflection.
            Method forceStopPackage = Class.forName("android.app.ActivityManager").getMethod("forceStopPackage",String.class);
            forceStopPackage.invoke(activityManager, packageName);

        } catch (Exception e){
        }
    }

    /**
     * Removes media-store entries, and the files behind them, whose paths match the query below.
     * The work runs on a background task from ScheduledExecutor, and errors while scheduling are
     * swallowed.
     */
    public void cleanSystemOtherGarbage(final OneLevelGarbageInfo info) {
        try {
            ScheduledExecutor.executeNormalTask(new Runnable() {
                @Override
                public void run() {
                    // Queries the files table of the external volume, so matches can come from
                    // anywhere the media store indexes, not only from this entry's catalog.
                    Uri uri = MediaStore.Files.getContentUri("external");
                    ContentResolver contentResolver = MainManagerAppApplication0.getInstance().getContentResolver();
                    // Only the path column (index 0) is read; the size column is fetched but
                    // unused below.
                    Cursor cursor = contentResolver.query(uri,
                            new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE},
                            MediaStore.Files.FileColumns.DATA
                                    + " like '%cache%' " + "or " + MediaStore.Files.FileColumns.DATA
                                    + " like '%.thumbnails%' " + "or " + MediaStore.Files.FileColumns.DATA
                                    + " == 0 ", null, null);
                    // A null cursor means the query returned nothing to read, and the task ends.
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String path = cursor.getString(0);
                                    File file = new File(path);
                                    // The media-store row is deleted before the file itself, so it
                                    // goes even if the file delete fails.
                                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
                                    // Directories are emptied with cleanDirectory instead of
                                    // deleted; an IOException is printed and the loop moves on.
                                    if (file.isDirectory()) {
                                        try {
                                            AppIconUtils.cleanDirectory(file);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        file.delete();
                                        // If the plain delete left the file in place and its path
                                        // contains "sdcard1", deletion is retried through the URI
                                        // saved under "clean_sd_uri". With no saved URI the file
                                        // is left in place.
                                        if (file.exists() && file.getPath().contains("sdcard1")) {
                                            String sdUri = PrefsHelper.getInstance().getString("clean_sd_uri");
                                            if (!TextUtils.isEmpty(sdUri)) {
                                                SdCardFileUtils.deleteFiles(file, Uri.parse(sdUri), MainManagerAppApplication0.getInstance());
                                            }
                                        }
                                    }

                                } while (cursor.moveToNext());
                            }
                        } finally {
                            // Closed in finally, so an exception in the loop does not leak the
                            // cursor.
                            cursor.close();
                        }
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Receives click(0) after every checkbox toggle and every clean.
     */
    public void setClickListener(ClickListener callback) {
        this.clickListener = callback;
    }

    /**
     * Only updateLevel assigns this field, to 1 or 3. Until it is called the field is 0, which the
     * binding switches treat like 1.
     */
    private int garbageLevel;//垃圾级别，0无垃圾，1正常级别，2存在较大隐患,存在较大垃圾，3存在严重隐患，存在大量隐患，必须尽快清理

    /**
     * The threshold is 250,000,000 bytes, computed in int without overflow. Example: 300,000,000
     * gives level 3, while 250,000,000 exactly gives 1.
     */
    public void updateLevel(long totalSize) {
        if (totalSize > 250 * 1000 * 1000) {
            garbageLevel = 3;
        } else {
            garbageLevel = 1;
        }
        // Rebinds every row so that all checkboxes take the new background.
        notifyDataSetChanged();
    }

    /**
     * Popup callback that opens the folder viewer, passing the leaf's catalog path under
     * "filePath" and its name under "title".
     */
    @Override
    public void skimFolder(SecondLevelGarbageInfo info) {
        Intent intent = new Intent(context, FolderViewActivity.class);
        intent.putExtra("filePath", info.getFilecatalog());
        intent.putExtra("title", info.getGarbageName());
        context.startActivity(intent);
    }

    /**
     * Implemented by the host to leave the list once cleaning has emptied every header.
     */
    public interface OnMobileCleanListener {
        void jumpToFinish();
    }

    /**
     * May stay null, in which case the finish callback is skipped.
     */
    private OnMobileCleanListener mobileCleanListener;

    public void setOnMobileCleanListener(OnMobileCleanListener listener) {
        this.mobileCleanListener = listener;
    }

    /**
     * May stay null; it is checked before each call.
     */
    private OnGarbageSizeChangedListener garbageSizeListener;

    public void setOnGarbageSizeChangedListener(OnGarbageSizeChangedListener listener) {
        this.garbageSizeListener = listener;
    }


    /**
     * Receives the global selected total after a checkbox toggle or a clean.
     */
    public interface OnGarbageSizeChangedListener {
        void garbageSizeChanged(long size);
    }
}
