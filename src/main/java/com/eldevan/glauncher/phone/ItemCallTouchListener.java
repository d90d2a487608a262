/*
 * Touch feedback for an item's call area: pressing swaps in the pressed background, and lifting or
 * cancelling restores the normal one.
 */
package com.eldevan.glauncher.phone;

import android.view.MotionEvent;
import android.view.View;

import com.eldevan.glauncher.R;

class ItemCallTouchListener implements View.OnTouchListener {

  final CallLogListItem item;

  ItemCallTouchListener(CallLogListItem item) {
    this.item = item;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        item.callLayout.setBackgroundResource(R.drawable.bg_list);
        break;
      case MotionEvent.ACTION_DOWN:
        item.callLayout.setBackgroundResource(R.drawable.bg_list_2);
        break;
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the view's click handling still runs.
    return false;
  }

}
