package com.eldevan.glauncher.widget;

import android.widget.TextView;

/**
 * Holds a list row's name and number views so recycled rows skip view lookups.
 */
class ViewHolder{
	final SubListAdapter adapter;
	ViewHolder(SubListAdapter adapter){
		this.adapter = adapter;
	}
    TextView nameView;
    TextView numberView;
}
