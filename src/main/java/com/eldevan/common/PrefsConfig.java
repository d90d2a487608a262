/*
 * Holds preference file, key and mode names, and reads the stored mode from a private preferences
 * file; the code shown never writes it.
 */
package com.eldevan.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsConfig {
	
	public static String baseDir = "/ruyiui/";
	
	public static String prefsName = "lele_prference";
	public static String modeKey = "defult_mode";
	public static int MODE_NORMAL = 0;
	public static int MODE_SIMPLE = 1;
	
	public static int getMode(Context activity) {
		SharedPreferences sp = activity.getSharedPreferences(PrefsConfig.prefsName,
                  Context.MODE_PRIVATE);
		
		// An unset mode reads as -1, which matches neither MODE_NORMAL (0) nor MODE_SIMPLE (1).
		int defaultValue = -1;

		return sp.getInt(PrefsConfig.modeKey, defaultValue);

	}

}
