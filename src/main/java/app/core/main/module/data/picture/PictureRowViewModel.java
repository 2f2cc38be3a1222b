/*
 * A row entry with no data of its own; it only tells the multi-type list adapter which layout to
 * use.
 */
package app.core.main.module.data.picture;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of pictures in the picture recycle bin, under its date header
 * (PictureRecyclerPicItemHeadViewModel9). Item type 12 is the row type of that list.
 */
public class PictureRowViewModel implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 12;
    }
}
