/*
 * Receives the asynchronous call-log query result and installs it in the activity's adapter. It
 * toggles the footer and shows the permission tip when the result is empty or missing. The
 * activity is held weakly so a pending query does not keep it alive.
 */
package com.eldevan.glauncher.phone;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.permission.PermissionGuide;

import java.lang.ref.WeakReference;

/** 拨号记录查询异步句柄. */
class CallLogQueryHandler extends AsyncQueryHandler {
  private WeakReference<PhoneMain> activityRef = null;

  public CallLogQueryHandler(ContentResolver cr, PhoneMain activity) {
    super(cr);
    activityRef = new WeakReference<PhoneMain>(activity);
  }

  @Override
  protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
    PhoneMain act = activityRef.get();
    // A null cursor counts as a failed query and shows the tip; a cursor that arrives after the
    // activity is gone is closed, since nothing will own it.
    if (act == null || cursor == null) {
      
      if (cursor == null) {
        PermissionGuide.showTipDialog(2, act);
      }
      
      if (cursor != null) {
        cursor.close();
      }
      return;
    }
    if (act.adapter == null) {
      return;
    }

    try {
      // changeCursor closes any previous cursor, so from here the adapter owns this one.
      act.adapter.changeCursor(cursor);
      if (cursor.getCount() > 0) {
        act.footerLayout.setVisibility(View.GONE);
        if (act.adapter != null) {
          act.listView.scrollTo(0, 0);
        } else {
          if (cursor != null) {
            cursor.close();
          }

        }
      } else {
        act.footerLayout.setVisibility(View.VISIBLE);
        
        PermissionGuide.showTipDialog(2, act);
      }
    } catch (Exception e) {
      // On failure the list is hidden and the footer shows the load-failure text, which opens the
      // permission tip when tapped.
      act.footerText.setText(act.getString(R.string.load_fail));
      act.footerText.setTextColor(act.getResources().getColor(R.color.refresh_text_color));
      act.listView.setVisibility(View.GONE);
      act.footerText.setOnClickListener(new EmptyViewClickListener(this, act));

      if (cursor != null && cursor.getCount() <= 0){
      PermissionGuide.showTipDialog(2, act);
      }
      e.printStackTrace();
    }
  }
}
