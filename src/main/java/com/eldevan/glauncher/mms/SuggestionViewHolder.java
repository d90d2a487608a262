/*
 * View holder caching the avatar marker, name, prefix and number views of one SuggestionAdapter
 * row.
 */
package com.eldevan.glauncher.mms;

import android.widget.ImageView;
import android.widget.TextView;

class SuggestionViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView prefixView;
    TextView numberView;
    final SuggestionAdapter adapter;

    SuggestionViewHolder(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }
}
