/*
 * Preference screen without a title bar, backed by its own named SharedPreferences file and filled
 * from an XML resource.
 */
package com.eldevan.glauncher.tool;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

@SuppressWarnings("deprecation")
public class TtsSettings extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, and PreferenceActivity adds
		// its content in super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("com.iflytek.setting");
		this.addPreferencesFromResource(2131034115);
	}

	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {		
		// Returning true accepts every new value unchanged.
		return true;
	}


}
