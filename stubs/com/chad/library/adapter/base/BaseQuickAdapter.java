// Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter), written from this app's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter over a list of items: one row layout, convert() binds a row, an optional
 * footer row (all footer views stacked in one layout) comes after the items. Expandable rows
 * (AbstractExpandableItem) show their sub items right after them while expanded.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int FOOTER_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyItemInserted(mData.size());
        }
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * This stub has no header, empty or load-more rows, so an adapter position equals a data index
     * and only the footer follows the data; in the library, header rows shift every data position
     * by the header count.
     */
    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == FOOTER_VIEW) {
            if (mFooterLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
            }
            return createBaseViewHolder(mFooterLayout);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * Makes the holder class K named by the subclass (a BaseViewHolder subclass with a (View)
     * constructor), or a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                // When the holder class cannot be built, the library falls back to a plain
                // BaseViewHolder, and it also builds non-static inner holder classes using their
                // outer instance; this stub only calls a (View) constructor and throws
                // IllegalStateException otherwise.
                return (K) holderClass.getDeclaredConstructor(View.class).newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(holderClass.getName() + " needs a public (View) constructor", e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
    }

    /**
     * Shows the sub items of the expandable row at position (and those of expanded sub items)
     * right after it. Returns how many rows were added.
     */
    public int expand(int position, boolean animate) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem group = (AbstractExpandableItem) item;
        group.setExpanded(true);
        List<T> rows = new ArrayList<>();
        addShownSubItems(group, rows);
        mData.addAll(position + 1, rows);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, rows.size());
        } else {
            notifyDataSetChanged();
        }
        return rows.size();
    }

    /**
     * Hides the rows shown under the expandable row at position. Returns how many rows were
     * removed.
     */
    public int collapse(int position, boolean animate) {
        T item = mData.get(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem group = (AbstractExpandableItem) item;
        int count = removeShownSubItems(group, position);
        group.setExpanded(false);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /** Expands every expandable row and every expandable row beneath it. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            T item = mData.get(i);
            if (item instanceof AbstractExpandableItem && !((AbstractExpandableItem) item).isExpanded()) {
                AbstractExpandableItem group = (AbstractExpandableItem) item;
                setAllExpanded(group);
                List<T> rows = new ArrayList<>();
                addShownSubItems(group, rows);
                mData.addAll(i + 1, rows);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The position of the nearest row above item that is expandable at a lower level (a row that is
     * not expandable counts as the deepest level), or -1 when there is none or item is not shown.
     */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position == -1) {
            return -1;
        }
        // In the library, an item of level 0 is its own parent and its own position is returned;
        // this stub searches the rows above instead, giving -1 unless a row of a lower level
        // precedes it.
        int level = item instanceof AbstractExpandableItem ? ((AbstractExpandableItem) item).getLevel() : Integer.MAX_VALUE;
        for (int i = position - 1; i >= 0; i--) {
            T row = mData.get(i);
            if (row instanceof AbstractExpandableItem && ((AbstractExpandableItem) row).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void addShownSubItems(AbstractExpandableItem group, List<T> rows) {
        List<T> subItems = group.getSubItems();
        if (subItems == null) {
            return;
        }
        for (T sub : subItems) {
            rows.add(sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                addShownSubItems((AbstractExpandableItem) sub, rows);
            }
        }
    }

    private void setAllExpanded(AbstractExpandableItem group) {
        group.setExpanded(true);
        if (group.getSubItems() != null) {
            for (Object sub : group.getSubItems()) {
                if (sub instanceof AbstractExpandableItem) {
                    setAllExpanded((AbstractExpandableItem) sub);
                }
            }
        }
    }

    /** Removes the rows right after position that are shown sub items of group; returns how many. */
    int removeShownSubItems(AbstractExpandableItem group, int position) {
        List<T> shown = new ArrayList<>();
        addShownSubItems(group, shown);
        Set<Object> rows = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        rows.addAll(shown);
        int count = 0;
        while (position + 1 < mData.size() && rows.contains(mData.get(position + 1))) {
            mData.remove(position + 1);
            count++;
        }
        return count;
    }
}
