/*
 * Drives a RecyclerView list of recent files in two levels: header rows made from
 * FileManagerRecentHeadInfo7, each followed by its child rows from
 * FileManagerRecentFileContentInfo7. A child is shown as a list row, a video row, or a grid row of
 * up to four photo cells. convert picks the binding by view type, fills the views and attaches
 * listeners. Selection state lives on the model objects: checked flags and each header's
 * selectSize, changed by the click and long-press handlers. The isLongClick flag gates checkbox
 * visibility and long presses, and changes are reported through a check code plus
 * notifyDataSetChanged.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.valtevex.aimanager.MainManagerAppApplication0;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.filemanager.FileManagerRecentFileContentInfo7;
import com.valtevex.aimanager.manager.filemanager.FileManagerRecentHeadInfo7;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import lib.toolkit.core.module.ui.DialogHost;
import lib.toolkit.core.module.ui.dialog.DeleteDialog;
import lib.toolkit.core.module.ui.dialog.NotifyListener;
import lib.support.app.feature.common.base.DensityUtils;
import app.prefs.AppLog;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.support.util.ImageLoadUtil;
import lib.base.app.module.common.utils.StringUtils;
import app.base.core.feature.listener.ClickListener;
import app.base.core.feature.listener.ItemDeleteListener;
import app.cleaner.module.files.util.FileOpener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近文件清理_二级列表_适配器
 *
 */

public class FileRecentFileExpandableItemAdapter8 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ItemDeleteListener {
    /**
     * Read only by delete, which adds it to 1 plus the given position to get the list index to
     * remove.
     */
    public int headerOffset;
    /**
     * Gets a check code only from the long-press handlers, not from plain checkbox taps. A null
     * listener is skipped.
     */
    public ClickListener clickListener;
    /**
     * Gets a check code after every selection change, from checkbox taps and from long presses. A
     * null listener is skipped.
     */
    public NotifyListener notifyListener;
    /**
     * Used for resource lookups, the package name, image loading, starting activities and building
     * the delete dialog.
     */
    private Context context;
    /**
     * Each view type constant is paired with a row layout in the constructor and switched on in
     * convert.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_GRID = 3;
    public static final int TYPE_VIDEO = 4;

    /**
     * True while the list is in selection mode. Binding shows checkboxes only then, and every
     * long-press handler does nothing while it is set.
     */
    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Setting the flag does not redraw anything, so bound rows only reflect it on their next bind.
     */
    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    /**
     * Public, but every read in this class goes through isLongClick().
     */
    public boolean isLongClick = false;
    /**
     * Passed to the listeners so the receiver can tell what changed: 11 after a header toggle, 12
     * after a list or video row toggle, 13 after a photo cell toggle.
     */
    public final int headCheckCode = 11;
    public final int itemCheckCode = 12;
    public final int photoCheckCode = 13;
    /**
     * Filled once by initFolderNames. A header whose subtitle appears here keeps its full name
     * when it is shown.
     */
    private List<String> folderNameList = new ArrayList<String>();
    /**
     * Keeps the given list as mData as well, so later getParentPosition lookups and the mData.get
     * casts in the handlers read the rows passed in here.
     */
    public FileRecentFileExpandableItemAdapter8(Context context, List<MultiItemEntity> data,
                                                ClickListener clickListener, NotifyListener notifyListener, DialogHost dialogHost) {
        super(data);
        this.context = context;
        this.mData = data;
        this.clickListener = clickListener;
        this.notifyListener = notifyListener;
        this.dialogHost = dialogHost;
        // Folder names are loaded before the first bind can read them.
        initFolderNames();
        // The grid layout must hold cells whose view ids follow the naming that getResourceId
        // looks up, because those ids are resolved by name and not through R.id.
        addItemType(TYPE_HEADER, R.layout.filerecent_recent_file_header_8);
        addItemType(TYPE_ITEM, R.layout.filerecent_list_recent_file_8);
        addItemType(TYPE_GRID, R.layout.filerecent_recent_file_gridview_8_dead);
        //视频item
        addItemType(TYPE_VIDEO, R.layout.videomanager_list_video_recent_file_3);
    }

    /**
     * 缓存解析后的资源 id
     */
    private Map<String, Integer> resourceIdCache = new HashMap<String, Integer>();

