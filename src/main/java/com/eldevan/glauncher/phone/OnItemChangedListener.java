/*
 * Callback that receives the CallLogListAdapter after one of its records changed.
 */
package com.eldevan.glauncher.phone;

public interface OnItemChangedListener {
    void onItemChanged(CallLogListAdapter adapter);
  }
