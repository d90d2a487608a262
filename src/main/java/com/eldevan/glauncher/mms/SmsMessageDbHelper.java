/*
 * Static helpers over the system SMS and MMS content providers. They count unread messages, insert
 * outgoing rows, move rows between boxes by rewriting the "type" column, and delete messages,
 * drafts and whole conversations. Types follow the provider's values: 1 inbox, 2 sent, 3 draft, 4
 * outbox. A send typically inserts an outbox row with insertOutboxMessage and keeps its id. Later,
 * updateSendingMessageType or deleteDuplicateSent moves that row to another box or removes it.
 * Drafts live in two places: as type-3 provider rows, and as plain text in the "test"
 * SharedPreferences keyed by thread id.
 */
package com.eldevan.glauncher.mms;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.tool.DeviceUtils;

import java.util.ArrayList;
import java.util.Collection;

public class SmsMessageDbHelper {

	public static long lastId = -1L;

	public static String TAG = "MmsManager";

	/**
	 * Intent action and extra-key names; openThreadByAddress uses EXTRA_THREAD_ID and
	 * EXTRA_DISPLAY_NAME for the MessageList intent.
	 */
	public static String SMS_SEND_ACTION = "yaoo_sms_send_action";
	public static String SOS_SMS_SEND_ACTION = "yaoo_sms_send_action_sos";
	public static String EXTRA_MESSAGE_ID = "mid";
	public static String EXTRA_THREAD_ID = "tid";
	public static String EXTRA_DISPLAY_NAME = "dname";
	public static String EXTRA_NUMBER = "number";
	public static String EXTRA_SMS_BODY = "sms_body";
	public static String EXTRA_GROUP_NUMBER = "group_number";
	public static String ACTION_REFRESH = "com.android.action.refresh";

	/**
	 * Appending a thread id to CONVERSATIONS_URI addresses one whole conversation, as
	 * deleteMessages does.
	 */
	public static Uri CONVERSATIONS_SIMPLE_URI = Uri.parse("content://mms-sms/conversations?simple=true");
	public static Uri CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");

	/**
	 * URI to all mms messages.
	 */
	public static final Uri MMS_URI = Uri.parse("content://mms");

	/**
	 * URI to all sms messages.
	 */
	public static final Uri SMS_URI = Uri.parse("content://sms");

	/**
	 * URI to all sms messages in the theads.
	 */
	public static final Uri SMS_ROOT_URI = Uri.parse("content://sms/");

	/**
	 * URI to the received SM messages.
	 */
	public static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

	/**
	 * URI to the sent SMS messages.
	 */
	public static final Uri SMS_SENT_URI = Uri.parse("content://sms/sent");

	/**
	 * URI to the draft SMS messages.
	 */
	public static final Uri SMS_DRAFT_URI = Uri.parse("content://sms/draft");

	/**
	 * URI to the outbox SMS messages.
	 */
	public static final Uri SMS_OUTBOX_URI = Uri.parse("content://sms/outbox");

	/**
	 * URI to the failed SMS messages.
	 */
	public static final Uri SMS_FAILED_URI = Uri.parse("content://sms/failed");

	/**
	 * URI to the queued SMS messages.
	 */
	public static final Uri SMS_QUEUED_URI = Uri.parse("content://sms/queued");

	/**
	 * Counts inbox rows (type 1) still marked unread across all threads by taking the cursor's row
	 * count. Returns 0 if the query yields null or throws.
	 */
	public static int getUnreadSmsCount(Context context) {
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = context.getContentResolver().query(SMS_URI, new String[] { "_id" },
					"type = 1 and read = 0", null, null);
			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return count;
	}

