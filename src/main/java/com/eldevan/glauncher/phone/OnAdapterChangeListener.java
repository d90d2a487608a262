/*
 * Callback that receives the CallLogCursorAdapter whose underlying content changed.
 */
package com.eldevan.glauncher.phone;

public interface OnAdapterChangeListener {
  void onChanged(CallLogCursorAdapter adapter);
}
