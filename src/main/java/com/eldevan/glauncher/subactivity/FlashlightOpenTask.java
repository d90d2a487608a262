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
      this.flashlight.p = this.flashlight.camera.getParameters();
      this.flashlight.p.setFlashMode("torch");
      this.flashlight.camera.setParameters(this.flashlight.p);
      // Set last, so running becomes true only when both the open and the torch mode succeeded.
      MyFlashlight.running = true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
