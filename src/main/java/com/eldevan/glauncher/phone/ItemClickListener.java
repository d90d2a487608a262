/*
 * Click handler for a call-log item: in select mode it toggles the call's id in the shared
 * selection and notifies the item's listener; otherwise it opens contact details for the call's
 * number and name.
 */
package com.eldevan.glauncher.phone;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.contact.ContactDetailActivity;
import com.eldevan.glauncher.contact.ContactManager;

class ItemClickListener implements View.OnClickListener {
  final CallLogListItem item;

  ItemClickListener(CallLogListItem item) {
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (item.selectMode) {
      if (PhoneMain.selectedItems.containsKey(item.callLog.id)) {
        PhoneMain.selectedItems.remove(item.callLog.id);
      } else {
        // Ids are stored as both key and value, and DeleteRunnable deletes the map's values.
        PhoneMain.selectedItems.put(item.callLog.id, item.callLog.id);
      }
      item.listener.execute();
    } else {
      Intent intent = new Intent();
      intent.setClass(item.context, ContactDetailActivity.class);
      String number = item.callLog.number;
      intent.putExtra(ContactManager.COLUMN_NUMBER, number);
      intent.putExtra(ContactManager.COLUMN_NAME, item.callLog.name);
      item.context.startActivity(intent);
    }
  }
}
