package app.core.base.module.clean.callback;

/**
 * What a page hands its host through PageSwitcher.setSelectedFragment; the host keeps it while
 * that page is selected.
 */
public interface SelectedFragmentCallback {
}
