package com.igexin.getuiext.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Fetches one icon off the UI thread and hands it to MessageDialog.handler; what = type says which
 * image view gets it (0 the app, 1-4 the recommended apps).
 */
final class IconLoadTask extends AsyncTask<Void, Void, Bitmap>
{
	private final String url;
	private final int type;

	IconLoadTask(String url, int type)
	{
		this.url = url;
		this.type = type;
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		// A null or empty url skips the download but still posts a message with a null bitmap, so
		// the receiver must accept null.
		if (url == null || url.length() == 0)
			return null;
		return MessageDialog.downloadBitmap(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		// The handler may be gone by the time the download ends, and then the bitmap is dropped.
		if (MessageDialog.handler != null)
			MessageDialog.handler.sendMessage(MessageDialog.handler.obtainMessage(type, bitmap));
	}
}
