/*
 * Section header for the picture list: an expandable top-level item (level 0) whose sub-items are
 * picture rows. Its item type 1 matches the header layout that the adapter registers for type 1.
 */
package com.valtevex.aimanager.manager.filemanager.picturerecovery;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.core.main.module.data.picture.PictureRowViewModel;

public class PictureRecyclerPicItemHeadViewModel9 extends AbstractExpandableItem<PictureRowViewModel> implements MultiItemEntity {
    public boolean allChecked;
    public String dateText;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
