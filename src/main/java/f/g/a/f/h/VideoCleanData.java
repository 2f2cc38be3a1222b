/*
 * Shared mutable state: a single static list that lives as long as the process, with no locking
 * around it. Any code can change it or replace it.
 */
package f.g.a.f.h;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the short-video page (source headers and the videos shown under them), shared with
 * VideoManagerGridViewExpandableItemAdapter3.checkALl.
 */
public class VideoCleanData {
    public static List<MultiItemEntity> videoList = new ArrayList<>();
}
