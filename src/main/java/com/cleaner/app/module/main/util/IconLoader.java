/*
 * Caches each resource id's Drawable.ConstantState rather than the Drawable itself. Every later
 * call gets a fresh Drawable from newDrawable, so views never share one drawable's mutable state.
 * The cache is a static SparseArray shared by every caller.
 */
package com.cleaner.app.module.main.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.lang.ref.SoftReference;

/**
 * Sets local drawables on image views. setSoftDrawable keeps each drawable it loads behind a
 * SoftReference, so the same icon is loaded once while memory allows.
 */
public class IconLoader {
    private static final SparseArray<SoftReference<Drawable.ConstantState>> cache = new SparseArray<>();

    public static void setSoftDrawable(Activity activity, ImageView imageView, int resId) {
        // With no activity or no view there is nothing to set, so the call returns and the view
        // stays as it was.
        if (activity == null || imageView == null) {
            return;
        }
        SoftReference<Drawable.ConstantState> ref = cache.get(resId);
        // A missing entry and a reference the collector has cleared both give null here and take
        // the load path below.
        Drawable.ConstantState state = ref == null ? null : ref.get();
        if (state == null) {
            Drawable drawable = ContextCompat.getDrawable(activity, resId);
            // If the resource cannot be loaded, nothing is cached and the view keeps its old
            // image.
            if (drawable == null) {
                return;
            }
            // If getConstantState returns null, the entry holds null, and the next call for this
            // id loads the resource again.
            state = drawable.getConstantState();
            cache.put(resId, new SoftReference<>(state));
            // On a first load the view gets the loaded drawable itself; only later calls get
            // copies.
            imageView.setImageDrawable(drawable);
            return;
        }
        imageView.setImageDrawable(state.newDrawable(activity.getResources()));
    }

    /**
     * Has no cache; the view loads the resource itself on every call.
     */
    public static void setLocalResource(Activity activity, ImageView imageView, int resId) {
        if (activity == null || imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
    }
}
