/*
 * Runnable that detaches the dial window, then the call window, each in a separate try. Flags are
 * cleared only after a removal succeeds, and failures for unattached views are ignored.
 */
package com.eldevan.glauncher.service;

import com.eldevan.glauncher.tool.LogUtil;

class RemoveViewsTask implements Runnable
{
  final PhoneReceiver receiver;

  RemoveViewsTask(PhoneReceiver receiver)
  {
    this.receiver = receiver;
  }

  @Override
  public void run()
  {
    if (PhoneReceiver.dialView != null)
      try
      {
        // The receiver reference is needed only for the log tag.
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
