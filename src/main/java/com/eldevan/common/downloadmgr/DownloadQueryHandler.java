/*
 * Applies the download manager's query results: chooses between the empty panel and the list,
 * counts rows per clsorder section for the adapter, and passes the cursor on.
 */
package com.eldevan.common.downloadmgr;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

class DownloadQueryHandler extends AsyncQueryHandler {

	/**
	 * Weak so a pending query does not hold a finished activity; late results are dropped.
	 */
	private WeakReference<DownloadMgrUI> ownerRef = null;

	public DownloadQueryHandler(ContentResolver cr, DownloadMgrUI activity) {
		super(cr);
		this.ownerRef = new WeakReference<DownloadMgrUI>(activity);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		DownloadMgrUI activity = ownerRef.get();
		if (activity != null && cursor != null) {
			// Two or fewer rows count as empty, and the cursor is closed here because no adapter
			// receives it.
			if (cursor.getCount() <= 2) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
				activity.topBar.setRightVisible(false);
				Log.i("DownloadMgrUI", "getCount==0");
				cursor.close();
			} else {
				activity.topBar.setRightVisible(true);
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				Log.i("DownloadMgrUI", "getCount>0");
				int inStallCount = 0;
				int downloadCount = 0;
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex("clsorder");
					// count the rows of section 1 and section 11
					do {
						int status = cursor.getInt(index);
						if (status == 1) {
							inStallCount++;
						}
						if (status == 11) {
							downloadCount++;
						}
					} while (cursor.moveToNext());
					// For clsorder values 1, 1, 11, 11, 11 this passes (2, 3); rows with any other
					// value are not counted.
					activity.adapter
							.setSectionCounts(inStallCount, downloadCount);
					// While lastCount differs from the install count, the adapter is notified and
					// set on the list again.
					if (activity.lastCount != inStallCount
							&& activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
						activity.listView.setAdapter(activity.adapter);
					}
				}
				if (activity.adapter != null) {
					Log.d("DownloadMgrUI", "**[query]*cursor.getCount()="
							+ cursor.getCount());
					activity.adapter.changeCursor(cursor);
				} else {
					cursor.close();
				}

			}
		}
	}
}
