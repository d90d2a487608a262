/*
 * Click handler for an item's dial control: select mode toggles the call's id in the shared
 * selection as ItemClickListener does; otherwise it starts a direct call to the call's number.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ItemDialClickListener implements View.OnClickListener {
  final CallLogListItem item;

  ItemDialClickListener(CallLogListItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (item.selectMode) {
      if (PhoneMain.selectedItems.containsKey(item.callLog.id)) {
        PhoneMain.selectedItems.remove(item.callLog.id);
      } else {
        PhoneMain.selectedItems.put(item.callLog.id, item.callLog.id);
      }
      item.listener.execute();
    } else {
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.callLog.number));
      item.context.startActivity(intent);
    }
  }
}
