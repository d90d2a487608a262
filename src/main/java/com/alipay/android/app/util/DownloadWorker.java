/*
 * Fetches a URL over HTTP and appends the body to savePath, keeping downloaded and total byte
 * counts that DownloadRunnable and ProgressHandler read from other threads. run loops until
 * finished is set. Each pass sends a GET, with a Range header starting at downloadedBytes when
 * progress is on. It reads 1024-byte chunks into a TempFileWriter and calls the downloader's
 * writeTempFile after each chunk.
 */
package com.alipay.android.app.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadWorker implements Runnable {
	private String url;
	String savePath;
	private long downloadedBytes;
	private long totalBytes;
	private boolean finished = false;
	private FileDownloader downloader;
 
	public DownloadWorker(String url, String savePath,
			FileDownloader downloader) {
		this.url = url;
		this.savePath = savePath;
		this.downloader = downloader;
	}

	public final long getDownloadedBytes() {
		return this.downloadedBytes;
	}

	public final void setDownloadedBytes(long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
	}

	public final long getTotalBytes() {
		return this.totalBytes;
	}

	public final void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final void markFinished() {
		this.finished = true;
	}

	@Override
	public void run() {
		// With progress on, a zero total or a count already at the total ends the run without
		// sending a request.
		if ((this.downloader.showProgress())
				&& ((this.totalBytes <= 0L) || (this.downloadedBytes >= this.totalBytes))) {
			this.finished = true;
			return;
		}
		TempFileWriter writer = new TempFileWriter(this);
		while (!this.finished) {
			InputStream stream = null;
			int status = 0;
			try {
				HttpResponse response;
				try {
					HttpGet get = new HttpGet(this.url);
					HttpClient client = new DefaultHttpClient();
					// For example, 4000 bytes held of 10000 sends Range bytes=4000-10000.
					if (this.downloader.showProgress()) {
						get.addHeader("Range", "bytes="
								+ this.downloadedBytes + "-" + this.totalBytes);
					}
					response = client.execute(get);
					status = response.getStatusLine().getStatusCode();
				} catch (IOException e) {
					e.printStackTrace();
					this.finished = true;
					continue;
				}
				// Statuses 200 to 207 open the body; any other status ends the loop.
				switch (status) {
				case 200:
				case 201:
				case 202:
				case 203:
				case 204:
				case 205:
				case 206:
				case 207:
					try {
						stream = response.getEntity().getContent();
					} catch (SocketTimeoutException e) {
						// handled by the timeout branch below
						throw e;
					} catch (IOException e) {
						e.printStackTrace();
						this.finished = true;
						continue;
					}
					break;
				default:
					this.finished = true;
					break;
				}
				if (this.finished) {
					break;
				}
				// A null body leaves finished false, so the loop sends a fresh request.
				if (stream == null) {
					continue;
				}
				byte[] buffer = new byte[1024];
				while (true) {
					int read = stream.read(buffer, 0, buffer.length);
					if (read != -1) {
						this.downloadedBytes += writer.writeChunk(buffer, 0, read);
						this.downloader.writeTempFile();
					}
					// Without progress the total is unknown, so reading stops only at end of
					// stream.
					boolean remaining = this.downloader.showProgress()
							? this.downloadedBytes < this.totalBytes
							: true;
					if ((read <= -1) || (this.finished) || !remaining)
						break;
				}
				// Any exit from the reading loop that throws nothing also ends the outer loop.
				this.finished = true;
			} catch (SocketTimeoutException e) {
				// once a status was received the request is retried
				if (status == 0)
					this.finished = true;
			} catch (IOException e) {
				this.finished = true;
			} catch (Exception e) {
				this.finished = true;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
					}
				}
			}
		}
		// The writer is closed only after the loop, so every retry appends to the same open file.
		writer.close();
	}
 }
