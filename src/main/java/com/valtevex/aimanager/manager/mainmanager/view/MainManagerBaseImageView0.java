/*
 * Renders the drawable, stretched to the view's size, into an offscreen bitmap and then scales its
 * alpha by a mask from the subclass so only masked pixels show. onDraw rebuilds this masked bitmap
 * when the weak cache is empty, recycled or a different size from the view. It reuses the mask
 * unless that is missing, recycled or mis-sized. invalidate drops the cache and recycles the mask,
 * so both are rebuilt on the next draw.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * ImageView that draws its drawable clipped by a mask bitmap that subclasses supply through
 * getBitmap(). The masked result is cached weakly and rebuilt when lost or when the view's size
 * changes.
 */
public abstract class MainManagerBaseImageView0 extends ImageView {

    public Context context;

    private static final String TAG = MainManagerBaseImageView0.class.getSimpleName();

    /**
     * DST_IN keeps the destination pixels scaled by the source alpha, so the drawn image survives
     * only where the mask is opaque.
     */
    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    // cache the paint
    private Paint paint;
    private WeakReference<Bitmap> bitmapCache;
    private Bitmap maskBitmap;

    public MainManagerBaseImageView0(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The mask is recycled but the field still holds it; the isRecycled check in onDraw is what
     * triggers a fresh getBitmap call.
     */
    @Override
    public void invalidate() {
        bitmapCache = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // judge for edit mode
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        Bitmap bitmap = null;
        // The layer covers the full view, and the finally block restores to this count even when
        // drawing throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        try {
            if (bitmapCache != null) {
                bitmap = bitmapCache.get();
            }

            // A cached bitmap or mask of another size (the view was laid out again) is rebuilt.
            if ((bitmap == null) || bitmap.isRecycled() || (bitmap.getWidth() != getWidth()) || (bitmap.getHeight() != getHeight())) {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

                    final Canvas bitmapCanvas = new Canvas(bitmap);

                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(bitmapCanvas);

                    // A 100x100 mask left over from before a resize to 200x100 fails the width
                    // check and is replaced.
                    if ((maskBitmap == null) || (maskBitmap.isRecycled()) || (maskBitmap.getWidth() != getWidth()) || (maskBitmap.getHeight() != getHeight())) {
                        maskBitmap = getBitmap();
                    }

                    // Draw pixels.
                    paint.reset();
                    // No filtering is needed, since the mask and the image both match the view's
                    // size and are drawn at 0,0 pixel for pixel.
                    paint.setFilterBitmap(false);
                    paint.setXfermode(DST_IN_XFERMODE);
                    bitmapCanvas.drawBitmap(maskBitmap, 0, 0, paint);

                    // Create a WeakReference to the bitmap.
                    bitmapCache = new WeakReference<Bitmap>(bitmap);
                }
            }

            if (bitmap != null) {
                paint.setXfermode(null);
                // Draw bitmap.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        } catch (Exception e) {
            // Any exception while building or drawing skips this frame's image; the layer is still
            // restored below.
            System.gc();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public abstract Bitmap getBitmap();

    public MainManagerBaseImageView0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainManagerBaseImageView0(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

}
