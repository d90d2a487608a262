/*
 * Stand-in for the Alipay SDK's internal FileDownloader, with the members its download fragment
 * (DownloadRunnable, DownloadWorker, ProgressHandler) uses: the url and target path, the worker,
 * the progress flag and listener, the remote file size and a small temp file that keeps the byte
 * counts so a download can resume.
 */
package com.alipay.android.app.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	/** Told about progress (percent), success and failure. */
	public interface IDownloadProgress {
		void downloadProgress(float percent);

		void downloadSucess();

		void downloadFail();
	}

	DownloadWorker fetch;
	String fileUrl;
	String savePath;
	boolean showProgress;
	IDownloadProgress progressOutput;

	boolean showProgress() {
		return showProgress;
	}

	/** The size the server reports for fileUrl, or -1. */
	long getFileSize() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(fileUrl).openConnection();
			connection.setRequestMethod("HEAD");
			return connection.getContentLength();
		} catch (Exception e) {
			return -1L;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	void deleteFile() {
		new File(savePath).delete();
		new File(savePath + ".tmp").delete();
	}

	/** Loads the downloaded and total byte counts of an earlier run into fetch. */
	void readTempFile() {
		File temp = new File(savePath + ".tmp");
		if (!temp.exists()) {
			return;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(temp))) {
			fetch.setDownloadedBytes(in.readLong());
			fetch.setTotalBytes(in.readLong());
		} catch (Exception e) {
			temp.delete();
		}
	}

	void writeTempFile() {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(savePath + ".tmp"))) {
			out.writeLong(fetch.getDownloadedBytes());
			out.writeLong(fetch.getTotalBytes());
		} catch (Exception e) {
			// the next run starts from the beginning
		}
	}
}
