/*
 * Holds one call log row and builds it from a cursor whose columns follow CALL_PROJECTION, because
 * the fixed *_COLUMN indices read positions 0 to 4. fromCursor reads only the cursor's current
 * row. When the cached name is null, it looks the name up by number through ContactManager.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.eldevan.glauncher.contact.ContactManager;

/**
 * 类CallInfo 类功能: 用于保存通话记录
 * 
 */
public class CallInfo {

	public static String TABLE_NAME = "CallInfo";

	public static final String[] CALL_PROJECTION = { CallLog.Calls._ID,CallLog.Calls.CACHED_NAME,
		CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.TYPE };

	public static final String[] CONTACT_PROJECTION = { CallLog.Calls._ID,
			CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE };

	/**
	 * These are indices into CALL_PROJECTION. They do not follow CONTACT_PROJECTION's order.
	 */
	public static int ID_COLUMN = 0;
	public static int NAME_COLUMN = 1;
	public static int DATE_COLUMN = 2;
	public static int NUMBER_COLUMN = 3;
	public static int TYPE_COLUMN = 4;
	public long id;
	public String name;
	public String number;
	public int type;
	public long date;
	/**
	 * fromCursor never sets this, so it stays 0 for rows built from a cursor.
	 */
	public long duration;
	public boolean selected;
	public int count;

	/**
	 * An id and type of -1 mark an instance that was not loaded from a cursor.
	 */
	public CallInfo() {
		this.id = -1;
		this.type = -1;
		this.date = 0;
		this.duration = 0;
		this.selected = false;
		this.count = 0;
	}

	private CallInfo(Context context, Cursor cursor) {
		CallInfo.fillFromCursor(context, this, cursor);
	}

	public static CallInfo fromCursor(Context context, Cursor cursor) {
		return new CallInfo(context, cursor);
	}

	private static void fillFromCursor(Context context, CallInfo info,
			Cursor cursor) {
		synchronized (info) {
			info.id = cursor.getLong(ID_COLUMN);
			info.date = cursor.getLong(DATE_COLUMN);
			info.name = cursor.getString(NAME_COLUMN);
			info.number = cursor.getString(NUMBER_COLUMN);

			if(info.name==null){
				info.name = ContactManager.getDisplayNameByNumber(context, info.number);
			}
			
			info.type = cursor.getInt(TYPE_COLUMN);
		}
	}
}
