/*
 * Runs contact queries off the UI thread and feeds the result into a DialListView. On completion
 * it applies the list's filter, swaps the cursor into the adapter and scrolls to the top. It then
 * reports the count and first row's name and number to selectListener and puts the adapter count
 * into the top bar title.
 */
package com.eldevan.glauncher.widget;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.eldevan.glauncher.R;

import java.lang.ref.WeakReference;

class DialQueryHandler extends AsyncQueryHandler
{

	/**
	 * A weak reference means a pending query does not keep a destroyed list view in memory.
	 */
	private WeakReference<DialListView> listRef = null;

	public DialQueryHandler(ContentResolver cr, DialListView listView)
	{
		super(cr);
		listRef = new WeakReference<DialListView>(listView);
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor)
	{
		DialListView listView = listRef.get();
		// If the view is gone, the cursor is still closed here because nothing else will own it.
		if (listView == null || cursor == null)
		{
			if (cursor != null){
				cursor.close();
			}
			return;
		}
		if(listView.adapter != null){
			listView.adapter.setFilter(listView.filter);
			// The count is taken before the adapter receives the cursor, so it reflects the raw
			// query result.
			int count = cursor.getCount();
			try
			{
				listView.adapter.changeCursor(cursor);
			}
			catch (IllegalArgumentException e)
			{
			}
			listView.listView.scrollTo(0, 0);
			if (0 == count)
				listView.selectListener.onQueryInfo(0, null, null);
			else
			{
				// The cursor is moved to its first row only to read the name and number reported
				// for the first match.
				cursor.moveToFirst();
				listView.selectListener.onQueryInfo(count,
					cursor.getString(cursor
							.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)),
					cursor.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			}

			listView.topBar.setTitle(String.format(listView.getContext().getString(R.string.search_title),
					listView.adapter.getCount()));
		}
	}

}
