/*
 * Refresh callback that updates the activity's selection display after an item's selection
 * changes.
 */
package com.eldevan.glauncher.phone;

class RefreshCallbackHandler implements RefreshCallback {

  final PhoneMain activity;

  RefreshCallbackHandler(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.updateSelectionState();
  }
}
