/*
 * Tag object that caches a grid cell's icon and container views so a reused cell skips
 * findViewById.
 */
package com.eldevan.glauncher.contact;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class IconGridHolder {
	ImageView icon;
	RelativeLayout container;

    final IconGridAdapter adapter;

    IconGridHolder (IconGridAdapter adapter) {
        this.adapter = adapter;
    }
}
