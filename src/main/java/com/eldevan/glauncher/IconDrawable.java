package com.eldevan.glauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A cell icon bitmap drawn at its own pixel size (its intrinsic bounds are the bitmap's size).
 */
public class IconDrawable extends BitmapDrawable {

    public IconDrawable(Bitmap bitmap) {
        super(bitmap);
        setFilterBitmap(true);
        if (bitmap != null) {
            // Draws at the bitmap's own density instead of scaling it to the screen's. A null
            // bitmap skips this step.
            setTargetDensity(bitmap.getDensity());
        }
    }
}
