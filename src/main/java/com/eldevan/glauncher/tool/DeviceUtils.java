/*
 * Static helpers that read device identity and build fields, strip whitespace, and build a static
 * map request URL from the SOS location.
 */
package com.eldevan.glauncher.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.eldevan.glauncher.sos.SosLocation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class DeviceUtils {
	
	public static int unsetCode = -1;
	static String logTag = "Util";

    public static String getMacAddress2(Context context) {
        WifiManager my_wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = my_wifi.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Null or empty input returns "". The pattern's \s* alternative matches every run of
     * whitespace, so all whitespace is removed; for example, "a b\tc\n" becomes "abc".
     */
    public static String removeWhitespace(String string) {
		
		if (string == null || string.length() == 0) {
			return "";
		} else {

			String dest = "";

			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(string);
			dest = m.replaceAll("");

			return dest;
		}
		
	}

    public static boolean isNokiaDevice() {
    	
        return android.os.Build.MODEL.contains("Nokia") ;
    }
    
    public static String getImei(Context context) {
    	
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        return tm.getDeviceId();
    }

	/**
	 * The markers value puts longitude first, then latitude, joined by a comma. Each getter call
	 * goes back to SosLocation.getInstance.
	 */
	public static String buildStaticMapUrl(Context context) {
		String url = "http://api.map.baidu.com/staticimage?zoom=17&markers=" +  SosLocation.getInstance(context).getLongitude()+ "," + SosLocation.getInstance(context).getLatitude();
		return url;
	}
	
	/**
	 * Requires both an exact brand match and a model that starts with a capital M.
	 */
	public static boolean isMeizuDevice(final Context context) {
		
		return android.os.Build.BRAND.equals("Meizu") 
				&& android.os.Build.MODEL.startsWith("M");
	}
}
