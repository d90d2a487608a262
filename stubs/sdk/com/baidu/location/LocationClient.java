// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry
// serves. It reports the position that the run gives it: LocationClient.setPosition(BDLocation),
// or the system properties baidu.location.lat / .lon / .province / .city / .district / .addr.
// With no position given it reports nothing. Listeners are called on the main looper, once on
// start() and then every scan span (if one is set) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation givenPosition;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			if (!started) {
				return;
			}
			BDLocation position = currentPosition();
			if (position != null) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(position);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	/** The position later reports carry; null clears it. */
	public static synchronized void setPosition(BDLocation position) {
		givenPosition = position;
	}

	static synchronized BDLocation currentPosition() {
		if (givenPosition != null) {
			return givenPosition;
		}
		String lat = System.getProperty("baidu.location.lat");
		String lon = System.getProperty("baidu.location.lon");
		if (lat == null || lon == null) {
			return null;
		}
		return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon),
				System.getProperty("baidu.location.province"),
				System.getProperty("baidu.location.city"),
				System.getProperty("baidu.location.district"),
				System.getProperty("baidu.location.addr"));
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}
}
