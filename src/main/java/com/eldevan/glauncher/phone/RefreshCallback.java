/*
 * No-argument callback that CallLogCursorAdapter's selection listener invokes on each selection
 * change.
 */
package com.eldevan.glauncher.phone;

public interface RefreshCallback {
  void onRefresh();
}
