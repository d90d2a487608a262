package com.eldevan.glauncher.LockScreen;

import android.os.Binder;

/**
 * Binder handed out by MyLockScreenService; it gives the service itself.
 */
class ServiceBinder extends Binder {
	final MyLockScreenService service;

	ServiceBinder(MyLockScreenService svc) {
		service = svc;
	}

	MyLockScreenService getService() {
		return service;
	}
}
