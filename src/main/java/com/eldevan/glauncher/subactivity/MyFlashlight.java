/*
 * Turns the screen into a flashlight unless a default FlashLight target is configured; in that
 * case AppManager launches or downloads that app and this activity finishes. The built-in path
 * sets full window brightness, loads the layout and attaches the shared click listener. Each
 * onResume sets the on image and starts a FlashlightOpenTask thread. onPause clears the static
 * running flag, turns the flash mode off and releases the camera. Back returns to
 * MyLockScreenActivity when the launching intent marks a start from the lock screen.
 */
package com.eldevan.glauncher.subactivity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.LockScreen.MyLockScreenActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.DefaultTarget;

public class MyFlashlight extends BaseActivity {

	RelativeLayout rootLayout;
	ImageView lightImage = null;
	
	Camera camera = null;
	Camera.Parameters cameraParameters = null;
	private boolean fromLockScreen;
	/**
	 * Static, so it is shared by every instance; onPause sets it to false.
	 */
	public static boolean running = true;
	
	public View.OnClickListener clickListener = new FlashlightClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfigManager configManager = ConfigManager.getInstance(this.getBaseContext());
		DefaultTarget defaultTarget = configManager.getDefaultTarget("FlashLight");
		if (defaultTarget == null || defaultTarget.target == null) {
			getWindow().setFlags(1024, 1024);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.screenBrightness = 1.0F;
			getWindow().setAttributes(lp);
			// The feature request comes before setContentView, as Android requires.
			requestWindowFeature(1);
			setContentView(2130903109);
			fromLockScreen = getIntent().getBooleanExtra(
					MyLockScreenActivity.FROM_LOCKSCREEN_EXTRA, false);

			this.rootLayout = ((RelativeLayout) this
					.findViewById(R.id.WholeLayout));
			this.rootLayout.setOnClickListener(this.clickListener);

			this.lightImage = ((ImageView) findViewById(R.id.flash_light));
		} else {
			// a configured flashlight app replaces the built-in one
			AppManager.getInstance(this).launchOrDownload(this, defaultTarget.target.getPackageName());
			this.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is handled here without calling super: it finishes the activity, first
		// reopening the lock screen when started from it, and returns false.
		if (4 == keyCode) {
			if (fromLockScreen) {
				Intent intent = new Intent();
				intent.setClass(this, MyLockScreenActivity.class);
				intent.addFlags(4194304);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Any failure here is printed, including when camera is still null.
		try {
			MyFlashlight.running = false;
			this.cameraParameters = this.camera.getParameters();
			this.cameraParameters.setFlashMode("off");
			this.camera.setParameters(this.cameraParameters);
			this.camera.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			this.lightImage.setImageResource(R.drawable.flash_on);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		new Thread(new FlashlightOpenTask(this)).start();
	}
}
