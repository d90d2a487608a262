/*
 * Formats a byte count as plain bytes below 1024, and otherwise as KB or M with two decimals.
 */
package com.eldevan.common.downloadmgr.remote;

public class FileSizeFormatter {
	public static String formatSize(int sizeBytes) {
		String s;
		String size;
		String scale = "Bytes";
		String deci = "";

		int base = 1024;
		if (sizeBytes >= 1024 * 1024) {
			base = 1024 * 1024;
			scale = "M";
		} else if (sizeBytes >= 1024) {
			base = 1024;
			scale = "KB";
		} else {
			base = 1;
		}

		if (base == 1) {
			s = String.valueOf(sizeBytes);
			size = s + " " + scale;
		} else {
			// The decimals are truncated, not rounded. For 1536, the remainder is 512, and 51200 /
			// 1024 = 50, giving "1.50 KB". For 1034, 1000 / 1024 = 0, which is padded to "00",
			// giving "1.00 KB".
			int decimal = sizeBytes % base;
			decimal = decimal * 100;
			decimal = decimal / base;
			deci = (decimal < 10 ? "0" : "") + decimal;
			if (deci == "")
				deci = ".0";
			int baseSize = sizeBytes / base;
			size = baseSize + "." + deci + " " + scale;
		}
		return size;
	}
}
