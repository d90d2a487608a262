/*
 * Maps SMS thread ids to recipient addresses, filled by one full scan of the SMS provider, and
 * turns an address into contact names. It is a lazily created singleton tied to the application
 * context. Lookups and fills lock on the instance, and clear empties the map so the next miss
 * rescans.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ThreadIdCache {
	private static boolean DEBUG = false;
	private static ThreadIdCache sInstance = null;
	private final Context context;
	private static Uri SMS_URI = Uri.parse("content://sms/");

	private final Map<Long, String> idToAddress;

	private boolean filled;

	ThreadIdCache(Context context) {
		this.idToAddress = new HashMap<Long, String>();
		// The application context is kept, so the singleton does not hold an activity.
		this.context = context.getApplicationContext();
		this.filled = false;
	}

	/**
	 * Synchronized, so concurrent first calls create a single instance.
	 */
	public synchronized static ThreadIdCache getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ThreadIdCache(context);
		}
		return sInstance;
	}

	/**
	 * Reads thread_id and address for every SMS row. With several rows per thread, each put
	 * overwrites the last, so the last row read wins. Errors are printed and the cursor is always
	 * closed.
	 */
	private void fillCache() {
		Cursor cursor = null;
		Context context = sInstance.context;
		if (DEBUG) {
			Log.e("ThreadIdCache", "***fill");
		}
		final String[] projection = new String[] { "thread_id", "address" };
		try {
			synchronized (sInstance) {
				if (DEBUG) {
					Log.e("ThreadIdCache", "***fill synchronized");
				}
				cursor = context.getContentResolver().query(SMS_URI,
						projection, null, null, null);
				if ((cursor != null) && (cursor.moveToFirst())) {
					if (DEBUG)
						Log.e("ThreadIdCache", "c.getCount()="
								+ cursor.getCount());
					do {
						long id = cursor.getLong(0);
						String number = cursor.getString(1);
						if (DEBUG)
							Log.e("ThreadIdCache", "[RecipientIdCache] fill: id="
									+ id + ", number=" + number);
						sInstance.idToAddress.put(id, number);
					} while (cursor.moveToNext());
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public String getAddress(Context context, long threadId) {
		String number;
		synchronized (sInstance) {
			number = sInstance.idToAddress.get(Long.valueOf(threadId));

			// The filled flag allows one full scan. After it, an unknown id returns null without
			// rescanning until clear runs.
			if ((number == null) && (!this.filled)) {
				fillCache();
				number = (String) sInstance.idToAddress
						.get(Long.valueOf(threadId));

				this.filled = true;
			}
			if (TextUtils.isEmpty(number)) {
				Log.w("ThreadIdCache", "ThreadId " + threadId
						+ " has empty number!");
			}
		}
		Log.d("ThreadIdCache", "query[t=" + threadId + "] address = " + number);
		if (number == null)
			return null;
		// An address holding spaces or semicolons names several recipients. Each part longer than
		// one character is looked up, and the names are joined with commas. For example, "111 222"
		// gives name(111) + "," + name(222).
		int cnt = 0;
		String sc = null;
		if (number.contains(" "))
			sc = " ";
		else if (number.contains(";"))
			sc = ";";
		if ((sc != null) && (sc.length() > 0)) {
			String[] ns = number.split(sc);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < ns.length; i++) {
				if (ns[i].length() > 1) {
					if (cnt > 0)
						sb.append(",");
					String contact = ContactNameCache.getInstance(context).getName(
							ns[i]);
					sb.append(contact);
					cnt++;
				}
			}
			return sb.toString();
		}

		return ContactNameCache.getInstance(context).getName(number);
	}

	public void clear() {
		if (sInstance != null) {
			// Resetting filled lets the next missed lookup scan the provider again.
			synchronized (sInstance) {
				if (sInstance.idToAddress != null)
					sInstance.idToAddress.clear();
				sInstance.filled = false;
			}
		}
	}
}
