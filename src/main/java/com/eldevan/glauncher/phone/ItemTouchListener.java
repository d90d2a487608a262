/*
 * Touch feedback for an item's content area, setting the pressed background on down and restoring
 * the normal one on up or cancel.
 */
package com.eldevan.glauncher.phone;

import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;

class ItemTouchListener implements View.OnTouchListener {
  final CallLogListItem item;

  ItemTouchListener(CallLogListItem item) {
    this.item = item;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        item.contentLayout.setBackgroundResource(R.drawable.bg_list);
        break;
      case MotionEvent.ACTION_DOWN:
        item.contentLayout.setBackgroundResource(R.drawable.bg_list_2);
        break;
      default:
        break;
    }
    // Not consuming the event lets the click and long-click listeners still fire.
    return false;
  }
}
