/*
 * Draws the circle image view to bitmaps with native graphics, first at 100 px and then at 200 px.
 * It samples pixels of the second drawing to show that the circle follows the new size.
 */
package com.valtevex.aimanager.manager.mainmanager.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The round image view laid out again at a larger size draws its image (here as large as the first
 * size) as a circle of the new size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainManagerCircleImageViewMainManager0Test {

    @Test
    public void laidOutLargerItDrawsTheLargerCircle() {
        MainManagerCircleImageViewMainManager0 view = new MainManagerCircleImageViewMainManager0(RuntimeEnvironment.getApplication());
        GradientDrawable image = new GradientDrawable();
        image.setColor(Color.RED);
        // The drawable is 100 × 100 red, the same as the first layout size, so the second layout
        // has to scale it up.
        image.setSize(100, 100);
        view.setImageDrawable(image);
        // The first draw, at 100 px, gives the view a layout that the 200 px pass must replace.
        draw(view, 100);
        Bitmap shown = draw(view, 200);

        // (100, 190) is 90 px from the centre (100, 100). That is inside a radius-100 circle but
        // outside a radius-50 one, so red here means the circle was redrawn at the new size.
        assertEquals(Color.RED, shown.getPixel(100, 190));
        // (195, 195) is about 134 px from the centre, outside the circle, so it stays transparent.
        assertEquals(Color.TRANSPARENT, shown.getPixel(195, 195));
    }

    /**
     * Measures and lays out at size × size exactly, then draws into a fresh ARGB_8888 bitmap of
     * that size, which starts fully transparent.
     */
    private static Bitmap draw(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
