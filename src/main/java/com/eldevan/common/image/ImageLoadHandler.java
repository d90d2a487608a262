/*
 * Passes the Drawable carried in message.obj to the callback only while the view's tag still
 * equals this handler's URL. Results for a view that has since been retagged are dropped.
 */
package com.eldevan.common.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	private final ImageView imageView;
	private final String url;
	private final ImageLoadCallback callback;
	
	ImageLoadHandler(ImageView imageView, String url, ImageLoadCallback callback) {
		this.imageView = imageView;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message message) {
		if (imageView.getTag().equals(url)){
			callback.onImageLoaded((Drawable) message.obj, imageView, url);
		}
	}
}
