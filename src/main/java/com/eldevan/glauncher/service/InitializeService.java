/*
 * Long-running started service that performs one-time setup on its first start. It registers a
 * broadcast receiver for speech, binding, battery and connectivity actions and a content observer
 * on phone lookup. It also prepares a DTMF tone generator, starts a lock-screen task on a
 * background thread and, when enabled, checks authorization asynchronously. The initialized flag
 * limits this setup to once per service instance; onDestroy clears the flag and unregisters both
 * listeners. The tone generator is shared through the public lock object, and other code may read
 * it together with dtmfToneEnabled.
 */
package com.eldevan.glauncher.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;

import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.authorize.AuthorizeManager;

public class InitializeService extends Service
{
	
	public static String TAG = "LazyService";
	public static String publicAction = "RUYIUI_tuah_public";
	public static String publicFailedAction = "RUYIUI_tuah_public_failed";
	
	public static String bindServiceAction = "action_bind_service";
	public static String unbindServiceAction = "action_unbind_service";
	public static String speakStopAction = "action_speak_stop";
	public static String speakStartAction = "action_speak_start";
	public static String extraMessage = "extra_message";
	public static String extraMessageId = "extra_message_id";
	public static String extraWeatherIndex = "extra_weather_index";
	public static String extraIncoming = "extra_incoming";
	
	private static String valueZero = "0";
	private static String valueOne = "1";
	private static String valueTwo = "2";
	private static String valueThree = "3";
	private static String valueFour = "4";
	private static String valueFive = "5";
	
	/**
	 * Mirrors the system dial-tone setting as of the last updateToneGenerator call.
	 */
	public boolean dtmfToneEnabled;
	/**
	 * Stays null when creation failed, so readers must check it before playing tones.
	 */
	public ToneGenerator toneGenerator;
	
	private MmsContentObserver contactObserver;
	private boolean initialized = false;
	private String voiceName = "xiaoyan";
	/**
	 * Guards creation of toneGenerator; code touching the generator from other threads should
	 * synchronize on this object too.
	 */
	public Object lock = new Object();
	
	private String defaultIndex = valueThree;
	
	/**
	 * Sends an action-only broadcast with no extras or permission, through whichever context is
	 * passed.
	 */
	final void broadcastAction(Context context, String action)
	{
		Intent intent = new Intent();
		intent.setAction(action);
		context.sendBroadcast(intent);
	}
	
	/**
	 * Created with the service instance, before registration, so onDestroy always has a receiver
	 * object to unregister.
	 */
	public BroadcastReceiver receiver = new NetworkChangeReceiver(this);
	
	private void registerReceivers()
	{
		// Repeated start commands reach this method, and the flag keeps the receiver and observer
		// from being registered twice.
		if (!initialized)
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(speakStartAction);
			filter.addAction(speakStopAction);
			filter.addAction(bindServiceAction);
			filter.addAction(unbindServiceAction);
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			// Listed as a literal action string rather than a constant.
			filter.addAction("android.net.conn.INET_CONDITION_ACTION");
			registerReceiver(receiver, filter);
			
			updateToneGenerator();
			
			contactObserver = new MmsContentObserver(this, null);
			// Passing true also reports changes to URIs beneath the phone-lookup filter URI.
			getContentResolver().registerContentObserver(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, true,
					contactObserver);
			
			new Thread(new StartLockScreenTask(this)).start();
			
			// The authorization check runs only when the application-wide flag is set.
			if (LauncherApplication.authorizationEnabled)
			{
				AuthorizeManager.getInstance(this).checkAuthorizationAsync();
			}
			initialized = true;
		}
	}
	
	public void updateToneGenerator()
	{
		// A missing setting defaults to 1, so tones count as enabled unless the setting is
		// explicitly 0.
		dtmfToneEnabled = (Settings.System.getInt(getContentResolver(), 
				Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1);
		
		synchronized (lock)
		{
			// The generator is created once and reused on later calls; only the enabled flag is
			// refreshed each time.
			if (toneGenerator == null)
			{
				try
				{
					// Uses the DTMF stream at volume 80 on ToneGenerator's 0 to 100 scale.
					toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
				}
				catch (RuntimeException e)
				{
					Log.d(TAG, "Exception caught while creating local tone generator: " + e);
					toneGenerator = null;
				}
			}
		}
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Setup is done here rather than in onCreate, so it runs when the service is started and
		// not merely created.
		registerReceivers();
		
		return START_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		// Cleared before unregistering so the next start registers again; both the receiver and
		// the content observer are unregistered here.
		initialized = false;
		unregisterReceiver(receiver);
		if (contactObserver != null)
		{
			getContentResolver().unregisterContentObserver(contactObserver);
			contactObserver = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory()
	{
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind; the service is used only through start
		// commands.
		return null;
	}
	
}
