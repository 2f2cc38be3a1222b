/*
 * Header entry of an expandable two-level list. The children live in the AbstractExpandableItem
 * base, and this class adds the header's display state, its sizes and check flag, and the two
 * rotation animations. animStatus says which of the two to run next. The fields are plain storage,
 * so whatever expands, collapses or checks the header must update them itself.
 */
package com.valtevex.aimanager.manager.videomanager;

import android.view.animation.Animation;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header of one source's short videos, with VideoManagerShortVideoInfo3 children. Item type 1 at
 * level 0 marks it as a top-level header. animStatus: 0 none pending, 1 play the up rotation
 * (after collapsing), 2 play the down rotation (after expanding).
 */
public class VideoManagerVideoHeadInfo3 extends AbstractExpandableItem<VideoManagerShortVideoInfo3> implements MultiItemEntity {
    private String subTitle;
    private long size;
    /**
     * Kept apart from size; nothing here keeps the two in step or bounds one by the other.
     */
    private long selectSize;
    private boolean checked;
    private boolean textColor;
    /**
     * Only 0, 1 and 2 have a meaning, and the setter stores any int without a check.
     */
    private int animStatus;
    /**
     * Each header holds its own Animation objects, so rotating one header's arrow does not touch
     * another's.
     */
    private Animation upAnimation;
    private Animation downAnimation;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isTextColor() {
        return textColor;
    }

    public void setTextColor(boolean textColor) {
        this.textColor = textColor;
    }

    public int getAnimStatus() {
        return animStatus;
    }

    public void setAnimStatus(int animStatus) {
        this.animStatus = animStatus;
    }

    public Animation getUpAnimation() {
        return upAnimation;
    }

    public void setUpAnimation(Animation upAnimation) {
        this.upAnimation = upAnimation;
    }

    public Animation getDownAnimation() {
        return downAnimation;
    }

    public void setDownAnimation(Animation downAnimation) {
        this.downAnimation = downAnimation;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