	/**
	 * Returns the number of unread MMS messages in specified conversation.
	 * 
	 * @param context
	 * @return the number of unread MMS messages.
	 */
	public static int getUnreadMmsCountInThread(Context context, String threadId) {
		Cursor cursor = null;
		int count = 0;
		try {
			// Unlike the SMS counts, no type filter is applied, so any unread MMS row in the
			// thread counts.
			cursor = context.getContentResolver().query(MMS_URI, new String[] { "_id" },
					"read = 0 and thread_id=?", new String[] { threadId }, null);

			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return count;
	}

	/**
	 * Returns the new row id parsed from the inserted URI, or 0 when the provider rejects the
	 * insert. A simId of -1 means the sim_id column is left out. The row is marked read because it
	 * is outgoing.
	 */
	public static long insertOutboxMessage(Context context, String toId, String text, int simId) {
		long mid = 0;

		ContentValues values = new ContentValues();
		values.put("address", toId);
		values.put("body", text);
		values.put("date", System.currentTimeMillis());
		values.put("read", 1);
		values.put("type", 4);
		if (simId != -1) {
			values.put("sim_id", simId);
		}
		Uri retu = context.getContentResolver().insert(SMS_OUTBOX_URI, values);

		if (retu == null) {
			Log.i("MMS", "insert2outbox,uri=null");
		} else {
			Log.i("MMS", "insert2outbox,uri=" + retu.toString());
			mid = ContentUris.parseId(retu);
		}
		return mid;
	}

	/**
	 * Mark the SMS messages in thread as read.
	 * 
	 * @param context
	 */
	public static void markThreadRead(Context context, long threadId) {
		ContentValues values = new ContentValues();
		values.put("read", "1");

		// Only rows that are still unread are touched, so already-read rows keep their values.
		String where = " thread_id =? and read = 0";
		String[] selectionArgs = new String[] { "" + threadId };
		context.getContentResolver().update(SMS_URI, values, where, selectionArgs);

	}

	/**
	 * Update Sending Messages in Outbox to another box(failed or finally sent)
	 * 
	 * @param context
	 * @param mid
	 * @param type
	 *            the SMS box type to move the message to
	 */
	public static void updateSendingMessageType(Context context, long mid, int type) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		// The id is concatenated into the selection; if no row has that id, the update count
		// logged is 0 and nothing changes.
		int result = context.getContentResolver().update(SMS_URI, values, "_id=" + mid, null);
		Log.d("MMS", "updateSendingMessage2AnotherBox, type =" + type + ",result=" + result);
	}

	public static void updateDraft(Context context, long threadId, long id, String text) {

		ContentValues values = new ContentValues();
		values.put("body", text);
		values.put("date", System.currentTimeMillis());
		// Both the row id and the thread must match, so an id from another thread updates nothing.
		// The date is refreshed on every save.
		String where = "_id = ? and thread_id  = ?";

		String[] selectionArgs = new String[] { String.valueOf(id), String.valueOf(threadId) };
		int row = context.getContentResolver().update(SMS_URI, values, where, selectionArgs);

		Log.d(TAG, "update draft, row = " + row);
	}

	public static void deleteDraft(Context context, String threadId, String id) {
		String where = "_id = ? and thread_id  = ?";
		String[] selectionArgs = new String[] { id, threadId };
		context.getContentResolver().delete(SMS_URI, where, selectionArgs);
	}

	/**
	 * Before moving an outbox message to the sent box, check whether the same
	 * body was sent to the address within the last 15 seconds; if yes, delete
	 * the outbox message, else move it to the sent box.
	 * 
	 * @param address
	 * @param body
	 * @param mid
	 */
	public static void deleteDuplicateSent(Context context, String address, String body, long mid) {
		Log.d("MMS", "hasPermissionAndDeleteDuplicated-->in");
		// The "limit 1" in the sort order restricts the result to the newest sent row for exactly
		// this address. body must be non-null because equals is called on it.
		Cursor cursor = context.getContentResolver().query(SMS_SENT_URI,
				new String[] { "_id", "body", "date" }, "address=? ", new String[] { address },
				"date DESC limit 1");
		// With a null cursor the message is left where it is, in the outbox.
		if (cursor == null) {
			Log.d("MMS", "hasPermissionAndDeleteDuplicated-->out. db open failed");
		} else if (cursor.getCount() == 0) {
			cursor.close();
			updateSendingMessageType(context, mid, 2);
			Log.d("MMS", "hasPermissionAndDeleteDuplicated-->out. no sent record");
		} else {
			cursor.moveToNext();
			String bodyInSentBox = cursor.getString(1);
			long dateInSentBox = cursor.getLong(2);
			cursor.close();
			// Example: the last sent row has the same body and a date 10 000 ms ago; the offset 10
			// 000 is below 15 000, so the outbox row is deleted. At 20 000 ms it is moved to sent
			// instead.
			if (body.equals(bodyInSentBox)) {
				long now = System.currentTimeMillis();
				long offset = now - dateInSentBox;
				if (offset < (15 * 1000L)) {
					Log.i("MMS", "hasPermissionAndDeleteDuplicated->out, and new, delete it");
					deleteSmsById(context, mid);
				} else {
					updateSendingMessageType(context, mid, 2);
				}
			} else {
				Log.i("MMS", "hasPermissionAndDeleteDuplicated->out. no duplicate find. move outbox to sentbox.");
				updateSendingMessageType(context, mid, 2);
			}
		}

	}

