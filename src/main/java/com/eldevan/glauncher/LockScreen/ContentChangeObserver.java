package com.eldevan.glauncher.LockScreen;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Call log changes recount the missed calls shown on the lock screen.
 */
class ContentChangeObserver extends ContentObserver {
	final MyLockScreenActivity activity;

	ContentChangeObserver(MyLockScreenActivity act, Handler handler) {
		super(handler);
		activity = act;
	}

	@Override
	public void onChange(boolean selfChange) {
		new Thread(new LoadInfoTask(activity)).start();
	}
}
