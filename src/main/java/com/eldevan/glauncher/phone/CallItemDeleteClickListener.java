/*
 * Click handler for one call-log row that deletes that record from the system call log, then tells
 * the adapter's item-changed listener so the list can reload.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.provider.CallLog;
import android.view.View;

/** 通话记录列表项目的删除按钮响应. */
class CallItemDeleteClickListener implements View.OnClickListener {

  final CallLogListAdapter adapter;
  private final long callId;
  private final Context context;

  CallItemDeleteClickListener(CallLogListAdapter adapter, long id, Context context) {
    this.adapter = adapter;
    this.callId = id;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    // The id is the only selection argument for the _ID match, and the delete runs on the calling
    // thread; with no listener set, the notification is skipped.
    String[] args = new String[] {callId + ""};
    context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?", args);
    if (adapter.listener != null) {
      adapter.listener.onItemChanged(adapter);
    }
  }

}
