/*
 * Every row lives in one list, and each row's layout id doubles as its view type, so the layout
 * that gets inflated always matches the holder the subclass builds for it. RecyclerView first asks
 * getItemViewType, then onCreateViewHolder(ViewGroup, int) inflates that layout and hands the view
 * to the subclass factory. onBindViewHolder then passes the row's item to the holder's bindItem.
 * Rows can only be appended, through addAllData.
 */
package core.app.common.ui.kit.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A list adapter whose rows choose their layout (getItemLayout, which also serves as the view
 * type) and their holder (onCreateViewHolder(View, int)). Each new holder has its ButterKnife
 * fields bound to its row before it is used.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<T>> {
    private final List<T> data = new ArrayList<>();

    /**
     * The value must be a layout resource id, because onCreateViewHolder inflates it directly as
     * the view type.
     */
    public abstract int getItemLayout(T t, int position);

    public abstract ViewHolder<T> onCreateViewHolder(View itemView, int viewType);

    /**
     * Appends after the current rows and announces only the new range, so rows already on screen
     * are not rebound. For example, 3 rows plus a list of 2 gives notifyItemRangeInserted(3, 2),
     * and an empty list announces a range of zero.
     */
    public void addAllData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayout(data.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<T> holder = onCreateViewHolder(itemView, viewType);
        // Binding happens after the subclass has built the holder, so a holder constructor that
        // reads its annotated fields still sees them unset.
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<T> holder, int position) {
        holder.bindItem(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindItem(T t);
    }
}
