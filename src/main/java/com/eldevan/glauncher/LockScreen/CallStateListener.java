package com.eldevan.glauncher.LockScreen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Notes whether a call is ringing or active, so the lock screen is not put over it.
 */
class CallStateListener extends PhoneStateListener {
	final MyLockScreenService service;

	CallStateListener(MyLockScreenService svc) {
		service = svc;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		MyLockScreenService.sInitialized = state != TelephonyManager.CALL_STATE_IDLE;
	}
}
