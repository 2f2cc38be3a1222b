/*
 * FileListFragment implements it to refresh its grid and selection totals.
 */
package app.base.core.feature.helper;

/**
 * Told by PhotoPreviewer when the preview closes, so that the list behind it shows what changed.
 */
public interface PreviewHelper {
    void onPreviewDismiss();
}
