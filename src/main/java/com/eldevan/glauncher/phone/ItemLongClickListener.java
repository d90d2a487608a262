/*
 * Long press opens the item's delete prompt for this call's id; returning false leaves it
 * unconsumed.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
  final CallLogListItem item;

  ItemLongClickListener(CallLogListItem item) {
    this.item = item;
  }

  @Override
  public boolean onLongClick(View v) {
    item.showDeleteDialog(item.callLog.id);
    return false;
  }
}
