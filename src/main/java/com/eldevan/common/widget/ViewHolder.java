/*
 * Caches a recycled row's icon and label views so that getView skips repeated findViewById
 * lookups.
 */
package com.eldevan.common.widget;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
  ImageView icon;
  TextView label;

  final ItemAdapter adapter;

  ViewHolder(ItemAdapter adapter) {
    super();
    this.adapter = adapter;
  }

}
