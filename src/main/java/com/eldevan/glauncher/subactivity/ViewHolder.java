/*
 * Plain pair of label and icon views kept for reuse.
 */
package com.eldevan.glauncher.subactivity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView label;
	ImageView icon;
}
