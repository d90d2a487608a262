package com.eldevan.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads icons by url: a cached drawable is returned at once, otherwise null is returned and an
 * ImageLoadThread fetches it and hands it to the callback through an ImageLoadHandler.
 */
public class ImageLoader {

	/**
	 * The system may clear SoftReferences under memory pressure. A cleared entry counts as a miss
	 * and is fetched again.
	 */
	static Map<String, SoftReference<Drawable>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

	private static Context appContext;

	public static void init(Context context) {
		// Only the first non-null context is kept, and only as its application context, so no
		// activity is held.
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext();
		}
	}

	public static Drawable load(String url, ImageView imageView,
			ImageLoadCallback callback) {
		return loadDrawable(url, imageView, callback);
	}

	/**
	 * Returns the cached drawable, or null after starting a load; the view is tagged with the url
	 * so that only the view still showing this url receives the result.
	 */
	public static Drawable loadDrawable(String url, ImageView imageView,
			ImageLoadCallback callback) {
		// The tag is set before the empty-url check. A view reused for a blank url therefore no
		// longer carries an earlier url.
		imageView.setTag(url);
		if (url == null || url.length() == 0) {
			return null;
		}
		SoftReference<Drawable> ref = cache.get(url);
		if (ref != null) {
			Drawable drawable = ref.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// Each call for an uncached url starts its own thread, even while the same url is already
		// loading.
		new ImageLoadThread(url, new ImageLoadHandler(imageView, url, callback))
				.start();
		return null;
	}

	/**
	 * Blocking fetch; null on any failure.
	 */
	static Drawable loadDrawable(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// The limit is 9 s to connect and 9 s per read. Any answer other than 200 gives null.
			connection.setConnectTimeout(9000);
			connection.setReadTimeout(9000);
			if (connection.getResponseCode() != 200) {
				return null;
			}
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return null;
			}
			// Without init, the drawable is built without the app's resources and so without its
			// display density.
			return appContext != null ? new BitmapDrawable(
					appContext.getResources(), bitmap) : new BitmapDrawable(bitmap);
		} catch (Exception e) {
			Log.e("ImageLoader", "load " + url + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
