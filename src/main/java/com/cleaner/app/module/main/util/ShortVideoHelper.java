/*
 * Both methods are static and keep no state. The name is read from the shared PreferenceUtil
 * instance on each call, and the icon is one fixed drawable id, so neither the name nor the
 * context affects the result.
 */
package com.cleaner.app.module.main.util;

import android.content.Context;

import com.valtevex.aimanager.R;

import app.core.base.module.clean.util.PreferenceUtil;

/**
 * The short-video app that the first scan found the most junk for, stored by name under
 * "clean_short_video_most_garbage", and the icon the home card shows for it.
 */
public class ShortVideoHelper {

    /**
     * The stored name, or "" while none is stored.
     */
    public static String getShortVideoName() {
        return PreferenceUtil.getInstance().getString("clean_short_video_most_garbage", "");
    }

    /**
     * The card icon for that app. There is one icon for every short-video app.
     */
    public static int getCurrentDrawable(String name, Context context) {
        return R.drawable.short_video_icon;
    }
}
