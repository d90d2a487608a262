package com.eldevan.glauncher.subactivity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * view holder for grid view
 */
class GridItemHolder {
	TextView label;
	ImageView icon;
	
}
