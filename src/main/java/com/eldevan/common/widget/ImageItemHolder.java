/*
 * Holds one row's icon and label views so that getView skips repeated lookups.
 */
package com.eldevan.common.widget;

import android.widget.ImageView;
import android.widget.TextView;

class ImageItemHolder {

    final ImageListAdapter owner;

    ImageView icon;
    TextView title;

    ImageItemHolder(ImageListAdapter owner) {
        this.owner = owner;
    }
}
