/*
 * Runs the conversation query off the main thread and delivers the cursor to the activity, holding
 * only a weak reference to it. The weak reference keeps a pending query from keeping a finished
 * activity alive.
 */
package com.eldevan.glauncher.mms;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.eldevan.glauncher.permission.PermissionGuide;

import java.lang.ref.WeakReference;

class ConversationQueryHandler extends AsyncQueryHandler {
	private WeakReference<ConversationList> listRef = null;

	public ConversationQueryHandler(ContentResolver contentResolver,
			ConversationList conversationlist) {
		super(contentResolver);
		this.listRef = new WeakReference<ConversationList>(conversationlist);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		ConversationList list = this.listRef.get();
		// Only a live activity with a real cursor gets the result.
		if ((list != null) && (cursor != null)) {
			list.onQueryComplete(cursor);
		} else {
			// A null cursor leads to the permission tip dialog.
			if(cursor == null) {
				PermissionGuide.showTipDialog(1, list);
			}
			if (cursor != null) {
				// If the activity is gone, the cursor is closed here because nothing else owns it.
				cursor.close();
			}
		}
	}
}
