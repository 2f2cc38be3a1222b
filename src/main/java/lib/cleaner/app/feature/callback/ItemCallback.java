package lib.cleaner.app.feature.callback;

/**
 * Handed to the all-disk photo grid (FileManagerAllDiskPhotoListAdapterNew7), which keeps it for
 * its host; the grid calls nothing on it.
 */
public interface ItemCallback {
}
