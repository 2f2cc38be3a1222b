/*
 * Shows captured notifications grouped under header entries in one flat list, where each header is
 * followed by its NotifyItem children. Binding fills headers with a title and a more button, and
 * items with title, text, icon and a relative time from dealTime. Entries are removed by a swipe
 * through onItemDismiss or by a tap on an item; both paths decrement the shared
 * NotifyManagerService.notifyCount, drop a header once its last child is gone, rebind the whole
 * list and call the delete listener with 0.
 */
package com.valtevex.aimanager.manager.mainmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.valtevex.aimanager.R;
import com.valtevex.aimanager.manager.notifymanager.NotifyManagerNotifyListHeadInfo2;
import com.valtevex.aimanager.wxapi.NotifyManagerService;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.main.core.module.util.time.TimeUtils;
import app.main.core.module.util.common.AppIconUtils;
import app.main.core.module.util.common.FileUtils;
import app.main.core.module.notify.ItemDeleteListener;
import app.main.core.module.notify.ItemTouchListener;
import app.main.core.module.notify.NotifyItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotifyManagerNotifyListAdapter22NotifyManager extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements ItemTouchListener {
    // 不同的 type
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Told after each removal; both removal paths pass 0.
     */
    public ItemDeleteListener deleteListener;
    private Context context;

    public NotifyManagerNotifyListAdapter22NotifyManager(Context context, List<MultiItemEntity> data, ItemDeleteListener listener) {
        super(data);
        this.context = context;
        addItemType(TYPE_HEAD, R.layout.notifymanager_head_2);
        addItemType(TYPE_ITEM, R.layout.notifymanager_item_2);
        deleteListener = listener;
    }

    /**
     * Dragging is ignored, so moves leave the data untouched.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
    }


    @Override
    public void onItemDismiss(int position) {
        // Any exception is dropped, so a bad position or cast stops the removal where it happened
        // and skips the refresh.
        try {
            if (getData().get(position) instanceof NotifyManagerNotifyListHeadInfo2) {
                NotifyManagerNotifyListHeadInfo2 item = (NotifyManagerNotifyListHeadInfo2) getData().get(position);
                /**
                 * 删除头部及其子项
                 */
                if (item != null && item.getSubItems() != null) {
                    // Each pass decrements the counter and removes whatever entry now sits at
                    // position; as each removal shifts the next entry up, the loop plus the
                    // removal after it take out size plus one consecutive entries from position. A
                    // header at 3 with 2 children removes entries 3, 4 and 5.
                    for (int i = 0; i < item.getSubItems().size(); i++) {
                        NotifyManagerService.notifyCount--;
                        getData().remove(position);
                    }
                    // Emptied so the header no longer refers to the removed children.
                    item.getSubItems().clear();
                }
                getData().remove(position);
            } else if (getData().get(position) instanceof NotifyItem) {
                /**
                 * 删除子项
                 * 1、找到其头部
                 * 2、再在头部下找到该子项
                 */
                int parentPosition = getParentPosition(getData().get(position));
                // getParentPosition gives -1 when no header owns the item, and then nothing is
                // removed.
                if (parentPosition != -1) {
                    NotifyManagerNotifyListHeadInfo2 item = (NotifyManagerNotifyListHeadInfo2) getData().get(parentPosition);
                    // The child leaves the header's list first so the emptiness check below sees
                    // the new count.
                    item.removeSubItem((NotifyItem) getData().get(position));
                    getData().remove(position);
                    NotifyManagerService.notifyCount--;
                    /**
                     * 如果其头部下面的子项都没有了，就把头部删除了
                     */
                    if (!(item.getSubItems() != null && item.getSubItems().size() != 0)) {
                        // The head sits before the child, so removing the child first leaves
                        // parentPosition pointing at the head.
                        getData().remove(parentPosition);
                    }
                }
            }
            // Positions shift after these removals, so the whole list is rebound instead of one
            // item.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
        // Outside the try, so the listener hears every dismiss, even one that failed.
        if (deleteListener != null) {
            deleteListener.delete(0);
        }
    }


    @Override
    public void convert(BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_HEAD:

                final NotifyManagerNotifyListHeadInfo2 headInfo = (NotifyManagerNotifyListHeadInfo2) item;
                // The first header hides the divider hint; later headers make it visible.
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.filemanager_layoutid_photo_suggest7_hint_7, false)
                    ;
                } else {
                    holder.setVisible(R.id.filemanager_layoutid_photo_suggest7_hint_7, true)
                    ;
                }


                // The more button is registered as a child click, so the host handles it through
                // the adapter's item-child click listener.
                holder.setText(R.id.filemanager_layoutid_document_textview_title_7, headInfo.getTitle())
                        .addOnClickListener(R.id.notifymanger_layoutid_head_more_2);
                break;

            case TYPE_ITEM:

                // Title and description are reset first because rows are recycled; otherwise an
                // item with empty title or text would show the previous item's strings.
                holder.setText(R.id.filemanager_layoutid_document_textview_title_7, "")
                        .setText(R.id.filemanager_layout_bigfiles_desc_7, "")
                        .setGone(R.id.filemanager_layout_bigfiles_desc_7, false);

                final NotifyItem notifyItem = (NotifyItem) item;

                if (!TextUtils.isEmpty(notifyItem.getTitle())) {
                    // A string containing a font tag is parsed as HTML so colored spans render;
                    // others are set as plain text.
                    if (notifyItem.getTitle().contains("<font")) {
                        holder.setText(R.id.filemanager_layoutid_document_textview_title_7, Html.fromHtml(notifyItem.getTitle()));
                    } else {
                        holder.setText(R.id.filemanager_layoutid_document_textview_title_7, notifyItem.getTitle());
                    }
                }
                // The description shows only when both title and text are non-empty.
                if (!TextUtils.isEmpty(notifyItem.getTitle()) && !TextUtils.isEmpty(notifyItem.getText())) {
                    holder.setVisible(R.id.filemanager_layout_bigfiles_desc_7, true);
                    if (notifyItem.getText().contains("<font")) {
                        holder.setText(R.id.filemanager_layout_bigfiles_desc_7, Html.fromHtml(notifyItem.getText()));
                    } else {
                        holder.setText(R.id.filemanager_layout_bigfiles_desc_7, notifyItem.getText());
                    }

                }

                // On API 23 and up the small icon is tried first, then the large icon, then the
                // posting app's icon; below 23 only the app icon is used. If none is found the
                // view keeps its last image.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (notifyItem.getSmallIcon() != null) {
                        holder.setImageBitmap(R.id.notifymanger_layoutid_item_icon_2, notifyItem.getSmallIcon());
                    } else if (notifyItem.getLargeIcon() != null) {
                        holder.setImageBitmap(R.id.notifymanger_layoutid_item_icon_2, notifyItem.getLargeIcon());
                    } else {
                        Drawable icon = AppIconUtils.getAppIcon(context, notifyItem.getPackageName());
                        if (icon != null) {
                            holder.setImageDrawable(R.id.notifymanger_layoutid_item_icon_2, icon);
                        }
                    }
                } else {
                    Drawable icon = AppIconUtils.getAppIcon(context, notifyItem.getPackageName());
                    if (icon != null) {
                        holder.setImageDrawable(R.id.notifymanger_layoutid_item_icon_2, icon);
                    }
                }
                holder
                        .setText(R.id.filemanager_layoutid_music_video_time_7, notifyItem.getSubText())
                        .setText(R.id.filemanager_layoutid_music_video_time_7, dealTime(notifyItem.getTime()));


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(View v) {

                        // Sending the PendingIntent comes first; any exception, such as a null or
                        // canceled intent, falls through to FileUtils.startApk with the package
                        // name and leaves the list unchanged.
                        try {
                            notifyItem.getPendingIntent().send();
                            //还需要处理 下   当前的item  移除 为空的 头部
                            int parentPosition = getParentPosition(item);
                            if (parentPosition != -1) {
                                NotifyManagerNotifyListHeadInfo2 parent = (NotifyManagerNotifyListHeadInfo2) getData().get(parentPosition);
                                parent.removeSubItem(notifyItem);
                                // Removes the row at the holder's current layout position, where
                                // this child sits in the flat list.
                                getData().remove(holder.getLayoutPosition());

                                NotifyManagerService.notifyCount--;
                                /**
                                 * 如果其头部下面的子项都没有了，就把头部删除了
                                 */
                                if (!(((NotifyManagerNotifyListHeadInfo2) getData().get(parentPosition)).getSubItems() != null && ((NotifyManagerNotifyListHeadInfo2) getData()
                                        .get(parentPosition)).getSubItems().size() != 0)) {
                                    getData().remove(parentPosition);
                                }
                            }
                            notifyDataSetChanged();
                            if (deleteListener != null) {
                                deleteListener.delete(0);
                            }
                        } catch (Exception e) {
                            FileUtils.startApk(notifyItem.getPackageName());
                        }

                    }
                });

                break;
        }
    }


    /**
     * Turns a millisecond timestamp into a label relative to today's day number from TimeUtils:
     * same day gives HH:mm, one day back 昨天, two days back 前天, anything else MM-dd. With today as
     * day 20, a time on day 19 gives 昨天, while one on day 21 gives a difference of -1 and falls to
     * MM-dd.
     */
    public String dealTime(long time) {
        String date;
        int today = TimeUtils.getTimeByDay();
        int day = TimeUtils.changeTimeToDay(time);
        if (today == day) {
            Date data = new Date(time);
            // Both formats use the device's default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            date = format.format(data);
        } else if (today - day == 1) {
            date = "昨天";
        } else if (today - day == 2) {
            date = "前天";
        } else {
            Date data = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            date = format.format(data);
        }

        return date;
    }
}
