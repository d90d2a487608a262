/*
 * A Runnable that AccountController.refreshBindListAsync starts on a new Thread; run calls
 * fetchBindList, which also syncs the bind list into the local store.
 */
package com.eldevan.common.account;

import android.content.Context;

class RefreshBindListTask
  implements Runnable
{
  final AccountController controller;
  private final Context context;
  private final String userJid;

  RefreshBindListTask(AccountController controller, Context context, String userJid)
  {
    this.controller = controller;
    this.context = context;
    this.userJid = userJid;
  }

  public void run() {
    controller.fetchBindList(context, userJid);
  }
}
