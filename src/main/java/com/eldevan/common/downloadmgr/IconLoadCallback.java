/*
 * Sets a loaded icon on the row's image view. A null drawable leaves the current image, such as
 * the default icon, in place.
 */
package com.eldevan.common.downloadmgr;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class IconLoadCallback implements com.eldevan.common.image.ImageLoadCallback {
	final ApkListAdapter adapter;

	IconLoadCallback(ApkListAdapter owner) {
		adapter = owner;
	}

	@Override
	public void onImageLoaded(Drawable icon, ImageView iconView, String iconUri) {
		if (icon != null)
			iconView.setImageDrawable(icon);
	}
}
