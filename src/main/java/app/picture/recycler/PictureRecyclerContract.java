/*
 * Declares the recycle bin's data source as a Flowable, so callers subscribe to get the folder's
 * files rather than receiving them as a return value.
 */
package app.picture.recycler;

import io.reactivex.Flowable;

import java.io.File;

/**
 * Contract of the picture recycle bin; PictureRecyclerLoader is its model.
 */
public interface PictureRecyclerContract {

    interface Model {
        /**
         * The files in the recycle bin folder, newest first, after entries of seven days or more are purged.
         */
        Flowable<File[]> getRecyclerPicture();
    }
}