	/**
	 * Builds one delete operation per thread id, each against the conversations URI with that id
	 * appended. All of them go to the provider in one applyBatch call. An empty collection
	 * produces an empty batch. Provider failures are printed and swallowed, so callers get no
	 * signal.
	 */
	public static void deleteMessages(Context context, Collection<Long> threadIds) {
		Long[] threadIdsArray = new Long[threadIds.size()];
		threadIds.toArray(threadIdsArray);
		StringBuffer buf = new StringBuffer();
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>(
				threadIdsArray.length);

		for (int i = 0; i < threadIdsArray.length; i++) {
			ops.add(ContentProviderOperation.newDelete(
						ContentUris.withAppendedId(CONVERSATIONS_URI, threadIdsArray[i])).build());
		}
		try {
			context.getContentResolver().applyBatch(CONVERSATIONS_URI.getAuthority(), ops);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

	}

	public static boolean saveDraft(Context context, long threadId, ArrayList<String> dests, String text) {

		ContentValues values = new ContentValues();
		StringBuffer buf = new StringBuffer();

		int size = dests.size();
		for (int i = 0; i < size; i++) {
			// Each address goes through DeviceUtils.removeWhitespace and is joined with single
			// spaces, so ["A", "B"] is stored as "A B".
			String addr = DeviceUtils.removeWhitespace(dests.get(i));
			if (i > 0) {
				buf.append(" ");
			}
			buf.append(addr);
		}

		String str = buf.toString();

		values.put("address", str);
		values.put("thread_id", threadId);
		values.put("body", text);
		values.put("date", System.currentTimeMillis());
		values.put("read", 1);
		values.put("status", 0);
		values.put("type", 3);

		// Inserted with type 3 so getDraftId and deleteDraftById can find it. The method returns
		// true only when the provider gave back a URI.
		Uri uri = context.getContentResolver().insert(SMS_URI, values);

		if (uri != null) {
			Log.d(TAG, "insertMessageToDB for draft:" + uri.toString());
		} else {
			Log.d(TAG, "insertMessageToDB for draft failed");
		}

		return uri != null;
	}

	/**
	 * Returns the number of unread SMS messages in specified conversation.
	 * 
	 * @param context
	 * @return the number of unread SMS messages.
	 */
	public static int getUnreadSmsCountInThread(Context context, String threadId) {
		Cursor cursor = null;
		int count = 0;
		try {
			// Same count as getUnreadSmsCount, restricted to one thread id.
			cursor = context.getContentResolver().query(SMS_URI, new String[] { "_id" },
					"type = 1 and read = 0 and thread_id=?", new String[] { threadId }, null);

			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return count;
	}

	/**
	 * Mirrors insertOutboxMessage but writes type 2 into the sent box. It returns 0 when the
	 * insert fails.
	 */
	public static long insertSentMessage(Context context, String toId, String text, int simId) {
		long mid = 0;

		ContentValues values = new ContentValues();
		values.put("address", toId);
		values.put("body", text);
		values.put("date", System.currentTimeMillis());
		values.put("read", 1);
		values.put("type", 2);
		if (simId != -1) {
			values.put("sim_id", simId);
		}
		Uri retu = context.getContentResolver().insert(SMS_SENT_URI, values);

		if (retu == null) {
			Log.i("MMS", "insert2sentbox,uri=null");
		} else {
			Log.i("MMS", "insert2sentbox,uri=" + retu.toString());
			mid = ContentUris.parseId(retu);
		}
		return mid;
	}

	/**
	 * get the first address in the thread, ordered by date.
	 * 
	 * @param threadId
	 */
	public static String getFirstAddressInThread(Context context, long threadId) {
		Cursor cursor = null;
		String address = null;
		String[] result = { "address" };
		try {
			// Ascending date order makes the first cursor row the oldest message in the thread.
			// The result is null when the thread is empty or the query fails.
			cursor = context.getContentResolver().query(SMS_URI, result, "thread_id=?",
					new String[] { Long.toString(threadId) }, "date asc");

			if (cursor != null && cursor.moveToFirst()) {
				address = cursor.getString(0);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return address;
	}

	public static void saveDraftText(Context context, String address, String draft, long threadId) {

		// Text drafts are kept in the "test" preferences under "sp_sms_" plus the thread id;
		// getDraftText reads the same key. commit writes synchronously.
		SharedPreferences sharedata = context.getSharedPreferences("test", 0);
		SharedPreferences.Editor editor = sharedata.edit();

		editor.putString("sp_sms_" + threadId, draft);
		editor.commit();
	}

	/**
	 * Returns the id of the first type-3 row in the thread, or -1 when the query returns null or
	 * no draft exists.
	 */
	public static long getDraftId(Context context, long threadId) {

		long id = -1;
		String[] projection = new String[] { "_id" };

		String where = "type = ? and thread_id  = ?";
		String[] selectionArgs = new String[] { String.valueOf(3),
				String.valueOf(threadId) };
		Cursor cursor = context.getContentResolver().query(SMS_URI, projection, where, selectionArgs, null);

		if (cursor != null) {
			cursor.moveToNext();
			try {
				id = cursor.getLong(0);
			} catch (Exception ex) {
				// no draft in this thread, id stays -1
			} finally {
				cursor.close();
			}

			Log.d(TAG, "query draft, id = " + id);
		}
		return id;

	}

	/**
	 * The id is appended as text to the conversations path, deleting every message in that thread.
	 */
	public static void deleteConversation(Context context, String id) {

		String table = "content://mms-sms/conversations/";
		Uri uri = Uri.parse(table + id);
		context.getContentResolver().delete(uri, null, null);
	}

	public static String getAddressById(Context context, String id) {
		String address = null;
		Cursor cursor = null;
		String selection = " _id = ?";
		String[] selectionArgs = new String[] { id };
		try {
			// Looks up the canonical address table by _id. Returns null when the id is unknown or
			// the query fails.
			cursor = context.getContentResolver().query(ContactManager.CANONICAL_ADDRESSES_URI,
					new String[] { "address" }, selection, selectionArgs, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					address = cursor.getString(0);
				}
			}

		} catch (Exception ex) {
			// lookup failed, return null
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return address;
	}

	/**
	 * Deletes the row by _id whatever its box; deleteDuplicateSent uses it to drop a duplicate
	 * outbox row.
	 */
	public static void deleteSmsById(Context context, long mid) {
		ContentValues values = new ContentValues();
		values.put("type", 2);
		context.getContentResolver().delete(SMS_URI, "_id=" + mid, null);

	}

	public static void deleteDraftById(Context context, long id) {

		// The type-3 condition means an id belonging to a non-draft message deletes nothing.
		String where = "type = 3 and _id = ?";
		String[] selectionArgs = new String[] { String.valueOf(id) };
		context.getContentResolver().delete(SMS_URI, where, selectionArgs);

	}
	public static void openThreadByAddress(Context context, String phone) {
		// Finds the thread of the newest message whose address equals phone exactly. Nothing opens
		// when there is no match or the thread id is not positive. Otherwise MessageList starts
		// with that thread id and the cached contact name.
		Cursor cursor = context.getContentResolver().query(SMS_URI,
				new String[] { "thread_id" }, "address=? ",
				new String[] { phone }, "date DESC limit 1");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				long tid = cursor.getLong(0);
				cursor.close();
				if (tid > 0) {
					String name = ContactNameCache.getInstance(context).getName(phone);
					Intent intent = new Intent();
					intent.setClass(context, MessageList.class);
					intent.putExtra(EXTRA_THREAD_ID, tid);
					intent.putExtra(EXTRA_DISPLAY_NAME, name);
					context.startActivity(intent);
				}
			} else {
				cursor.close();
			}
		}
	}
	/**
	 * Returns the draft that saveDraftText stored for this thread, falling back to an empty draft
	 * when no key exists.
	 */
	public static String getDraftText(Context context, long threadId) {

		SharedPreferences sharedata = context.getSharedPreferences("test", 0);
		String draft = sharedata.getString("sp_sms_" + threadId, "");

		return draft;

	}

}
