/*
 * Caches one row's views and its checked flag. SelectToggleListener reads the flag to decide
 * whether a click checks or unchecks the row.
 */
package com.eldevan.common.downloadmgr;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	LinearLayout container;

	ImageView icon;

	TextView nameView;

	TextView sizeView;

	boolean selected;

	final ApkListAdapter adapter;

	ImageView checkBox;

	ItemViewHolder(ApkListAdapter owner) {
		adapter = owner;
		selected = false;
	}

}
