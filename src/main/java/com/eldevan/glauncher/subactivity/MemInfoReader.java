/*
 * Reads at most the first 1024 bytes of /proc/meminfo in one read and extracts MemTotal, MemFree
 * and Cached as byte counts. readMemInfo scans the text line by line, stops once three keys have
 * matched, and stores the values in fields that the getters return, so it must run before the
 * getters. The fields are reset to 0 before the file is opened, so a failed open or read leaves
 * them at 0.
 */
package com.eldevan.glauncher.subactivity;

import android.os.StrictMode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MemInfoReader {
	private long memTotal;
	private long memFree;
	private long cached;
	byte[] buffer = new byte[1024];

	public MemInfoReader() {
	}

	/**
	 * Skips bytes up to the first digit, takes the run of digits that follows and multiplies it by
	 * 1024; e.g. "MemFree:   123456 kB" gives 126418944. A line with no digit before its newline
	 * gives 0.
	 */
	private long parseKbValue(byte[] buffer, int start) {
		long result = 0;
		for (int i = start; i < buffer.length && buffer[i] != '\n'; i++) {
			if (buffer[i] < 0x30 || buffer[i] > 0x39) {
				continue;
			}
			int j = i + 1;
			for (; j < buffer.length; j++) {
				if (buffer[j] < 0x30 || buffer[j] > 0x39) {
					break;
				}
			}
			String valStr = new String(buffer, 0, i, j - i);
			result = Integer.parseInt(valStr) * 1024L;
			break;
		}
		return result;
	}

	/**
	 * Returns false when the key would reach the buffer's last byte, so a key that ends exactly
	 * there never matches.
	 */
	private boolean matchesAt(byte[] buffer, int index, String key) {
		int N = key.length();
		if (index + N >= buffer.length) {
			return false;
		}
		for (int i = 0; i < N; i++) {
			if (buffer[index + i] != key.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public void readMemInfo() {
		int match = 0;
		StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
		try {
			memTotal = memFree = cached = 0;
			FileInputStream is = new FileInputStream("/proc/meminfo");
			int len = is.read(buffer);
			is.close();
			final int BUFLEN = buffer.length;
			// Each pass begins at the start of a line: whether or not a key matched, the while
			// loop below moves i to the newline and the loop's i++ steps past it, so keys match
			// only at the beginning of a line and a line such as SwapCached is not taken for
			// Cached.
			for (int i = 0; i < len && match < 3; i++) {
				if (matchesAt(buffer, i, "MemTotal")) {
					// Skipping the key's length makes parseKbValue start right after the key name.
					i += 8;
					memTotal = parseKbValue(buffer, i);
					match++;
				} else if (matchesAt(buffer, i, "MemFree")) {
					i += 7;
					memFree = parseKbValue(buffer, i);
					match++;
				} else if (matchesAt(buffer, i, "Cached")) {
					i += 6;
					cached = parseKbValue(buffer, i);
					match++;
				}
				while (i < BUFLEN && buffer[i] != '\n') {
					i++;
				}
			}
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		} finally {
			StrictMode.setThreadPolicy(savedPolicy);
		}
	}

	public long getMemFree() {
		return memFree;
	}

	public long getCached() {
		return cached;
	}
}
