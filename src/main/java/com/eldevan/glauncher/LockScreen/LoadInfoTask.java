package com.eldevan.glauncher.LockScreen;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/**
 * Counts the missed calls still marked new and the unread messages, off the main thread, and hands
 * the counts to the lock screen's handler.
 */
class LoadInfoTask implements Runnable {
	final MyLockScreenActivity activity;

	LoadInfoTask(MyLockScreenActivity act) {
		activity = act;
	}

	private int count(Uri uri, String selection) {
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, new String[] { "_id" }, selection, null, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void run() {
		int missedCalls = count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "="
				+ CallLog.Calls.MISSED_TYPE + " AND " + CallLog.Calls.NEW + "=1");
		int unreadMessages = count(Uri.parse("content://sms/inbox"), "read=0");
		activity.weatherCallback.obtainMessage(LockScreenHandler.MSG_INFO, missedCalls, unreadMessages)
				.sendToTarget();
	}
}
