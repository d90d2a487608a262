/*
 * Click handler that starts MyControlCenter from the ControlCenter view's context.
 */
package com.eldevan.glauncher.widget;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.subactivity.MyControlCenter;

class ControlCenterClickListener implements View.OnClickListener
{
	final ControlCenter center;
	ControlCenterClickListener(ControlCenter center){
		this.center = center;
	}
	@Override
	public void onClick(View v)
	{

		Intent intento = new Intent();
		intento.setClass(center.getContext(), MyControlCenter.class);
		// With CLEAR_TOP, if MyControlCenter is already in the task, the activities above it are
		// removed instead of a second copy being stacked.
		intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		(center.getContext()).startActivity(intento);
	}

}
