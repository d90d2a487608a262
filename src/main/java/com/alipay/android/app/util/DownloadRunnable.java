/*
 * Runs one download on a background thread. It builds a DownloadWorker on the shared
 * FileDownloader and decides whether to resume or restart. It then starts the worker on its own
 * thread and sends message 0 to the ProgressHandler every 1.5 seconds until the worker finishes,
 * plus one final message.
 */
package com.alipay.android.app.util;

class DownloadRunnable implements Runnable {

	final FileDownloader downloader;
	private final ProgressHandler handler;

	DownloadRunnable(FileDownloader downloader,
			ProgressHandler handler) {
		this.downloader = downloader;
		this.handler = handler;
	}

	@Override
    public void run() {
		this.downloader.fetch = new DownloadWorker(this.downloader.fileUrl,
				this.downloader.savePath, this.downloader);

		long l = -1L;
		if (this.downloader.showProgress) {
			l = this.downloader.getFileSize();
			// A nonpositive size stops here: the handler then divides by the worker's zero total,
			// which throws, and the catch reports a failure.
			if (l <= 0L) {
				this.handler.sendEmptyMessage(0);
				return;
			}
		} else {
			// Without progress there is no resume, so any partial file is removed first.
			this.downloader.deleteFile();
		}

		if (this.downloader.showProgress) {
			this.downloader.readTempFile();
			// a temp file for a different size cannot be resumed
			if (this.downloader.fetch.getTotalBytes() != l) {
				this.downloader.deleteFile();
				this.downloader.fetch.setDownloadedBytes(0L);
				this.downloader.fetch.setTotalBytes(l);
			}
		}

		new Thread(this.downloader.fetch).start();
        
		// Cleared before polling so the handler reports success at most once for this run.
		this.handler.downloadFinished = false;
        
		while (!this.downloader.fetch.isFinished()) {
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			this.handler.sendEmptyMessage(0);
		}

		this.handler.sendEmptyMessage(0);
	}
}
