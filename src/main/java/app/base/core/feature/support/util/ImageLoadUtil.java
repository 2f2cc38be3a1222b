/*
 * Wraps Glide loading into an ImageView, with one drawable used both as placeholder and as error
 * image. The two methods differ only in animation.
 */
package app.base.core.feature.support.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * 图片加载（Glide）。url 可为网络地址、"file://" 路径或本地路径。
 */
public class ImageLoadUtil {

    /**
     * Shows defaultRes while loading and when the url is null or fails, and fades the image in.
     */
    public static void displayImage(ImageView imageView, String url, int defaultRes, Context context) {
        // into(imageView) replaces any earlier request on the same view, so a reused view doesn't
        // end up showing an older image.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * As displayImage, with no fade and GIFs shown still, for long scrolling lists.
     */
    public static void displayImageNoAnim(ImageView imageView, String url, int defaultRes, Context context) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).dontAnimate().into(imageView);
    }
}
