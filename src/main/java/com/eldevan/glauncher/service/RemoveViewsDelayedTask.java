/*
 * Delayed task that detaches the dial window and then the call window. Each removal has its own
 * try, so a failure on one does not skip the other, and a removal that throws leaves the flags
 * unchanged.
 */
package com.eldevan.glauncher.service;

import com.eldevan.glauncher.tool.LogUtil;

class RemoveViewsDelayedTask implements Runnable
{
  final PhoneReceiver receiver;

  RemoveViewsDelayedTask(PhoneReceiver receiver)
  {
    this.receiver = receiver;
  }

  @Override
  public void run()
  {
    if (PhoneReceiver.dialView != null)
      try
      {
        // The receiver field is used only to read its log tag.
        LogUtil.debugLog(receiver.TAG, "---removeView 2---");
        PhoneReceiver.windowManager.removeView(PhoneReceiver.dialView);
        PhoneReceiver.viewActive = false;
        PhoneReceiver.viewAttached = false;
      }
      catch (Exception e)
      {
      }
    if (PhoneReceiver.callView != null)
      try
      {
        PhoneReceiver.windowManager.removeView(PhoneReceiver.callView);
        PhoneReceiver.viewActive = false;
        PhoneReceiver.viewAttached = false;
        return;
      }
      catch (Exception e)
      {
      }
  }
}
