/*
 * Click handler that leaves the wizard. It starts Launcher with the saved mode and a flag telling
 * whether the fragment's selection differs from the mode bound here, then finishes the hosting
 * activity.
 */
package com.eldevan.glauncher.setupwizard;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.ModeManager;

class EndModeClickListener implements View.OnClickListener {
	private final int mode;
	final EndFragment fragment;

	EndModeClickListener(EndFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.activity, Launcher.class);
		// True only when the selection differs from the bound mode; for example, selection 1 with
		// mode 1 gives false.
		intent.putExtra("mode_changed", fragment.selection != mode);
		intent.putExtra("mode_setting", ModeManager.getInstance(fragment.activity)
				.loadSavedMode());
		fragment.activity.startActivity(intent);
		fragment.activity.finish();
	}
}
