/*
 * Confirm-button callback that, in edit mode, toggles select-all over the shared
 * PhoneMain.selectedItems map and refreshes the selection display; outside edit mode it opens the
 * menu dialog.
 */
package com.eldevan.glauncher.phone;

import android.database.Cursor;
import android.provider.CallLog;

import com.eldevan.common.widget.ComposeConfirmListener;

/** 编辑模式下全选或取消全选通话记录，否则弹出菜单. */
class CallLogRefreshTask implements ComposeConfirmListener {
  final PhoneMain activity;

  CallLogRefreshTask(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onReloadRequested() {
    if (activity.editMode) {
      // If every listed row is already selected, the tap clears the selection; otherwise all
      // call-log ids are queried and added.
      if (PhoneMain.selectedItems.size() == activity.adapter.getCount()) {
        PhoneMain.selectedItems.clear();
      } else {
        synchronized (PhoneMain.selectedItems) {
          PhoneMain.selectedItems.clear();
          Cursor cursor = null;
          try {
            // The selection is filled from a separate query of all call-log ids, not from the
            // adapter's cursor, and each id is stored as both key and value.
            cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, 
                    new String[] { CallLog.Calls._ID },
                    null, null, null);
            if (cursor != null  && cursor.moveToFirst()) {
              do {
                long id = cursor.getLong(0);
                PhoneMain.selectedItems.put(id, id);
              } while (cursor.moveToNext()); 
            }
          } catch (Exception e) {
            e.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }
      }
      activity.updateSelectionState();
      activity.adapter.notifyDataSetChanged();
    } else {
      activity.showMenuDialog();
    }
  }

}
