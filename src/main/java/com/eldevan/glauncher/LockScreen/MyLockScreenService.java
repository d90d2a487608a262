/*
 * Background service that watches screen on/off and the finish_sos action through
 * ScreenStateReceiver, and registers a CallStateListener with TelephonyManager. The receiver is
 * built in the constructor, registered in onCreate and unregistered in onDestroy. Binding always
 * returns the single binder created at construction.
 */
package com.eldevan.glauncher.LockScreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.config.LauncherConfig;
import com.eldevan.glauncher.settings.SettingsPrefs;

public class MyLockScreenService extends Service {

	private BroadcastReceiver screenReceiver;
	private final IBinder binder;
	protected static Boolean sInitialized;

	public MyLockScreenService() {
		screenReceiver = new ScreenStateReceiver(this);
		binder = new ServiceBinder(this);
	}

	final boolean shouldShowLock()
	{
		LauncherConfig config = ConfigManager.getInstance(getApplicationContext()).getConfig();
		// Either condition alone returns true; the config is fetched from ConfigManager on every
		// call.
		return (SettingsPrefs.getInstance(this).isDefaultHomeSetup() || (config instanceof FlashlightConfig));
	}
	
	/**
	 * Same check as the activity's version, except that exceptions are swallowed silently and
	 * yield false.
	 */
	public boolean isBootReasonOne(Context context) {
        try {
            if (Settings.System.getInt(context.getContentResolver(), "sys.boot.reason", 0) == 1)
                return true;
        } catch (Exception e) {}
        return false;
    }

	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void onCreate() {
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.SCREEN_OFF");
		intentfilter.addAction("android.intent.action.SCREEN_ON");
		// 0x7fffffff is Integer.MAX_VALUE, the highest priority the filter can hold, so this
		// receiver is ordered ahead of lower-priority ones for ordered broadcasts.
		intentfilter.setPriority(0x7fffffff);
		intentfilter.addAction("finish_sos");
		registerReceiver(screenReceiver, intentfilter);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(new CallStateListener(this), 32);
		sInitialized = false;
	}

	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", (new StringBuilder("Received start id ")).append(startId).append(": ")
				.append(intent).toString());
		return 1;
	}
}
