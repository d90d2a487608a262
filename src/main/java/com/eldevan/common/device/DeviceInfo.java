/*
 * Reads the Wi-Fi MAC address and the telephony device id, and caches each in the private
 * preferences file device_info_shared_pref. Each method returns a non-empty cached value first;
 * otherwise it queries the system service and stores the answer only when it is non-empty.
 */
package com.eldevan.common.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

@SuppressLint("SimpleDateFormat")
public class DeviceInfo {
	
	/**
	 * 获取手机WIFI设备的mac地址，首次获取后缓存到SharedPreferences
	 * 
	 * @param context
	 * @return
	 * 
	 * <uses-permission
	 * android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
	 */
	public static String getMacAddress3(Context context) {
		String result = "";
		SharedPreferences sp = context.getSharedPreferences("device_info_shared_pref", Context.MODE_PRIVATE);
		String strTemp = sp.getString("key_mac", "");
		if(strTemp != null && strTemp.length() > 0){
			return strTemp;
		}
		
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = wifi.getConnectionInfo();
		strTemp = wi.getMacAddress();
		// A null or empty address is not cached, so the next call queries WifiManager again, and
		// that null or empty value is returned as is.
		if (strTemp != null && strTemp.length() > 0) {
			sp.edit().putString("key_mac", strTemp).commit();
		}
		
		result = strTemp;
		return result;
	}
	
	/**
	 * @brief 获取设备的唯一标识(IMEI)，首次获取后缓存到SharedPreferences
	 * 
	 * @param cxt
	 * @return
	 */
	public static String getDeviceId2(Context cxt) {
		String result = "";
		SharedPreferences sp = cxt.getSharedPreferences("device_info_shared_pref", Context.MODE_PRIVATE);
		// The device id lives under key_wifi and the MAC under key_mac in the same file, so the
		// two cached values never overwrite each other.
		String strTemp = sp.getString("key_wifi", "");
		if(strTemp != null && strTemp.length() > 0){
			return strTemp;
		}
		
		TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		strTemp = tm.getDeviceId();
		if (strTemp != null && strTemp.length() > 0) {
			sp.edit().putString("key_wifi", strTemp).commit();
		}
		
		result = strTemp;
		return result;
	}
	
}
