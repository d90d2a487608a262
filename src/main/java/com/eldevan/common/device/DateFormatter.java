package com.eldevan.common.device;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Formats the client time sent with token requests, and encodes passwords into the form the
 * account server keeps as "pwd" (the uppercase hex MD5 digest of Md5).
 */
@SuppressLint("SimpleDateFormat")
public class DateFormatter {

	/**
	 * @param time a time in Clock.now()'s form, yyyy-MM-dd HH:mm:ss
	 * @return the same time as yyyy-MM-dd HH:mm:ss, or the text unchanged if it is not in that form
	 */
	public static String format(String time) {
		// A new formatter is made per call because SimpleDateFormat is not safe to share between
		// threads.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Parsing is lenient by default, so out-of-range fields roll over instead of failing.
			// For example, "2020-01-32 00:00:00" comes back as "2020-02-01 00:00:00".
			return sf.format(sf.parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * @return the password as 32 uppercase hex characters
	 */
	public static String encode(String password) {
		return new Md5().digest(password);
	}
}
