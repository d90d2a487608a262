// Stand-in for the WeChat OpenSDK's API factory under the name the app's code uses
// (com.tencent.mm.sdk.e.d), which no registry serves. The handle it makes keeps the registered app
// id and takes a share request only when the WeChat app is installed; it only logs the request,
// nothing is sent anywhere.
package com.tencent.mm.sdk.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.b;

public class d {

	public static a_2 a(final Context context, final String appId) {
		return new a_2() {
			private String registered;

			@Override
			public boolean a(String id) {
				registered = id;
				return id != null;
			}

			@Override
			public boolean a(b request) {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				} catch (PackageManager.NameNotFoundException e) {
					Log.w("WXApi", "WeChat not installed; request " + request.a + " not sent");
					return false;
				}
				Log.d("WXApi", "request " + request.a + " for app " + registered + ", mode " + request.d);
				return registered != null;
			}
		};
	}
}
