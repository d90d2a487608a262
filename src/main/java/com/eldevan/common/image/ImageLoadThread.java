/*
 * Worker thread that gets a Drawable for one URL from ImageLoader.loadDrawable. It stores the
 * Drawable in ImageLoader.cache under a SoftReference, then sends it to the handler as
 * message.obj.
 */
package com.eldevan.common.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageLoadThread extends Thread {
	private final String url;
	private final Handler handler;
			
	ImageLoadThread(String url, Handler handler) {
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = ImageLoader.loadDrawable(url);
		// On a null result nothing is cached or sent, so the callback never fires.
		if (drawable != null)
		{
			ImageLoader.cache.put(url, new SoftReference<Drawable>(drawable));
			
			Message message = handler.obtainMessage(0, drawable);
			handler.sendMessage(message);
		}
	}
}
