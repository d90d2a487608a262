/*
 * Delayed task that detaches only the half-screen dial window. On success it clears both flags. If
 * the view is not attached, the exception is ignored and the flags stay as they were.
 */
package com.eldevan.glauncher.service;

class RemoveDialViewTask implements Runnable
{
  final PhoneReceiver receiver;

  RemoveDialViewTask(PhoneReceiver receiver)
  {
    this.receiver = receiver;
  }

  @Override
  public void run()
  {
    if (PhoneReceiver.dialView != null)
      try
      {
        PhoneReceiver.windowManager.removeView(PhoneReceiver.dialView);
        PhoneReceiver.viewActive = false;
        PhoneReceiver.viewAttached = false;
        return;
      }
      catch (Exception e)
      {
      }
  }
}