    /**
     * 绑定图片 item 数据
     *
     * @param helper 帮助类
     * @param photo  数据
     */
    private void bindPhotoItem(BaseViewHolder helper, final MultiItemEntity item, final FileManagerRecentFileContentInfo7 photo, final int position) {
        // position is the cell index inside the grid row, as passed by convert, and selects which
        // named views of the row this photo uses.
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        // 生成 id
        int titleId = getResourceId("photo_title_dead" + position, resources, packageName);
        final int checkId = getResourceId("photo_check_dead" + position, resources, packageName);
        final int boxId = getResourceId("photo_box_dead" + position, resources, packageName);
        int imgId = getResourceId("photo_position" + position, resources, packageName);

        ImageLoadUtil.displayImageNoAnim(helper.getView(titleId),
                "file://" + photo.getFileUrl(),
                R.drawable.wxmanager_pic_isnot_show_5, context);
        helper.setChecked(checkId, photo.isChecked());

        // Outside selection mode the photo's checked flag is cleared on the model itself, so
        // leaving selection mode resets each cell as it is rebound. The box around the checkbox is
        // visible only in selection mode.
        if (isLongClick()) {
            helper.setChecked(checkId, photo.isChecked());
            helper.setVisible(boxId, true);
        } else {
            photo.setChecked(false);
            helper.setChecked(checkId, photo.isChecked());
            helper.setVisible(boxId, false);
        }
        // A long press starts a selection from this cell, but only outside selection mode. It
        // toggles the photo, recomputes the header's all-checked flag and selected size, then
        // reports code 13 to both listeners. Returning true consumes the press, so no click
        // follows it.
        View.OnLongClickListener longClicker = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!isLongClick()) {
                    // The library finds the parent header index from the grid row item, and the
                    // handler then reads that index from mData as a header.
                    int selectPosition = getParentPosition(item);
                    photo.setChecked(!photo.isChecked());
                    FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                    if (info.getSubItems() != null) {
                        // isAllCheck stays true only if every photo in every grid row of the
                        // header is checked. The break leaves only the inner loop, but once
                        // cleared the flag cannot become true again.
                        boolean isAllCheck = true;
                        for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                            for (FileManagerRecentFileContentInfo7 cell : subitem.getPhotos()) {
                                if (!cell.isChecked()) {
                                    isAllCheck = false;
                                    break;
                                }
                            }
                        }
                        info.setChecked(isAllCheck);
                        // selectSize is the byte total of the header's checked items. For example,
                        // 300 with a 100-byte photo newly checked becomes 400, and unchecking that
                        // photo brings it back to 300.
                        if (photo.isChecked()) {
                            info.setSelectSize(info.getSelectSize() + photo.getFileSize());
                        } else {
                            info.setSelectSize(info.getSelectSize() - photo.getFileSize());
                        }
                        info.setSelectSize(info.getSelectSize());
                    }
                    if (notifyListener != null) {
                        notifyListener.notify(photoCheckCode);
                    }
                    if (clickListener != null) {
                        clickListener.click(photoCheckCode);
                    }
                }
                return true;
            }
        };
        helper.getView(imgId).setOnLongClickListener(longClicker);
        // Tapping the image opens the delete dialog, but only for photos whose file type is 1. The
        // dialog gets every photo under the parent header plus the tapped one.
        View.OnClickListener clicker = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photo.getFileType() == 1) {
                    String filePath = photo.getFileUrl();
                    int selectPosition = getParentPosition(item);
                    // -1 means no parent header was found, and the tap does nothing.
                    if (selectPosition == -1) {
                        return;
                    }
                    FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);

                    // Photos are flattened with rows in header order and photos in row order. Rows
                    // holding 4 and 2 photos give a list of 6.
                    List<FileManagerRecentFileContentInfo7> photos = new ArrayList<>();
                    for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                        photos.addAll(subitem.getPhotos());
                    }
                    showDeleteDialog(filePath, dialogHost, photos, photo);
                }

            }
        };
        helper.getView(imgId).setOnClickListener(clicker);


        // A checkbox tap toggles the photo and updates the header the same way as a long press. It
        // reports code 13 to notifyListener only, then redraws the whole list so the header
        // checkbox and other rows show the new state.
        View.OnClickListener checkClicker = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectPosition = getParentPosition(item);
                // The toggle runs before the parent check. With no parent the photo still flips,
                // but no header total changes and the list is not redrawn.
                photo.setChecked(!photo.isChecked());
                if (selectPosition == -1) {
                    return;
                }
                FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                if (info.getSubItems() != null) {
                    boolean isAllCheck = true;
                    for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                        for (FileManagerRecentFileContentInfo7 cell : subitem.getPhotos()) {
                            if (!cell.isChecked()) {
                                isAllCheck = false;
                                break;
                            }
                        }
                    }
                    info.setChecked(isAllCheck);
                    if (photo.isChecked()) {
                        info.setSelectSize(info.getSelectSize() + photo.getFileSize());
                    } else {
                        info.setSelectSize(info.getSelectSize() - photo.getFileSize());
                    }
                    info.setSelectSize(info.getSelectSize());
                }
                if (notifyListener != null) {
                    notifyListener.notify(photoCheckCode);
                }
                notifyDataSetChanged();
            }
        };
        helper.getView(checkId).setOnClickListener(checkClicker);
        // The box forwards to the checkbox through performClick, so both views share one handler.
        View.OnClickListener boxClicker = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(checkId).performClick();
            }
        };
        helper.getView(boxId).setOnClickListener(boxClicker);


    }


    /**
     * Caches by name because getIdentifier searches by string. Each name is then looked up once
     * for all rows. getIdentifier returns 0 when no such id exists, and that 0 is cached too,
     * since a boxed 0 is not null.
     */
    private int getResourceId(String resourceName, Resources resources, String packageName) {
        if (resourceIdCache.get(resourceName) != null) {
            return resourceIdCache.get(resourceName);
        } else {
            int id = resources.getIdentifier(resourceName, "id", packageName);
            resourceIdCache.put(resourceName, id);
            return id;
        }
    }


    /**
     * Only contains is used on this list, so the order of the names has no effect.
     */
    private void initFolderNames() {
        folderNameList.add("QQ接收");
        folderNameList.add("截图");
        folderNameList.add("相机");
        folderNameList.add("QQ保存");
        folderNameList.add("微信");
        folderNameList.add("汽车之家");
        folderNameList.add("资讯");
        folderNameList.add("壁纸");
        folderNameList.add("浏览器");
    }


    /**
     * Binds one row by its view type: the item is cast to that type's model class, the views are
     * filled and listeners are set. Listeners are set on every bind, replacing those left on a
     * recycled holder, so each closure refers to the row's current item.
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Loop index used only by the grid case.
        int indexOfList = 0;
        switch (helper.getItemViewType()) {
            case TYPE_HEADER:
                final FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) item;
                // The adapter position at bind time. Only the first row of the whole list hides
                // the top view of its header.
                int position = helper.getAdapterPosition();

                if (position == 0) {
                    helper.getView(R.id.filerecent_layoutid_file_header_view_head_8).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.filerecent_layoutid_file_header_view_head_8).setVisibility(View.VISIBLE);
                }
                helper.setChecked(R.id.filerecent_layoutid_file_header_app_check_8, info.isChecked());
                // For type 1 headers the count shown is the number of photos across all grid rows,
                // not the number of rows. For example, rows holding 4, 4 and 1 photos show 9.
                if (info.getFileType() == 1) {
                    int size = 0;
                    for (FileManagerRecentFileContentInfo7 sub : info.getSubItems()) {
                        size += sub.getPhotos().size();
                    }
                    //常见来源文件夹名称不截断
                    if (folderNameList.contains(info.getSubTitle())) {
                        helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + size + "张)");
                    } else {
                        // A subtitle over 22 characters is cut to its first 20, and the cut is
                        // written back into the model. A 25-character subtitle therefore shows and
                        // stays at 20 characters on later binds, while 21 or 22 characters pass
                        // through unchanged.
                        if (info.getSubTitle() != null && info.getSubTitle().length() > 22) {
                            info.setSubTitle(info.getSubTitle().substring(0, 20));
                        }
                        helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + size + "张)");
                    }

                    helper.setBackgroundRes(R.id.filerecent_layoutid_file_header_icon_head_8, R.drawable.filerecent_round_noborder_1_8);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text_head_8, true);
                    helper.setImageDrawable(R.id.filerecent_layoutid_file_header_text_head_8, MainManagerAppApplication0.getInstance().getResources().getDrawable(R.drawable.filerecent_file_defalt_icon_8));
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text2_head_8, false);
                } else if (info.getFileType() == 2 || info.getFileType() == 6) {
                    helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + info.getSubItems().size() + "项)");
                    helper.setBackgroundRes(R.id.filerecent_layoutid_file_header_icon_head_8, R.drawable.filerecent_round_noborder_4_8);
                    helper.setImageDrawable(R.id.filerecent_layoutid_file_header_text_head_8, MainManagerAppApplication0.getInstance().getResources().getDrawable(R.drawable.filerecent_file_video_icon_8));
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text_head_8, true);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text2_head_8, false);
                } else if (info.getFileType() == 3) {
                    helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + info.getSubItems().size() + "项)");
                    helper.setBackgroundRes(R.id.filerecent_layoutid_file_header_icon_head_8, R.drawable.filerecent_round_noborder_6_8);
                    helper.setImageDrawable(R.id.filerecent_layoutid_file_header_text_head_8, MainManagerAppApplication0.getInstance().getResources().getDrawable(R.drawable.wxmanager_music_5));
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text_head_8, true);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text2_head_8, false);
                } else if (info.getFileType() == 4 || info.getFileType() == 7) {
                    helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + info.getSubItems().size() + "项)");
                    helper.setBackgroundRes(R.id.filerecent_layoutid_file_header_icon_head_8, R.drawable.filerecent_round_noborder_7_8);
                    helper.setImageDrawable(R.id.filerecent_layoutid_file_header_text_head_8, MainManagerAppApplication0.getInstance().getResources().getDrawable(R.drawable.wxmanager_file_pic_5));
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text_head_8, true);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text2_head_8, false);
                } else if (info.getFileType() == 5) {
                    helper.setText(R.id.filerecent_layoutid_file_header_name_head_8, info.getSubTitle() + "(" + info.getSubItems().size() + "项)");
                    helper.setBackgroundRes(R.id.filerecent_layoutid_file_header_icon_head_8, R.drawable.filerecent_round_noborder_4_8);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text_head_8, false);
                    helper.setVisible(R.id.filerecent_layoutid_file_header_text2_head_8, true);
                }
                // Cleared first so that a recycled header shows no old time when no branch below
                // sets one, for example a same-day age above 60.
                helper.setText(R.id.filerecent_layoutid_file_header_time_8, "");
                // Same day with 0 minutes gets a fixed label, and same day with 1 to 60 gets the
                // number plus a suffix. A day value of 1 or 2 gets its own fixed label. Every
                // other day value, including negative ones, shows the date of getFileDateTime.
                if (info.getFileTimeByDay() == 0) {
                    AppLog.e("jms", "info.getFileTimeByMin()==" + info.getFileTimeByMin());
                    if (info.getFileTimeByMin() == 0) {
                        helper.setText(R.id.filerecent_layoutid_file_header_time_8, "时间：刚刚");

                    } else if (info.getFileTimeByMin() >= 1 && info.getFileTimeByMin() <= 60) {

                        helper.setText(R.id.filerecent_layoutid_file_header_time_8, "时间：" + info.getFileTimeByMin() + "小时前");
                    }
                } else if (info.getFileTimeByDay() == 1) {
                    helper.setText(R.id.filerecent_layoutid_file_header_time_8, "时间：昨天");
                } else if (info.getFileTimeByDay() == 2) {
                    helper.setText(R.id.filerecent_layoutid_file_header_time_8, "时间：前天");
                } else {
                    // A new formatter is made on each bind. It formats in the device's default
                    // time zone, reading getFileDateTime as epoch milliseconds through Date.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
                    helper.setText(R.id.filerecent_layoutid_file_header_time_8, "时间：" + dayFormat.format(new Date(info.getFileDateTime())));
                }
                // Outside selection mode the header checkbox is shown unchecked. Unlike the child
                // rows, the header model's own checked flag is left as it is.
                if (isLongClick()) {
                    helper.setChecked(R.id.filerecent_layoutid_file_header_app_check_8, info.isChecked());
                    helper.setGone(R.id.appmanager_layout_checkbox2_1, true);
                } else {
                    helper.setChecked(R.id.filerecent_layoutid_file_header_app_check_8, false);
                    helper.setGone(R.id.appmanager_layout_checkbox2_1, false);
                }
                // Tapping the header toggles expansion without animation. The library's expand and
                // collapse insert or remove the header's children in the adapter data.
                helper.getView(R.id.filerecent_layoutid_file_header_item_head_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        // Without a current adapter position the expand or collapse is skipped.
                        if (pos != RecyclerView.NO_POSITION) {
                            if (info.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    }
                });
                // A long press on a header works only outside selection mode. It toggles the
                // header and pushes the new state down to its children, sets selectSize to the
                // full size or 0, then reports code 11 to both listeners.
                View.OnLongClickListener longClicker = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isLongClick()) {
                            info.setChecked(!info.isChecked());
                            if (info.getSubItems() != null) {
                                // For type 1 headers the state goes to each photo inside each grid
                                // row; for the other types it goes to each direct sub-item. Only
                                // flags that differ are written.
                                if (info.getFileType() == 1) {
                                    for (FileManagerRecentFileContentInfo7 sub : info.getSubItems()) {
                                        for (FileManagerRecentFileContentInfo7 photo : sub.getPhotos()) {
                                            if (photo.isChecked() != info.isChecked()) {
                                                photo.setChecked(info.isChecked());
                                            }
                                        }
                                    }
                                } else {
                                    for (FileManagerRecentFileContentInfo7 sub : info.getSubItems()) {
                                        if (sub.isChecked() != info.isChecked()) {
                                            sub.setChecked(info.isChecked());
                                        }
                                    }
                                }
                            }
                            // Selecting the whole group sets selectSize to the header's getSize,
                            // not to a sum over its children, and clearing it sets 0.
                            if (info.isChecked()) {
                                info.setSelectSize(info.getSize());
                            } else {
                                info.setSelectSize(0L);
                            }
                            if (notifyListener != null) {
                                notifyListener.notify(headCheckCode);
                            }
                            if (clickListener != null) {
                                clickListener.click(headCheckCode);
                            }
                        }
                        return true;
                    }
                };
                helper.getView(R.id.filerecent_layoutid_file_header_item_head_8).setOnLongClickListener(longClicker);
                // The box forwards to the header checkbox, so both share its handler.
                View.OnClickListener boxClicker = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).performClick();
                    }
                };
                helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(boxClicker);

                // The right-hand area forwards to the checkbox only in selection mode; outside it,
                // taps there do nothing.
                View.OnClickListener onclick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLongClick()) {
                            helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).performClick();
                        }
                    }
                };
                helper.getView(R.id.filerecent_layoutid_file_header_right_head_8).setOnClickListener(onclick);
                // Does the same propagation as the header long press, but reports code 11 only to
                // notifyListener. It then redraws all rows so the child checkboxes show the new
                // state.
                helper.getView(R.id.filerecent_layoutid_file_header_app_check_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        info.setChecked(!info.isChecked());
                        if (info.getFileType() == 1) {
                            for (FileManagerRecentFileContentInfo7 sub : info.getSubItems()) {
                                for (FileManagerRecentFileContentInfo7 photo : sub.getPhotos()) {
                                    if (photo.isChecked() != info.isChecked()) {
                                        photo.setChecked(info.isChecked());
                                    }
                                }
                            }
                        } else if (info.getSubItems() != null) {
                            for (FileManagerRecentFileContentInfo7 sub : info.getSubItems()) {
                                if (sub.isChecked() != info.isChecked()) {
                                    sub.setChecked(info.isChecked());
                                }
                            }
                        }
                        if (info.isChecked()) {
                            info.setSelectSize(info.getSize());
                        } else {
                            info.setSelectSize(0L);
                        }
                        if (notifyListener != null) {
                            notifyListener.notify(headCheckCode);
                        }
                        notifyDataSetChanged();
                    }
                });

                break;
            // List rows show a different view set for each file type. Type 3 shows a duration and
            // size, types 4 and 7 show a size, date and extension label, and type 5 shows an app
            // icon and size.
            case TYPE_ITEM:
                final FileManagerRecentFileContentInfo7 subInfo = (FileManagerRecentFileContentInfo7) item;
                // getDuration is in milliseconds and becomes m:ss. For example, 125000 gives
                // minute 2 and sec 5, padded to "2:05". Minutes are not capped, so 3725000 gives
                // "62:05".
                if (subInfo.getFileType() == 3) {
                    //时长转换成 分:秒
                    int minute = subInfo.getDuration() / 1000 / 60;
                    int sec = (subInfo.getDuration() / 1000) % 60;
                    String paddedSec = (sec < 10) ? ("0" + sec) : (sec + "");
                    ((TextView) helper.getView(R.id.filerecent_layoutid_list_dur_textview_8)).setText(minute + ":" + paddedSec);
                    helper.setVisible(R.id.filerecent_layoutid_list_dur_textview_8, true);
                    ((TextView) helper.getView(R.id.filemanager_layoutid_music_video_size_7)).setText(FileUtils.formetFileSize(subInfo.getFileSize(), false));
                    helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_6_8);
                    helper.setImageDrawable(R.id.filerecent_layoutid_list_file_8, MainManagerAppApplication0.getInstance().getResources().getDrawable(R.drawable.wxmanager_music_5));

                    helper.setVisible(R.id.filerecent_layoutid_list_app_8, false);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_8, true);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_textview_8, false);
                    ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());

                } else if (subInfo.getFileType() == 4 || subInfo.getFileType() == 7) {

                    // getFileTime goes straight to format, which accepts a Date or a Number of
                    // milliseconds, and comes out as yyyy/MM/dd.
                    SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy/MM/dd");
                    ((TextView) helper.getView(R.id.filerecent_layoutid_list_dur_textview_8)).setText(FileUtils.formetFileSize(subInfo.getFileSize(), false));
                    helper.setVisible(R.id.filerecent_layoutid_list_dur_textview_8, true);
                    ((TextView) helper.getView(R.id.filemanager_layoutid_music_video_size_7)).setText(fileFormat.format(subInfo.getFileTime()));
                    helper.setVisible(R.id.filerecent_layoutid_list_app_8, false);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_8, false);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_textview_8, true);
                    ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                    // A default background is set first and then replaced for each recognised
                    // extension.
                    helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_7_8);
                    // Matching tests the end of the path with no dot, so a path ending "docx"
                    // takes the doc branch. The txt branch always appends ".txt" to the name. The
                    // other branches append their extension only when the title does not already
                    // contain it: title "report" becomes "report.pdf", and "report.pdf" stays as
                    // is.
                    if (subInfo.getFileUrl() != null && (subInfo.getFileUrl().endsWith("text") || subInfo.getFileUrl().endsWith("txt"))) {
                        helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_7_8);
                        helper.setText(R.id.filerecent_layoutid_list_file_textview_8, "TXT");
                        ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle() + ".txt");
                    } else if (subInfo.getFileUrl() != null && (subInfo.getFileUrl().endsWith("doc") || subInfo.getFileUrl().endsWith("docx"))) {
                        helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_3_8);
                        helper.setText(R.id.filerecent_layoutid_list_file_textview_8, "DOC");
                        if (!StringUtils.isEmpty(subInfo.getTitle()) && subInfo.getTitle().contains(".doc")) {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                        } else {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle() + ".doc");
                        }
                    } else if (subInfo.getFileUrl() != null && (subInfo.getFileUrl().endsWith("pdf"))) {
                        helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_8_8);
                        helper.setText(R.id.filerecent_layoutid_list_file_textview_8, "PDF");
                        if (!StringUtils.isEmpty(subInfo.getTitle()) && subInfo.getTitle().contains(".pdf")) {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                        } else {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle() + ".pdf");
                        }
                    } else if (subInfo.getFileUrl() != null && (subInfo.getFileUrl().endsWith("xls") || subInfo.getFileUrl().endsWith("xlsx"))) {
                        helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_2_8);
                        helper.setText(R.id.filerecent_layoutid_list_file_textview_8, "XLS");
                        if (!StringUtils.isEmpty(subInfo.getTitle()) && subInfo.getTitle().contains(".xls")) {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                        } else {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle() + ".xls");
                        }
                    } else if (subInfo.getFileUrl() != null && (subInfo.getFileUrl().endsWith("ppt") || subInfo.getFileUrl().endsWith("pptx"))) {
                        helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.drawable.filerecent_round_noborder_5_8);
                        helper.setText(R.id.filerecent_layoutid_list_file_textview_8, "PPT");
                        if (!StringUtils.isEmpty(subInfo.getTitle()) && subInfo.getTitle().contains(".ppt")) {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                        } else {
                            ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle() + ".ppt");
                        }
                    }
                } else if (subInfo.getFileType() == 5) {
                    ((TextView) helper.getView(R.id.filerecent_layoutid_list_dur_textview_8)).setText("V:" + subInfo.getVerName());
                    helper.getView(R.id.filerecent_layoutid_list_dur_textview_8).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.filemanager_layoutid_music_video_size_7)).setText("占用空间大小:" + FileUtils.formetFileSize(subInfo.getFileSize(), false));
                    helper.setBackgroundRes(R.id.filerecent_layoutid_list_icon_8, R.color.mainmanager_white_0);
                    helper.setVisible(R.id.filerecent_layoutid_list_app_8, true);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_8, false);
                    helper.setVisible(R.id.filerecent_layoutid_list_file_textview_8, false);
                    ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(subInfo.getTitle());
                    // The icon comes from the image URL and package name, with a default drawable
                    // passed in as well.
                    FileUtils.showDrawableIcon(subInfo.getImgUrl(), subInfo.getPackageName(), helper.getView(R.id.filerecent_layoutid_list_app_8), R.drawable.appmanager_big_unusedpackage_1);
                }
                // Follows the same rule as photo cells: outside selection mode the model's checked
                // flag is cleared on bind.
                helper.setChecked(R.id.appmanager_layout_checkbox_app_1, subInfo.isChecked());
                if (isLongClick()) {
                    helper.setVisible(R.id.appmanager_layout_checkbox2_1, true);
                    helper.setChecked(R.id.appmanager_layout_checkbox_app_1, subInfo.isChecked());
                } else {
                    subInfo.setChecked(false);
                    helper.setChecked(R.id.appmanager_layout_checkbox_app_1, subInfo.isChecked());
                    helper.setVisible(R.id.appmanager_layout_checkbox2_1, false);
                }
                helper.getView(R.id.filerecent_layoutid_list_item_8).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLongClick()) {
                            helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                        } else {

                            if (subInfo.getFileType() == 3) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                Uri uri = Uri.fromFile(new File(subInfo.getFileUrl()));
                                intent.setDataAndType(uri, "audio/*");
                                context.startActivity(intent);
                            } else if (subInfo.getFileType() == 4 || subInfo.getFileType() == 7) {
                                FileOpener.viewFile(context, String.valueOf(new File(subInfo.getFileUrl())));
                            } else if (subInfo.getFileType() == 5) {
                                File file = new File(subInfo.getFileUrl());
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.addCategory("android.intent.category.DEFAULT");
                                // In Intent, setType clears the data and setData clears the type.
                                // Only the final setDataAndType call leaves both set.
                                intent.setType("application/vnd.android.package-archive");
                                intent.setData(Uri.fromFile(file));
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                // Follows the same pattern as the photo long press. Here isAllCheck covers the
                // header's direct sub-items and the code reported is 12.
                View.OnLongClickListener longClicker2 = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isLongClick()) {
                            int selectPosition = getParentPosition(item);
                            subInfo.setChecked(!subInfo.isChecked());
                            // getParentPosition is used here without the -1 check that the
                            // checkbox handler makes.
                            FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                            if (info.getSubItems() != null) {
                                boolean isAllCheck = true;
                                for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                                    if (!subitem.isChecked()) {
                                        isAllCheck = false;
                                        break;
                                    }
                                }
                                info.setChecked(isAllCheck);
                                if (subInfo.isChecked()) {
                                    info.setSelectSize(info.getSelectSize() + subInfo.getFileSize());
                                } else {
                                    info.setSelectSize(info.getSelectSize() - subInfo.getFileSize());
                                }
                                info.setSelectSize(info.getSelectSize());
                            }
                            if (notifyListener != null) {
                                notifyListener.notify(itemCheckCode);
                            }
                            if (clickListener != null) {
                                clickListener.click(itemCheckCode);
                            }
                        }
                        return true;
                    }
                };
                helper.getView(R.id.filerecent_layoutid_list_item_8).setOnLongClickListener(longClicker2);

                // The box forwards to the checkbox, so both share one handler.
                helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                    }
                });
                // A checkbox tap toggles the row, updates the header's all-checked flag and
                // selectSize by this file's size, reports code 12, and then redraws every row.
                helper.getView(R.id.appmanager_layout_checkbox_app_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int selectPosition = getParentPosition(item);
                        subInfo.setChecked(!subInfo.isChecked());
                        if (selectPosition == -1) {
                            return;
                        }
                        FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                        if (info.getSubItems() != null) {
                            boolean isAllCheck = true;
                            for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                                if (!subitem.isChecked()) {
                                    isAllCheck = false;
                                    break;
                                }
                            }
                            info.setChecked(isAllCheck);
                            if (subInfo.isChecked()) {
                                info.setSelectSize(info.getSelectSize() + subInfo.getFileSize());
                            } else {
                                info.setSelectSize(info.getSelectSize() - subInfo.getFileSize());
                            }
                            info.setSelectSize(info.getSelectSize());
                        }
                        if (notifyListener != null) {
                            notifyListener.notify(itemCheckCode);
                        }
                        notifyDataSetChanged();
                    }
                });
                break;
            case TYPE_VIDEO:
                // Only types 2 and 6 get a thumbnail, duration, title and size. Other types keep
                // whatever the recycled views held.
                final FileManagerRecentFileContentInfo7 contentInfo = (FileManagerRecentFileContentInfo7) item;
                if (contentInfo.getFileType() == 2 || contentInfo.getFileType() == 6) {
                    if (contentInfo.getThumpVideoIcon() != null) {
                        ((ImageView) helper.getView(R.id.videomanager_layoutid_list_icon_3)).setImageDrawable(contentInfo.getThumpVideoIcon());
                    } else if (!StringUtils.isEmpty(contentInfo.getFromVideoSoure()) && (contentInfo.getFromVideoSoure().equals(MainManagerAppApplication0.getInstance().getResources().getString(R.string.videomanager_tudou_3)) || contentInfo.getFromVideoSoure().equals("QQ视频") || contentInfo.getFromVideoSoure().equals("微信视频")) && contentInfo.getImgUrl() != null) {
                        ImageLoadUtil.displayImage(helper.getView(R.id.videomanager_layoutid_list_icon_3), "file://" + contentInfo.getImgUrl(), R.drawable.videomanager_default_3, context);
                    } else if (!StringUtils.isEmpty(contentInfo.getFromVideoSoure()) && contentInfo.getImgUrl() != null) {
                        ImageLoadUtil.displayImage(helper.getView(R.id.videomanager_layoutid_list_icon_3), contentInfo.getImgUrl(), R.drawable.videomanager_default_3, context);
                    } else {
                        ImageLoadUtil.displayImage(helper.getView(R.id.videomanager_layoutid_list_icon_3), contentInfo.getFileUrl(), R.drawable.videomanager_default_3, context);
                    }
                    // Uses the same m:ss conversion as list rows: 65000 milliseconds gives "1:05".
                    int durminute = contentInfo.getDuration() / 1000 / 60;
                    int dursec = (contentInfo.getDuration() / 1000) % 60;
                    String paddedSec = (dursec < 10) ? ("0" + dursec) : (dursec + "");
                    ((TextView) helper.getView(R.id.filerecent_layoutid_list_dur_textview_8)).setText(durminute + ":" + paddedSec);
                    ((TextView) helper.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(contentInfo.getTitle());
                    ((TextView) helper.getView(R.id.filemanager_layoutid_music_video_size_7)).setText(FileUtils.formetFileSize(contentInfo.getFileSize(), false));
                }

                // Follows the same selection-mode rule as the other child rows: outside the mode
                // the model flag is cleared on bind.
                if (isLongClick()) {
                    helper.setVisible(R.id.appmanager_layout_checkbox2_1, true);
                    helper.setChecked(R.id.appmanager_layout_checkbox_app_1, contentInfo.isChecked());
                } else {
                    contentInfo.setChecked(false);
                    helper.setChecked(R.id.appmanager_layout_checkbox_app_1, contentInfo.isChecked());
                    helper.setVisible(R.id.appmanager_layout_checkbox2_1, false);
                }
                // The box forwards to the checkbox, so both share one handler.
                View.OnClickListener boxClicker2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                    }
                };
                helper.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(boxClicker2);
                // The toggle happens before the parent check. When there is no parent the flag
                // still flips, but no header total changes and the list is not redrawn.
                helper.getView(R.id.appmanager_layout_checkbox_app_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileManagerRecentFileContentInfo7 videoInfo = contentInfo;
                        int selectPosition = getParentPosition(item);
                        videoInfo.setChecked(!videoInfo.isChecked());
                        if (selectPosition == -1) {
                            return;
                        }
                        FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                        if (info.getSubItems() != null) {
                            boolean isAllCheck = true;
                            for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                                if (!subitem.isChecked()) {
                                    isAllCheck = false;
                                    break;
                                }
                            }
                            info.setChecked(isAllCheck);
                            if (videoInfo.isChecked()) {
                                info.setSelectSize(info.getSelectSize() + videoInfo.getFileSize());
                            } else {
                                info.setSelectSize(info.getSelectSize() - videoInfo.getFileSize());
                            }
                            info.setSelectSize(info.getSelectSize());
                        }
                        if (notifyListener != null) {
                            notifyListener.notify(itemCheckCode);
                        }
                        notifyDataSetChanged();
                    }
                });
                // In selection mode, tapping the row toggles it. Otherwise it fires the
                // thumbnail's click, so playback is handled in one place.
                View.OnClickListener onclick2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLongClick()) {
                            helper.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                        } else {
                            helper.getView(R.id.videomanager_layoutid_list_icon_3).performClick();
                        }
                    }
                };
                helper.getView(R.id.filerecent_layoutid_list_item_8).setOnClickListener(onclick2);


                // A long press on a video row works only outside selection mode. It toggles the
                // row, updates the parent header, and reports code 12 to both listeners.
                View.OnLongClickListener longClicker3 = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isLongClick()) {
                            FileManagerRecentFileContentInfo7 videoInfo = contentInfo;
                            int selectPosition = getParentPosition(item);
                            videoInfo.setChecked(!videoInfo.isChecked());
                            FileManagerRecentHeadInfo7 info = (FileManagerRecentHeadInfo7) mData.get(selectPosition);
                            if (info.getSubItems() != null) {
                                boolean isAllCheck = true;
                                for (FileManagerRecentFileContentInfo7 subitem : info.getSubItems()) {
                                    if (!subitem.isChecked()) {
                                        isAllCheck = false;
                                        break;
                                    }
                                }
                                info.setChecked(isAllCheck);
                                if (videoInfo.isChecked()) {
                                    info.setSelectSize(info.getSelectSize() + videoInfo.getFileSize());
                                } else {
                                    info.setSelectSize(info.getSelectSize() - videoInfo.getFileSize());
                                }
                                info.setSelectSize(info.getSelectSize());
                            }
                            if (notifyListener != null) {
                                notifyListener.notify(itemCheckCode);
                            }
                            if (clickListener != null) {
                                clickListener.click(itemCheckCode);
                            }
                        }
                        return true;
                    }
                };
                helper.getView(R.id.filerecent_layoutid_list_item_8).setOnLongClickListener(longClicker3);


                helper.getView(R.id.videomanager_layoutid_list_icon_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contentInfo.getFileType() == 2 || contentInfo.getFileType() == 6) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.fromFile(new File(contentInfo.getFileUrl()));
                                intent.setDataAndType(uri, "video/*");
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                break;
            // A grid row holds photo cells. Each photo is bound into the cell with the same index,
            // and each cell left over is hidden.
            case TYPE_GRID:
                final FileManagerRecentFileContentInfo7 sub = (FileManagerRecentFileContentInfo7) item;
                // Cell index equals the photo's index in the row, and bindPhotoItem uses it to
                // pick that cell's named views.
                for (indexOfList = 0; indexOfList < sub.getPhotos().size(); indexOfList++) {
                    bindPhotoItem(helper, item, sub.getPhotos().get(indexOfList), indexOfList);
                    setPhotoVisibility(helper, indexOfList, View.VISIBLE);
                }
                // 每行 4 格，没有图片的格子隐藏
                for (indexOfList = sub.getPhotos().size(); indexOfList < 4; indexOfList++) {
                    // INVISIBLE keeps the empty cell's space, so filled cells stay in place. For
                    // example, 3 photos leave cell 3 hidden.
                    setPhotoVisibility(helper, indexOfList, View.INVISIBLE);
                }
                // The last grid row of its header gets 17dp of bottom padding. The others are
                // reset to 0, because a recycled holder may still carry padding from an earlier
                // last row.
                if (sub.getHeadInfo().getSubItems().indexOf(sub) == sub.getHeadInfo().getSubItems().size() - 1) {
                    helper.getView(R.id.recent_file__gridview).setPadding(0, 0, 0, DensityUtils.dip2px(17.0F));
                } else {
                    helper.getView(R.id.recent_file__gridview).setPadding(0, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * 设置图片格子的可见性
     *
     * @param helper 帮助类
     */
    private void setPhotoVisibility(BaseViewHolder helper, int position, int visibility) {
        // Resolves the same "photo_position" name that bindPhotoItem uses for the cell's tap
        // target, through the same cache.
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        int imgId = getResourceId("photo_position" + position, resources, packageName);
        helper.getView(imgId).setVisibility(visibility);
    }

    /**
     * Removes the item at headerOffset + 1 + position; with headerOffset 2 and position 0 that is
     * index 3. Only the list changes, and this method sends no change notification.
     */
    @Override
    public void delete(int position) {
        getData().remove(headerOffset + 1 + position);
    }

    /**
     * Returns mData itself, the same list the adapter shows, not a copy.
     */
    public List<MultiItemEntity> getListData() {
        return mData;
    }

    /**
     * Assigned in the constructor and handed to each delete dialog.
     */
    public DialogHost dialogHost;

    /**
     * Each call builds a new dialog and shows it with the flattened photo list and the tapped
     * photo.
     */
    private void showDeleteDialog(String filePath, DialogHost dialogHost, List<FileManagerRecentFileContentInfo7> photos, FileManagerRecentFileContentInfo7 photo) {
        DeleteDialog deleteDialog = new DeleteDialog(context, dialogHost);
        deleteDialog.setShowDeleteDialog(true);
        deleteDialog.show(photos, photo);
    }
}
