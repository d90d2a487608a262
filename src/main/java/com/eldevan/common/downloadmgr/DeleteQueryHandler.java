/*
 * Receives the delete screen's asynchronous query results, toggles its content and empty panels
 * and the select-all icon by row count, then hands the cursor to the list adapter.
 */
package com.eldevan.common.downloadmgr;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import java.lang.ref.WeakReference;

class DeleteQueryHandler extends AsyncQueryHandler {

	/**
	 * Held weakly so a query still pending does not keep a finished activity in memory; results
	 * that arrive afterward are ignored.
	 */
	private WeakReference<DownloadMgrDeleteUI> ownerRef = null;

	public DeleteQueryHandler(ContentResolver cr, DownloadMgrDeleteUI activity) {
		super(cr);
		this.ownerRef = new WeakReference<DownloadMgrDeleteUI>(activity);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		DownloadMgrDeleteUI activity = ownerRef.get();
		if (activity != null && cursor != null) {
			if (cursor.getCount() > 0) {
				activity.topBar.setRightVisible(true);
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
			} else {
				activity.topBar.setRightVisible(false);
				activity.contentLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			if (activity.adapter != null) {
				activity.adapter.changeCursor(cursor);
			} else {
				// No adapter will own the cursor, so it is closed here.
				cursor.close();
			}
		}
	}

}
