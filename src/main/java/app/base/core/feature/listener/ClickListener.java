/*
 * FileListFragment implements it by recounting every checked photo of its group.
 */
package app.base.core.feature.listener;

/**
 * Tells the host that an item was clicked or its selection changed.
 */
public interface ClickListener {
    void click(int position);
}
