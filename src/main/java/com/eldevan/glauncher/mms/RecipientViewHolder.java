/*
 * View holder caching the icon and label of one recipient row for RecipientAdapter.
 */
package com.eldevan.glauncher.mms;

import android.widget.ImageView;
import android.widget.TextView;

class RecipientViewHolder {
    ImageView icon;
    TextView label;
    final RecipientAdapter adapter;

    RecipientViewHolder(RecipientAdapter adapter) {
        this.adapter = adapter;
    }
}
