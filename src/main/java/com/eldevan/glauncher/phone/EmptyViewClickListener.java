/*
 * Click handler for the load-failure footer that reopens the permission tip; the query handler it
 * receives is only stored.
 */
package com.eldevan.glauncher.phone;

import android.view.View;

import com.eldevan.glauncher.permission.PermissionGuide;

/** 通话记录加载失败提示被点击时，弹出权限引导. */
class EmptyViewClickListener implements View.OnClickListener {
  final CallLogQueryHandler queryHandler;
  private final PhoneMain activity;

  EmptyViewClickListener(CallLogQueryHandler queryHandler, PhoneMain activity) {
    this.queryHandler = queryHandler;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PermissionGuide.showTipDialog(2, activity);
  }

}
