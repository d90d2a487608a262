/*
 * Caches one chooser row's icon, title and radio views, stored as the row's tag so recycled rows
 * skip findViewById.
 */
package com.eldevan.glauncher.settings;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class ItemViewHolder {

    final SettingsListAdapter adapter;

    TextView titleView;
    ImageView iconView;
    RadioButton radioView;

    ItemViewHolder(SettingsListAdapter settingslistadapter)
    {
        adapter = settingslistadapter;
    }
}
