/*
 * Stand-in for the Getui push SDK's download service (com.igexin.download.Downloader): enqueue gives
 * a download id and fetches the url into the download folder (under the app's files folder) on a
 * worker thread, reporting its progress to the extension's dialog on the main thread as the SDK's
 * own screen does. With wifiOnly set, a request made off Wi-Fi stays queued.
 */
package com.igexin.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igexin.getuiext.ui.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Downloader {

	private static Downloader instance;
	private static int nextId = 1;
	private static final Map<String, Integer> idsByUrl = new HashMap<String, Integer>();
	private static final Map<Integer, String> pathsById = new HashMap<Integer, String>();

	private final Context context;
	private String downloadDir = "/";

	private Downloader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Downloader getInstance(Context context) {
		if (instance == null) {
			instance = new Downloader(context);
		}
		return instance;
	}

	public void setDownloadDir(String dir) {
		downloadDir = dir;
	}

	/** The id enqueue gave for this url, or -1. */
	public static synchronized int getId(String url) {
		Integer id = idsByUrl.get(url);
		return id == null ? -1 : id;
	}

	/** The file a download id is written to, or null. */
	public static synchronized String getPath(int id) {
		return pathsById.get(id);
	}

	public int enqueue(String url, String name, String iconUrl, boolean wifiOnly, String tag) {
		final int id;
		final File file = new File(context.getFilesDir() + downloadDir, name + ".apk");
		synchronized (Downloader.class) {
			id = nextId++;
			idsByUrl.put(url, id);
			pathsById.put(id, file.getPath());
		}
		if (wifiOnly && !isWifi()) {
			return id;
		}
		final String from = url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				fetch(id, from, file);
			}
		}, "Downloader-" + id).start();
		return id;
	}

	private boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static void fetch(final int id, String url, final File file) {
		Handler main = new Handler(Looper.getMainLooper());
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(9000);
			conn.setReadTimeout(9000);
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			long done = 0;
			int reported = -1;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				final int progress = total > 0 ? (int) (done * 100 / total) : 0;
				if (progress != reported && progress < 100) {
					reported = progress;
					main.post(new Runnable() {
						@Override
						public void run() {
							MessageDialog.updateProgress(id, progress, file.getPath());
						}
					});
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			main.post(new Runnable() {
				@Override
				public void run() {
					MessageDialog.updateProgress(id, 100, file.getPath());
				}
			});
		} catch (Exception e) {
			Log.e("Downloader", "download " + url + " failed: " + e);
		}
	}
}
