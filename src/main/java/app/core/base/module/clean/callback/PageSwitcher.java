/*
 * Its one method is called by pages with their own callback, to register with the host.
 */
package app.core.base.module.clean.callback;

/**
 * A screen that switches between pages and keeps the callback of the page it shows.
 */
public interface PageSwitcher {
    void setSelectedFragment(SelectedFragmentCallback callback);
}
