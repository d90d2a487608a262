/*
 * Re-reads brightness through MyControlCenter.initBrightness on any change not caused by this
 * observer; callbacks arrive on the Handler passed in.
 */
package com.eldevan.glauncher.subactivity;

import android.database.ContentObserver;
import android.os.Handler;

class CenterObserver extends ContentObserver {
    final MyControlCenter activity;

    CenterObserver(MyControlCenter myControlCenter, Handler handler)
    {
        super(handler);
        activity = myControlCenter;
    }

	@Override
	public void onChange(boolean selfChange) {
		if (selfChange)
			super.onChange(selfChange);
		else {
			activity.initBrightness();
		}
	}
}
