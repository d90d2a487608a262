/*
 * Appends downloaded chunks to the worker's savePath. The file is opened in append mode, so a
 * resumed download adds bytes after those already on disk. writeChunk returns the length it wrote,
 * and the worker adds that to its count.
 */
package com.alipay.android.app.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class TempFileWriter {
	private FileOutputStream dest;
	final DownloadWorker worker;

	public TempFileWriter(DownloadWorker worker) {
		this.worker = worker;
		try {
			this.dest = new FileOutputStream(worker.savePath, true);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public synchronized int writeChunk(byte[] buffer, int offset,
			int length) throws IOException {
		this.dest.write(buffer, offset, length);
		return length;

	}

	public void close() {
		try {
			this.dest.close();
		} catch (Exception e) {
		}
	}
}
