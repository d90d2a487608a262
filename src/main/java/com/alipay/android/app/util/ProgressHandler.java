/*
 * Runs on the given Looper and turns each message into a callback. It reads the worker's byte
 * counts through a weakly held FileDownloader and reports progress, success or failure to its
 * progressOutput.
 */
package com.alipay.android.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ProgressHandler extends Handler {
	WeakReference<FileDownloader> downloaderRef;
	/**
	 * Set after the first success report and reset by DownloadRunnable, so success is reported
	 * once per run.
	 */
	boolean downloadFinished = false;

	ProgressHandler(Looper looper, FileDownloader downloader) 
	{
		super(looper);
		this.downloaderRef = new WeakReference<>(downloader);
	}

    @Override
    public void handleMessage(Message message)
    {
		if (this.downloaderRef.get().progressOutput != null) 
		{
			// Without progress the value stays 50 until the worker finishes, then becomes 100.
			float f = 50.0F;
			
			try 
			{
				// Long division truncates, so 999 of 1000 bytes gives 99. A zero total throws, and
				// the catch reports that as a failure.
				if (this.downloaderRef.get().showProgress)
					f = 100L
							* this.downloaderRef.get().fetch
									.getDownloadedBytes()
							/ this.downloaderRef.get().fetch
									.getTotalBytes();
				else if (this.downloaderRef.get().fetch
						.isFinished()) {
					f = 100.0F;
				}
				if (this.downloaderRef.get().fetch
						.isFinished()) 
				{
					if ((f == 100.0F) && (!this.downloadFinished)) 
					{
						this.downloaderRef.get().progressOutput
								.downloadSucess();
						this.downloadFinished = true;
					}
					else if (f > 100.0F)
					{
						this.downloaderRef.get().deleteFile();
						this.downloaderRef.get().progressOutput
								.downloadFail();
					}
					else if (!this.downloadFinished)
					{
						this.downloaderRef.get().progressOutput
								.downloadFail();
					}
				} 
				else 
				{
					this.downloaderRef.get().progressOutput
							.downloadProgress(f);
				}
			} 
			catch (Exception e) {
				this.downloaderRef.get().progressOutput
						.downloadFail();
			}
		}
	}
}
