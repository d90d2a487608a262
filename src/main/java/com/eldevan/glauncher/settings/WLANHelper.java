/*
 * Wi-Fi screen with an on/off switch row and a row that opens the system Wi-Fi settings. On create
 * it reads the large font size, sets up the top bar and both rows, then sizes their titles. A
 * receiver for WIFI_STATE_CHANGED_ACTION is active only between onResume and onPause. That
 * receiver and the switch's check listener are built once per activity instance, each given this
 * activity.
 */
package com.eldevan.glauncher.settings;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

public class WLANHelper extends BaseActivity implements OnClickListener {

	SettingViewCheckbox wifiSwitch;
	private SettingView wifiSettings;

	WifiManager wifiManager;

	/**
	 * Stays 0 until onCreate reads the large scaled size, so applyTextSize must run after that
	 * read.
	 */
	private int textSize = 0;

	private TopBarView topBar;

	private final BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(
			this);

	CompoundButton.OnCheckedChangeListener wifiCheckListener = new WifiCheckListener(
			this);

	private void applyTextSize() {
		this.wifiSettings.setTitleTextSize(this.textSize, 0);
		this.wifiSettings.updateLayout(true);

		this.wifiSwitch.setTitleTextSize(this.textSize, 0);
		this.wifiSwitch.updateLayout(true);
	}

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.setting_header);
		topBar.updateTextSizes();
		topBar.setRightVisible(false);
		topBar.setTitle(getString(R.string.more_widget_title_wifi));
		topBar.setFinishCallback(new WifiCallback(this));
	}

	/**
	 * Only the settings row opens anything here. The switch row uses the row click listener set in
	 * onCreate.
	 */
	public void onClick(View v) {

		if (v == this.wifiSettings) {
			// Any failure to start the system Wi-Fi settings, such as no activity handling the
			// action, is swallowed and the click does nothing.
			try {
				startActivity(new Intent("android.settings.WIFI_SETTINGS"));
			} catch (NullPointerException localNullPointerException) {
			} catch (ActivityNotFoundException localActivityNotFoundException) {
			} catch (Exception localException) {
			}
		}
	}

	public void onCreate(Bundle paramBundle) {

		super.onCreate(paramBundle);
		setContentView(R.layout.settings_wlan);

		this.textSize = FontManager
				.getInstance(this).getLargeScaledSize();

		this.wifiManager = (WifiManager) getSystemService("wifi");

		initTopBar();

		this.wifiSwitch = ((SettingViewCheckbox) findViewById(R.id.wlan_switch));
		this.wifiSwitch.setTitleRes(R.string.more_setting_wifi_switch);
		// Seeded from WifiManager before the listener is attached, so this first set does not
		// reach wifiCheckListener.
		this.wifiSwitch.setSwitchChecked(this.wifiManager.isWifiEnabled());
		this.wifiSwitch.setRowEnabled(true);
		this.wifiSwitch.setOnSwitchCheckedListener(this.wifiCheckListener);
		this.wifiSwitch.setOnRowClickListener(new WifiClickListener(this));

		this.wifiSettings = ((SettingView) findViewById(R.id.wlan_settings));
		this.wifiSettings.setTitleRes(R.string.more_host_setting);
		this.wifiSettings.setIconVisibility(View.VISIBLE);
		this.wifiSettings.setOnClickListener(this);

		applyTextSize();
	}

	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume. Unregistering a receiver that is not registered
		// throws IllegalArgumentException, so the two calls must stay paired.
		unregisterReceiver(this.wifiStateReceiver);
	}

	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// Registered only while the screen is in the foreground, so state broadcasts sent while it
		// is paused are not received.
		registerReceiver(this.wifiStateReceiver, filter);
	}
}
