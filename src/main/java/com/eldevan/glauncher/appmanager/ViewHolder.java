/*
 * Holds a row's child views, found once when the row is inflated and kept as the row view's tag
 * for reuse.
 */
package com.eldevan.glauncher.appmanager;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView label;
    ImageView checkIcon;
    final AppListAdapter adapter;
    TextView subLabel;
    LinearLayout itemLayer;
    LinearLayout pressedLayer;

    ViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
