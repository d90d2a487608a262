/*
 * Receives a loaded Drawable together with the view and URL it was requested for.
 */
package com.eldevan.common.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoadCallback {
			
	void onImageLoaded(Drawable drawable, ImageView imageView, String imageUrl);
	
}
