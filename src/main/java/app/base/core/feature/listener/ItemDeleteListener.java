/*
 * PhotoPreviewer calls it with the index of the photo it shows.
 */
package app.base.core.feature.listener;

/**
 * Tells the host that an item was deleted.
 */
public interface ItemDeleteListener {
    void delete(int position);
}
