/*
 * Binds conversation rows from a cursor into ConversationListItem views and forwards content
 * changes to a listener, which requeries. A selection-mode flag is pushed to every bound row and
 * also suppresses content-change callbacks while the user is selecting. Each bound row gets a
 * refresh callback, which updates the selection listener and redraws the list.
 */
package com.eldevan.glauncher.mms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.eldevan.glauncher.R;

public class ConversationAdapter extends CursorAdapter {
	String TAG = "ConversionAdapter";
	/**
	 * Must be set before any row reports a tap in select mode, because ConversationRefreshListener
	 * calls it without a null check.
	 */
	SelectionListener selectionListener;
	boolean selectable = true;
	Context context;
	ContentResolver contentResolver;

	private OnContentChangedListener listener;
	private final LayoutInflater inflater;
	private boolean selectionMode;

	public ConversationAdapter(Context context) {
		// A null cursor is passed because the data comes later from the query handler. With
		// autoRequery false, CursorAdapter registers a content observer, so changes arrive through
		// onContentChanged rather than an automatic requery.
		super(context, null, false);
		this.context = context;
		this.contentResolver = this.context.getContentResolver();
		this.inflater = LayoutInflater.from(context);
	}

	public void setOnContentChangedListener(OnContentChangedListener l) {
		this.listener = l;
	}

	public void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
	}

	public void setSelectionMode(boolean mode) {
		this.selectionMode = mode;

		// The redraw rebinds visible rows, so each one picks up the new select mode.
		notifyDataSetChanged();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Rows not inflated from conversation_list_item are logged and left unbound.
		if (!(view instanceof ConversationListItem)) {
			Log.e(this.TAG, "Unexpected bound view: " + view);
			return;
		}

		ConversationListItem headerView = (ConversationListItem) view;
		Conversation conv = Conversation.fromCursor(this.context, cursor);
		headerView.setSelectMode(this.selectionMode);
		headerView.bind(this.context, conv);
		// A fresh listener is attached on every bind because recycled views are reused for other
		// rows.
		headerView.setListener(new ConversationRefreshListener(this));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return this.inflater.inflate(R.layout.conversation_list_item,
									 parent, false);
	}

	@Override
	protected void onContentChanged() {
		// Changes are ignored while rows are being selected, so a requery cannot reshuffle the
		// list under the user's selection. A closed or missing cursor is ignored as well.
		if ((getCursor() != null) && (!getCursor().isClosed())
				&& (!this.selectionMode) && (this.listener != null))
			this.listener.onContentChanged(this);
	}
}
