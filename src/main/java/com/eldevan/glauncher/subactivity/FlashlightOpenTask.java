/*
 * Opens the default camera and switches it to torch mode. MyFlashlight.running is set only after
 * every step succeeds, so a failure leaves the flag unchanged and just prints the stack trace.
 */
package com.eldevan.glauncher.subactivity;

import android.hardware.Camera;

class FlashlightOpenTask
  implements Runnable
{
  final MyFlashlight flashlight;

  FlashlightOpenTask(MyFlashlight paramMyFlashlight)
  {
    this.flashlight = paramMyFlashlight;
  }

  @Override
  public void run()
  {
    try
    {
      this.flashlight.camera = Camera.open();
      this.flashlight.cameraParameters = this.flashlight.camera.getParameters();
      this.flashlight.cameraParameters.setFlashMode("torch");
      this.flashlight.camera.setParameters(this.flashlight.cameraParameters);
      MyFlashlight.running = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
