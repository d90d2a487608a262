/*
 * Fills dial-screen matches from a cursor into DialHeadViewItem rows. The adapter starts with no
 * cursor; one must be supplied later. Each bind passes the current filter, the trimmed name and
 * the whitespace-free number to the row, plus a DialActionHandler built around this adapter.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.tool.DeviceUtils;
import com.eldevan.glauncher.widget.DialHeadViewItem;

/**
 * 呼叫适配器，用来填充呼叫项
 */
public class DialListViewAdapter extends CursorAdapter {
	
	String tag="DialListViewAdapter";
	
	private LayoutInflater inflater;
	private String filter = null;
	
	Context context;
	
	public DialListViewAdapter(Context context) {
		// No cursor and no auto-requery.
		super(context, null, false);
		
		this.context=context;
		
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置过滤条件
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}

	/**
	 *  Binds the data to the item view.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		// A view of any other type is logged and left unbound.
		if (!(view instanceof DialHeadViewItem)) {
			
			Log.e(tag, "Unexpected bound view: " + view);
			return;
		}
		
		cursor.getInt(0);
		// Column 1 is the number and column 2 the name; a null in either throws when trimmed
		// below.
		String number = cursor.getString(1);
		String name = cursor.getString(2);
		cursor.getString(3);
		
		DialHeadViewItem item=(DialHeadViewItem)view;
		
		item.update(filter,1,name.trim(), DeviceUtils.removeWhitespace(number.trim()));
		
		item.setListener(new DialActionHandler(this));
		
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		// attachToRoot is false because the list attaches rows itself.
		return inflater.inflate(R.layout.view_dialhead_item, parent, false);
	}
	
}
