/*
 * Downloads one app's file over HTTP to the path held in the record's description, resuming from
 * the existing file length when the server answers 206. The constructor registers the thread in
 * DownloadController.downloadingThreads and computes the resume offset; run checks network and
 * storage, streams the body while reporting progress to the notifier, the database and a
 * DownloadHandler on the main looper, then validates and installs or renames the finished file and
 * unregisters itself. cancel and setMuted act on the running download through the paused and muted
 * flags.
 */
package com.eldevan.common.downloadmgr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.downloadmgr.remote.HttpFetcher;
import com.eldevan.common.network.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class DownloadThread extends Thread {
	private String taskId;
	final DownloadController manager;
	private AppInfo downloadInfo;
	private long startPosition;
	private HttpFetcher httpRequest = null;
	boolean paused = false;
	/**
	 * Bytes of the file on disk so far, including any resumed part.
	 */
	private long downloadedLength = 0;
	private int threadIndex = -1;
	private FileOutputStream outputStream = null;
	ProgressListener progressListener = null;
	boolean muted = false;
	private final Handler handler = new DownloadHandler(this,
			Looper.getMainLooper());
	/**
	 * Set to 1 on failure so the final message uses code 2.
	 */
	private int failed = 0;

	/**
	 * Registers the thread before it runs, so the shared list also counts threads not yet started.
	 * A null description is filled with the default path and stored back in the record. An
	 * existing file longer than the recorded size is deleted and the download restarts at 0, e.g.
	 * a 5,000-byte file for a 4,000-byte record.
	 */
	public DownloadThread(DownloadController downloadmanager, DownloadController manager, AppInfo downloadInfo) {
		this.manager = downloadmanager;
		synchronized (DownloadController.downloadingThreads) {
			this.threadIndex = DownloadController.downloadingThreads.size();
			DownloadController.downloadingThreads.add(this);
			this.taskId = downloadInfo.packageName;
			Log.d("DownloadThread", "workingthread.constructor.threadlist.size=" + this.threadIndex);
		}

		this.downloadInfo = downloadInfo;
		if (this.downloadInfo.description == null) {
			this.downloadInfo.description = new String(ApkUtils.getApkFilePath(downloadmanager.appContext, this.downloadInfo.name));
		}
		Log.d("DownloadThread", "filepath=" + this.downloadInfo.description);

		File destFile = new File(this.downloadInfo.description);
		if (!destFile.exists()) {
			File path = destFile.getParentFile();
			if (path != null && !path.exists()) {
				path.mkdirs();
			}
			this.startPosition = 0;
		} else {
			this.startPosition = destFile.length();
			if (this.startPosition > this.downloadInfo.size) {
				destFile.delete();
				this.startPosition = 0;
			}
		}
		Log.d("DownloadThread", "startPos:" + this.startPosition + " downLength:" + this.downloadedLength);
	}

	public String getTaskId() {
		return this.taskId;
	}

	/**
	 * Clears muted so the new listener receives messages.
	 */
	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
		this.muted = false;
	}

	public void setMuted(boolean m) {
		this.muted = m;
	}

	/**
	 * Aborts the request and sets paused so the read loop stops; run then records status 2 and the
	 * failure toast is skipped.
	 */
	public void cancel() {
		if (this.httpRequest != null) {
			this.httpRequest.cancel();
		}
		this.paused = true;
		if (this.manager.notifier != null){
			this.manager.notifier.removePendingName(downloadInfo.name);
		}
	}

	@Override
	public void run() {
		Context context = this.manager.appContext;
		InputStream inputStream = null;

		boolean isnetwork = NetworkUtils.isNetworkAvailable(context);
		boolean b = ApkUtils.hasStorageVolumes(context);
		// 无存储或无网络时不下载
		b = (!isnetwork) | (!b);
		// The thread unregisters without touching the database; code 4 is sent when the network is
		// up, so storage is missing, otherwise 3.
		if (b) {
			// 下载线程管理表，下载线程增减都需要在此处有记录
			synchronized (DownloadController.downloadingThreads) {
				DownloadController.downloadingThreads.remove(this);
				int code = isnetwork ? 4 : 3;
				Message m = handler.obtainMessage(code);
				m.arg1 = 2;
				m.arg2 = 0;
				handler.sendMessage(m);

				Log.e("DownloadThread", "local file size > downloadmodel.filesize.");
			}

		} else {
			// Progress reported to listeners and the database; it starts from the record's
			// downloadedBytes and becomes a percentage once bytes arrive.
			int value = (int) this.
					downloadInfo.downloadedBytes;
			try {
				this.httpRequest = new HttpFetcher();
				HttpResponse conn = httpRequest.openDownloadResponse(context,downloadInfo.downloadUrl ,
						startPosition); 

				int statusCode = conn.getStatusLine().getStatusCode();
				downloadedLength += startPosition;
				if (statusCode == 200
						|| statusCode == 206) {
					HttpEntity entity = conn.getEntity();

					if (statusCode == 200) {
						// 如果文件不支持断点续传，需要把下载文件长度置零
						startPosition = 0;
						downloadedLength = 0;
					}

					this.outputStream = new FileOutputStream(new File(
							downloadInfo.description), startPosition > 0);
					long contentLength = entity.getContentLength();
					// Unknown content length leaves size at -1 and the loop reads to end of
					// stream; resuming at 1,000 with 3,000 remaining gives size 4,000.
					downloadInfo.size = contentLength < 0 ? -1 : contentLength + startPosition;
					Log.d("DownloadThread",
							"filesize=" + downloadInfo.size + ",status="
									+ statusCode + ",downLength="
									+ downloadedLength);

					inputStream = entity.getContent();
					byte[] buffer = new byte[4096];
					int offset = 0;

					// Records with priority 2 skip database writes, notifications and install
					// throughout.
					if (this.manager.database != null) {
						if (2 != downloadInfo.priority) {
							this.manager.database.updateState(context, downloadInfo.id,
									downloadInfo.status, value, downloadInfo.description,
									downloadInfo.size);
						}
					}
					{
						Message m = handler.obtainMessage(1);
						m.arg1 = 1;
						m.arg2 = value;
						handler.sendMessage(m);
					}

					if (manager.notifier == null) {
						manager.notifier = new DownloadNotifier(manager.appContext);
					}
					if (downloadInfo.priority != 2)
						manager.notifier.addPendingName(downloadInfo.name);
					long tm = System.currentTimeMillis();
					long timeUsed = 1;
					int dis = 0;
					while ((downloadInfo.size < 0 || downloadedLength < downloadInfo.size)
							&& (offset = inputStream.read(buffer, 0, buffer.length)) != -1
							&& !this.paused) {

						this.outputStream.write(buffer, 0, offset);
						downloadedLength += offset;

						// Percentage of the total, e.g. 2,000 of 4,000 bytes gives 50; with dis at
						// 10, 11 is skipped and 12 is reported.
						value = (int) (downloadedLength * 100L
								/ downloadInfo.size);
						// 进度变化超过 1% 时才刷新
						if (value > dis + 1) {
							dis = value;
						} else {
							continue;
						}

						if (manager.notifier != null ) {
							if (2 != downloadInfo.priority) {
								// Speed in KiB/s over bytes fetched in this session; elapsed whole
								// seconds are raised to 1, so 512,000 bytes at under one second
								// reports 500.
								timeUsed = (System.currentTimeMillis() - tm) / 1000;
								if (timeUsed == 0) {
									timeUsed = 1;
								}
								int speed = (int) ((downloadedLength - startPosition) / 1024 / timeUsed);
								manager.notifier.updateProgress(value,
										speed);
							}
						}
						if (this.manager.database != null) {
							if (2 != downloadInfo.priority) {
								this.manager.database.updateState(manager.appContext,
										downloadInfo.id, 1,
										value, downloadInfo.description,
										-1);
							}
						}
						{
							Message m = handler.obtainMessage(1);
							m.arg1 = 1;
							m.arg2 = value;
							handler.sendMessage(m);
						}
					}

					// With no known length, the bytes received become the size so the completion
					// check below passes.
					if (downloadInfo.size < 0 && !this.paused) {
						downloadInfo.size = downloadedLength;
					}
					inputStream.close();
					this.outputStream.close();

					// On completion the status becomes 11. A valid archive is installed unless
					// muted; an invalid one is deleted and code 5 sent. Priority 2 files are
					// renamed without their last extension, e.g. "b.apk" to "b".
					if (downloadedLength == downloadInfo.size) {
						downloadInfo.status = 11;
						value = 100;
						String apkFile = downloadInfo.description;
						if (downloadInfo.priority != 2) {
							boolean isApkFileOk = (apkFile != null
									&& ApkUtils.isValidArchive(context, apkFile));

							if (isApkFileOk) {
								if (!muted) {
									DownloadController.installApk(context, apkFile);
								}
							} else {
								if (apkFile != null) {
									File destFile = new File(apkFile);
									destFile.delete();
								}
								handler.sendEmptyMessage(5);
							}
						} else {
							String fileName = apkFile.substring(0,apkFile.lastIndexOf("."));
							File dfile = new File(fileName);
							File next = new File(apkFile);
							next.renameTo(dfile);
						}
					} else {
						downloadInfo.status = 2;
						Log.d("DownloadThread", "state = STATE_PAUSE;");
					}
				} else {
					// 416 表示请求范围无效，文件可能已下载完成
					if (statusCode != 416) {
						this.failed = 1;
					}
					// downloadedLength already includes startPosition, so a 416 for a file already
					// at full size is treated as complete.
					if (downloadedLength == downloadInfo.size) {
						downloadInfo.status = 11;
						value = 100;
						String apkFile = downloadInfo.description;
						if (downloadInfo.priority != 2) {
							boolean isApkFileOk = (apkFile != null
									&& ApkUtils.isValidArchive(context, apkFile));

							if (isApkFileOk) {
								if (!muted) {
									DownloadController.installApk(context, apkFile);
								}
							} else {
								if (apkFile != null) {
									File destFile = new File(apkFile);
									destFile.delete();
								}
								handler.sendEmptyMessage(5);
							}
						} else {
							String fileName = apkFile.substring(0,apkFile.lastIndexOf("."));
							File dfile = new File(fileName);
							File next = new File(apkFile);
							next.renameTo(dfile);
						}
					} else {
						downloadInfo.status = 2;
						Log.d("DownloadThread", "state = STATE_PAUSE;");
					}
				}

			} catch (Exception e) {
				// Any error closes the streams and marks the record paused and failed, which sends
				// code 2 below.
				Log.e("DownloadThread", "exception=" + e.toString());
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (this.outputStream != null) {
						this.outputStream.close();
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				downloadInfo.status = 2;
				this.failed = 1;
			}

			if (manager.notifier != null) {
				manager.notifier.removePendingName(downloadInfo.name);

			}

			if (this.manager.database != null) {
				if (2 != downloadInfo.priority) {
					this.manager.database.updateState(this.manager.appContext, downloadInfo.id,
							downloadInfo.status, value, downloadInfo.description,-1);
				}
			}
			{
				// Code 2 on failure, else 1; arg1 carries the final status and arg2 the progress.
				Message m = handler.obtainMessage(failed == 1 ? 2 : 1);
				m.arg1 = downloadInfo.status;
				m.arg2 = value;
				handler.sendMessage(m);
			}

			// 线程结束后，去除线程标志位
			synchronized (DownloadController.downloadingThreads) {
				DownloadController.downloadingThreads.remove(this);
			}
		}

	}

}
