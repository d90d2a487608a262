package com.eldevan.glauncher.LockScreen;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Message store changes recount the unread messages shown on the lock screen.
 */
class SettingChangeObserver extends ContentObserver {
	final MyLockScreenActivity activity;

	SettingChangeObserver(MyLockScreenActivity act, Handler handler) {
		super(handler);
		activity = act;
	}

	@Override
	public void onChange(boolean selfChange) {
		new Thread(new LoadInfoTask(activity)).start();
	}
}
