/*
 * View holder for one page-indicator cell. It caches the cell's image view, and its adapter
 * reference is fixed at construction.
 */
package com.eldevan.glauncher;

import android.widget.ImageView;

class IndicatorViewHolder {
    ImageView iconView;
    
    final PageIndicatorAdapter adapter;
    
    IndicatorViewHolder(PageIndicatorAdapter adapter) {
        this.adapter = adapter;
    }
}
