/*
 * Gives a ListView the count, items and ids of a shared list and leaves building each row to
 * getItemView. The list is held by reference, so callers change it and then call
 * notifyDataSetChanged.
 */
package app.cleaner.module.files.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of items: subclasses inflate and bind a row in getItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View view, int id) {
        // Casts to whatever type the caller's variable expects; a wrong type fails with
        // ClassCastException at the assignment.
        return (V) view.findViewById(id);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
