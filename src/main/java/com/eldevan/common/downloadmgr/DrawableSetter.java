/*
 * Puts a loaded drawable on the view it was requested for; a null drawable leaves the current
 * image, such as the default icon.
 */
package com.eldevan.common.downloadmgr;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.eldevan.common.image.ImageLoadCallback;

class DrawableSetter implements ImageLoadCallback {
	final DownloadAppAdapter adapter;

	DrawableSetter(DownloadAppAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable drawable, ImageView imageView,
			String imageUrl) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}

	}
}
