/*
 * Receives the asynchronous call-log query result for the detail activity and applies it to the
 * activity's adapter, list scroll position and count label. It holds only a weak reference to the
 * activity, so the activity can be collected before the query returns. In that case, or when there
 * is no cursor, any cursor is closed and nothing changes. A non-empty cursor is handed to the
 * adapter; an empty result clears the adapter and shows the no-call-log label.
 */
package com.eldevan.glauncher.phone;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.eldevan.glauncher.R;

import java.lang.ref.WeakReference;

class CallLogQueryHandler2 extends AsyncQueryHandler
{
	private WeakReference<CalllogDetailMain> activityRef = null;
	
	public CallLogQueryHandler2(ContentResolver cr, CalllogDetailMain activity)
	{
		super(cr);
		activityRef = new WeakReference<CalllogDetailMain>(activity);
	}
	
	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor)
	{
		// Returns null once the activity has been garbage-collected.
		CalllogDetailMain activity = activityRef.get();
		if ((activity == null) || (cursor == null))
		{
			if (cursor != null)
			{
				cursor.close();
			}
			return;
		}
		
		try
		{
			if (cursor.getCount() > 0)
			{
				if (activity.adapter != null)
				{
					activity.adapter.changeCursor(cursor);
					activity.callListView.scrollTo(0, 0);
					// With 12 matching rows, the label format is filled with the adapter's count,
					// 12.
					activity.emptyText.setText(String.format(activity.getString(R.string.LabelTotalCallLogCount), activity.adapter.getCount()));
				}
				else
				{
					// With no adapter to take the cursor, it is closed here so it does not stay
					// open.
					if (cursor != null)
					{
						cursor.close();
					}
				}
			}
			else
			{
				// Unlike the branch above, this does not check the adapter for null; the adapter
				// is cleared and the empty cursor is closed.
				activity.adapter.changeCursor(null);
				activity.callListView.scrollTo(0, 0);
				activity.emptyText.setText(activity.getString(R.string.LabelNoCallLog));
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			if (cursor != null)
			{
				cursor.close();
			}
			e.printStackTrace();
		}
		catch (Exception e)
		{
			if (cursor != null)
			{
				cursor.close();
			}
			e.printStackTrace();
		}
	}
}
