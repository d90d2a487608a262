/*
 * Adapter change callback that reruns the activity's call-log query whenever CallLogCursorAdapter
 * reports changed content.
 */
package com.eldevan.glauncher.phone;

/** 通话记录数据变化后重新查询的回调. */
class ListChangeHandler implements OnAdapterChangeListener {
  final PhoneMain activity;

  ListChangeHandler(PhoneMain activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(CallLogCursorAdapter adapter) {
    activity.queryCallLog();
  }

}
