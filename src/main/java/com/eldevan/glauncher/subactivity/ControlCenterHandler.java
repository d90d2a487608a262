/*
 * Routes queued messages to a control center that is held only weakly, so pending messages do not
 * keep it alive; what 1 refreshes the data icon and what 2 refreshes the volume bars.
 */
package com.eldevan.glauncher.subactivity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ControlCenterHandler extends Handler
{
  private WeakReference<MyControlCenter> centerRef = null;

  public ControlCenterHandler(MyControlCenter paramMyControlCenter)
  {
    this.centerRef = new WeakReference<MyControlCenter>(paramMyControlCenter);
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    MyControlCenter localMyControlCenter = this.centerRef.get();
    if (localMyControlCenter != null)
    {
      switch (paramMessage.what)
      {
      case 1:
        localMyControlCenter.updateDataIcon();
        break;
      case 2:
        // Dropping any other queued what-2 messages collapses a burst of requests into this single
        // refresh.
        removeMessages(2);
        localMyControlCenter.updateVolumeBars();
        break;
      default:
        break;
      }
    }
  }
}
