/*
 * Process-wide singleton that extracts an apk bundled in the app's assets to external storage and
 * hands it to the system package installer. getInstance creates the one instance on its first
 * call, under a lock, and keeps the application context when one is available, so an activity
 * passed in is not retained. installApk calls copyAssetFile and starts the installer only when the
 * copy reports success.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.downloadmgr.remote.ApkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadManager {

	private Context context = null;

	private static DownloadManager dl = null;

	private DownloadManager(Context context) {
		if (this.context == null) {
			// Falls back to the given context when it has no application context.
			Context applicationContext = context.getApplicationContext();
			if (applicationContext != null) {
				this.context = applicationContext;
			} else {
				this.context = context;
			}
		}
	}

	/**
	 * Later calls ignore their context argument and return the first instance.
	 */
	public static synchronized DownloadManager getInstance(Context context) {
		if (null == dl) {
			dl = new DownloadManager(context);
		}

		return dl;
	}

	// Copies the bundled apk out of the assets and starts the system installer
	public void installApk(String name) {
		String apkPath = ApkUtils.getStoragePath(context) + "/ruyiui/";
		if (apkPath != null) {
			// The installer starts only after the whole file has been written.
			if (copyAssetFile(context, name, apkPath)) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The stored context may be the application context, which needs a new task to
				// start an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(
						Uri.parse("file://" + apkPath + name),
						"application/vnd.android.package-archive");
				context.startActivity(intent);

			}
		}

	}

	/**
	 * Returns true only after the asset is fully copied; any IOException, such as a missing asset,
	 * gives false.
	 */
	public boolean copyAssetFile(Context context, String name, String destPath) {
		boolean result = false;

		InputStream in = null;
		try {
			in = context.getAssets().open(name);

			if (in != null) {
				File destFile = new File(destPath);
				if (!destFile.exists()) {
					// mkdir creates only the last path segment, so the parent directory must
					// already exist.
					destFile.mkdir();
				}

				destFile = new File(destPath + name);
				// Any earlier copy is removed so the new file starts empty.
				if (destFile.exists()) {
					destFile.delete();
				}

				destFile.createNewFile();
				FileOutputStream out = new FileOutputStream(destFile);
				byte[] bytes = new byte[1024];
				int len = 0;
				// Copies in 1 KB chunks until read reports the end of the stream.
				while ((len = in.read(bytes)) > 0) {
					out.write(bytes, 0, len);
				}
				out.close();
				in.close();
				result = true;
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return result;
	}

}
