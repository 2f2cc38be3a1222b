/*
 * Shows file search results as rows, each with its name, size or child count, modified time and
 * icon. In normal mode a row tap reports its position; in edit mode checkboxes appear. A long
 * press checks the item and asks the host, through ModeChangeRequester, to enter edit mode.
 * Checkbox clicks keep each item's checked flag and the checkedDatas list in step.
 * setMode(MODE_NORMAL) clears every selection, and removeItems drops the checked items from the
 * shown data.
 */
package com.valtevex.aimanager.manager.filemanager.filesearcher;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtevex.aimanager.R;

import lib.support.app.feature.common.utils.AppIconUtils;
import lib.cleaner.app.feature.common.util.FileUtils;
import app.base.core.feature.listener.ClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FileManagerFileSearchResultAdapter7 extends BaseQuickAdapter<FileManagerFileSearchResultInfo7, BaseViewHolder> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    /**
     * The list given to the constructor, which is also handed to the base adapter; setMode walks
     * it to clear check flags.
     */
    private List<FileManagerFileSearchResultInfo7> datas;
    /**
     * Items the user has checked, in the order they were checked; removeItems uses this list and
     * then clears it.
     */
    private List<FileManagerFileSearchResultInfo7> checkedDatas = new ArrayList<>();
    private ClickListener itemClickListener;
    private int mode = MODE_NORMAL;
    private ItemCheckedListener onItemCheckedListener;
    private ModeChangeRequester modeChangeRequester;
    /**
     * Search text to highlight in file names; null means no highlighting.
     */
    private String keyword;

    public FileManagerFileSearchResultAdapter7(Context context, List<FileManagerFileSearchResultInfo7> data) {
        super(R.layout.filemanager_file_search_7, data);
        this.mContext = context;
        datas = data;
    }

    @Override
    public void convert(final BaseViewHolder holder, final FileManagerFileSearchResultInfo7 info) {
        String fileName = info.getFile().getName();
        String upFileName = fileName.toUpperCase();
        // The match ignores case. With the name Report.pdf and the keyword PDF, the two become
        // REPORT.PDF and PDF, start is 7 and end is 10, so the first occurrence, pdf, is colored.
        if (keyword != null) {
            String upKeyword = keyword.toUpperCase();
            if (upFileName.contains(upKeyword)) {
                int start = upFileName.indexOf(upKeyword);
                int end = start + keyword.length();
                //创建一个 SpannableStringBuilder对象
                SpannableStringBuilder sb = new SpannableStringBuilder(fileName);
                //颜色
                int color = ContextCompat.getColor(mContext, R.color.mainmanager_theme_color_0);
                sb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.filemanager_layout_bigfiles_name_app_7)).setText(sb);
            }
        }
        // The checkbox container shows only in edit mode. Directories show their child count, or 0
        // when listFiles returns null, and files show their formatted length.
        holder.setGone(R.id.appmanager_layout_checkbox2_1, mode == MODE_EDIT)
                .setChecked(R.id.appmanager_layout_checkbox_app_1, info.isChecked())
                .setText(R.id.filemanager_layoutid_file_search_size_7, info.getFile().isDirectory() ? (info.getFile().listFiles() == null ? 0 : info.getFile().listFiles().length) + "项" : FileUtils.formetFileSize(info.getFile().length(), false))
                .setText(R.id.filemanager_layoutid_file_search_date_7, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(info.getFile().lastModified()));
        holder.getView(R.id.filemanager_layout_bigfiles_rip_view_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap clicks the checkbox, so the checkbox listener below does all
                // the bookkeeping.
                if (mode == MODE_EDIT) {
                    holder.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
                } else {
                    if (itemClickListener != null) {
                        int position = holder.getAdapterPosition();
                        itemClickListener.click(position);
                    }
                }
            }
        });
        holder.getView(R.id.filemanager_layout_bigfiles_rip_view_7).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press selects the item without adding it twice to checkedDatas, then
                // requests edit mode. Returning true consumes the press, so no click follows it.
                info.setChecked(true);
                if (!checkedDatas.contains(info))
                    checkedDatas.add(info);
                if (onItemCheckedListener != null)
                    onItemCheckedListener.onCheck(true, holder.getLayoutPosition());
                if (modeChangeRequester != null) {
                    modeChangeRequester.changeTo(MODE_EDIT);
                }
                return true;
            }
        });
        holder.getView(R.id.appmanager_layout_checkbox2_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getView(R.id.appmanager_layout_checkbox_app_1).performClick();
            }
        });
        holder.getView(R.id.appmanager_layout_checkbox_app_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state after the checkbox has toggled itself and copies it into the
                // item and checkedDatas, then rebinds the row.
                boolean isChecked = ((CheckBox) holder.getView(R.id.appmanager_layout_checkbox_app_1)).isChecked();
                info.setChecked(isChecked);
                if (isChecked) {
                    checkedDatas.add(info);
                } else {
                    checkedDatas.remove(info);
                }
                notifyItemChanged(holder.getLayoutPosition());
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onCheck(isChecked, holder.getLayoutPosition());
                }
            }
        });
        AppIconUtils.showIconByFile(holder.getView(R.id.videomanager_layoutid_list_icon_3), info.getFile());
    }

    public List<FileManagerFileSearchResultInfo7> getCheckedDatas() {
        return checkedDatas;
    }

    public int getMode() {
        return mode;
    }

    public void removeItems() {
        // Each position is looked up just before its removal, because earlier removals shift the
        // later items down.
        for (FileManagerFileSearchResultInfo7 info : checkedDatas) {
            if (mData.contains(info)) {
                int position = mData.indexOf(info);
                mData.remove(info);
                notifyItemRemoved(position);
            }
        }
        checkedDatas.clear();
    }

    public int removeNotExitsItems() {
        int count = 0;
        // Drops items whose file no longer exists and returns how many were dropped. The i-- keeps
        // the index on the item that slid into the freed slot: in [a, b, c] with b missing, c is
        // checked next at index 1.
        for (int i = 0; i < mData.size(); i++) {
            FileManagerFileSearchResultInfo7 item = mData.get(i);
            if (!item.getFile().exists()) {
                mData.remove(item);
                i--;
                count++;
            }
        }
        return count;
    }

    public void setItemClick(ClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Leaving edit mode clears every selection, and any mode change rebinds all rows so the
        // checkbox containers show or hide.
        if (mode == MODE_NORMAL) {
            checkedDatas.clear();
            for (FileManagerFileSearchResultInfo7 info : datas) {
                info.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemCheckedListener(ItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public void setRequestModeChange(ModeChangeRequester modeChangeRequester) {
        this.modeChangeRequester = modeChangeRequester;
    }

    /**
     * Receives the new checked state and the row's layout position after a long press or a
     * checkbox click.
     */
    public interface ItemCheckedListener {
        void onCheck(boolean check, int pos);
    }

    /**
     * Asked to switch the adapter's mode; this adapter only requests MODE_EDIT, and only on a long
     * press.
     */
    public interface ModeChangeRequester {
        void changeTo(int mode);
    }

}
