/*
 * Applies an icon loaded later by ImageLoader to its ImageView; a null drawable leaves the default
 * icon in place.
 */
package com.eldevan.common.downloadmgr;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.eldevan.common.image.ImageLoadCallback;

class ImageSetCallback implements ImageLoadCallback {
	final DownloadAdapter adapter;

	ImageSetCallback(DownloadAdapter ad) {
		this.adapter = ad;
	}

	@Override
	public void onImageLoaded(Drawable d, ImageView imageView, String url) {
		if (d != null) {
			imageView.setImageDrawable(d);
		}
	}
}
