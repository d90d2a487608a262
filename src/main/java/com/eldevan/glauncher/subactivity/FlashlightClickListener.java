/*
 * Toggles the torch when the view with the matching id is clicked, and uses the static
 * MyFlashlight.running flag to pick the branch. Turning off swaps in the off images, sets flash
 * mode off, releases the camera and clears the field. Turning on reuses or opens the camera and
 * sets torch mode, on the same shared fields that FlashlightOpenTask writes.
 */
package com.eldevan.glauncher.subactivity;

import android.hardware.Camera;
import android.view.View;

class FlashlightClickListener
  implements View.OnClickListener
{
  final MyFlashlight flashlight;

  FlashlightClickListener(MyFlashlight paramMyFlashlight)
  {
    this.flashlight = paramMyFlashlight;
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131493208:
      if (MyFlashlight.running)
      {
        try
        {
          this.flashlight.lightImage.setImageResource(2130837783);
          this.flashlight.rootLayout.setBackgroundResource(2130837782);
        }
        catch (Exception | OutOfMemoryError localThrowable)
        {
          // the images are cosmetic; failing to load them must not stop the light
        }
        // The flag flips before the camera work, so the next click takes the other branch whatever
        // the camera does.
        MyFlashlight.running = false;
        try
        {
          if (this.flashlight.camera != null)
          {
            this.flashlight.cameraParameters = this.flashlight.camera.getParameters();
            this.flashlight.cameraParameters.setFlashMode("off");
            this.flashlight.camera.setParameters(this.flashlight.cameraParameters);
            this.flashlight.camera.release();
            // Clearing the field tells the on branch that it must open a fresh camera.
            this.flashlight.camera = null;
          }
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
        // Leaving here stops the on branch below from running right after the light was turned
        // off.
        break;
      }
      try
      {
        this.flashlight.lightImage.setImageResource(2130837784);
        this.flashlight.rootLayout.setBackgroundResource(2131230721);
      }
      catch (Exception | OutOfMemoryError localThrowable)
      {
        // the images are cosmetic; failing to load them must not stop the light
      }
      MyFlashlight.running = true;
      try
      {
        // A camera already held, for example one opened by FlashlightOpenTask, is reused instead
        // of opened again.
        if (this.flashlight.camera == null)
        {
          this.flashlight.camera = Camera.open();
        }
        this.flashlight.cameraParameters = this.flashlight.camera.getParameters();
        this.flashlight.cameraParameters.setFlashMode("torch");
        this.flashlight.camera.setParameters(this.flashlight.cameraParameters);
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
