/*
 * Holds a dialog row's label and check icon so that getView skips repeated lookups.
 */
package com.eldevan.common.widget;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {

	final ListDialogAdapter owner;

	TextView label;
	ImageView checkIcon;

	ListItemHolder(ListDialogAdapter owner) {
		this.owner = owner;
	}
}
