/*
 * Item action callback that runs the adapter's refresh listener, then redraws the adapter's rows.
 */
package com.eldevan.glauncher.phone;

class SelectionListener implements ActionCallback {
  final CallLogCursorAdapter adapter;

  SelectionListener(CallLogCursorAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void execute() {
    adapter.refreshListener.onRefresh();
    adapter.notifyDataSetChanged();
  }
}
