/*
 * Click handler that detaches both overlay windows held in PhoneReceiver's static fields. Each
 * removal has its own try, so a view that is not attached only logs a stack trace and the other
 * view is still removed. It clears viewAttached but leaves viewActive unchanged.
 */
package com.eldevan.glauncher.service;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PhoneReceiver receiver;

	DismissClickListener(PhoneReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View view) {
		if (PhoneReceiver.dialView != null)
			try {
				PhoneReceiver.windowManager.removeView(PhoneReceiver.dialView);
				PhoneReceiver.viewAttached = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		if (PhoneReceiver.callView != null)
			try {
				PhoneReceiver.windowManager.removeView(PhoneReceiver.callView);
				PhoneReceiver.viewAttached = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
