/*
 * Holds the views of one app list row; getView stores it as the row's tag so recycled rows skip
 * view lookups.
 */
package com.eldevan.common.downloadmgr;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppViewHolder {
	ImageView icon;
	TextView titleView;
	ImageView progressIcon;
	Button actionButton;
	ImageView statusIcon;
	LinearLayout layoutContainer;
}
