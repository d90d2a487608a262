/*
 * Handler that switches the Location screen between its content layout and address text by message
 * code, holding the activity through a WeakReference.
 */
package com.eldevan.glauncher.help;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class LocationHandler extends Handler {
	private WeakReference<Location> locationRef = null;

	public LocationHandler(Location location) {
		locationRef = new WeakReference<Location>(location);
	}

	@Override
	public void handleMessage(Message msg) {
		Location location = locationRef.get();
		// If the activity is gone, for example when the delayed message 3 fires after destruction,
		// the message is dropped.
		if (location == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			location.messageView.setVisibility(View.GONE);
			location.contentLayout.setVisibility(View.VISIBLE);
			break;		
		case 1:
			location.messageView.setVisibility(View.VISIBLE);
			location.contentLayout.setVisibility(View.GONE);
			location.messageView.setText(location.address);			
			location.handler.sendEmptyMessageDelayed(3, 1000);
			break;		
		case 3:
			location.finish();
			break;
		}
	}
	
	
}
