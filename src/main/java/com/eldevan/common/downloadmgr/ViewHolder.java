/*
 * Caches an item row's child views so bindView avoids repeated lookups; newView fills every field
 * and stores the holder as the row view's tag.
 */
package com.eldevan.common.downloadmgr;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
	final DownloadAdapter adapter;
	LinearLayout container;
	ImageView icon;
	TextView nameText;
	TextView sizeText;
	LinearLayout progressContainer;
	TextView percentText;
	ProgressBar progressBar;
	Button actionButton;

	ViewHolder(DownloadAdapter adapter) {
		this.adapter = adapter;
	}
}
