/*
 * Builds a control-center screen with ringer and vibrate buttons, mobile data and Wi-Fi buttons,
 * call and ring volume bars, a brightness bar, and entries that open the clean, setup-wizard and
 * settings screens. onCreate finds the views and reads their current state. onResume applies text
 * sizes and registers a broadcast receiver and a brightness observer, and onPause removes both
 * again. onProgressChanged only holds slider moves in fields; onStopTrackingTouch writes them to
 * AudioManager or system settings. Button presses report an event id through EventReporter, and
 * mobile-data changes go through a SIM picker, a password dialog or a confirmation dialog.
 */
package com.eldevan.glauncher.subactivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldevan.common.network.MobileDataManager;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.glauncher.settings.SettingMain;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

import java.util.ArrayList;
import java.util.List;

public class MyControlCenter extends BaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	RelativeLayout rootLayout;

	private TextView soundView;
	private TextView vibrateView;
	private TextView dataView;
	TextView wifiView;

	MobileDataManager networkHelper;
	private WifiManager wifiManager;
	private AudioManager audioManager;
	private SeekBar callVolumeBar;
	private SeekBar ringVolumeBar;
	private SeekBar brightnessBar;
	/**
	 * Percent from 0 to 100 taken from the call volume bar; it becomes a stream volume only when
	 * tracking stops.
	 */
	private int callVolumeLevel = 0;
	/**
	 * Percent from 0 to 100 taken from the ring volume bar; it is applied to several streams when
	 * tracking stops.
	 */
	private int ringVolumeLevel = 0;
	/**
	 * Brightness bar progress, from 0 to 225; the value stored in system settings is this plus 30.
	 */
	private int brightnessLevel = 1;

	private SettingView cleanView;
	private SettingView setupView;
	private SettingView settingsView;
	private TextView settingLabel;
	private TextView soundLabel;
	private TextView displayLabel;

	private TopBarView topBar;

	private FontManager displayInfo;

	/**
	 * Needs audioManager to be set first, because updateRingerIcons reads the ringer mode;
	 * onCreate calls initVolume before this.
	 */
	private void initRingerViews() {
		soundView = (TextView) findViewById(R.id.cc_sound);
		vibrateView = (TextView) findViewById(R.id.cc_vibrate);

		updateRingerIcons();

		soundView.setOnClickListener(this);
		vibrateView.setOnClickListener(this);
	}

	/**
	 * Maps a 0 to 255 value to the window's 0 to 1 brightness and raises anything below 30 to 30,
	 * so the window never drops under about 0.12. For example, 10 becomes 30/255 and 255 becomes
	 * 1.0.
	 */
	private void setScreenBrightness(int level) {
		if (level < 30) {
			level = 30;
		}
		Window wm = getWindow();
		WindowManager.LayoutParams lp = wm.getAttributes();
		lp.screenBrightness = (float)level / 255;
		wm.setAttributes(lp);
	}

	/**
	 * show() comes first, so the content set on the window below replaces what the dialog installs
	 * when shown; its views are therefore looked up on the window. The show-password box and the
	 * OK button get listeners that hold the password field.
	 */
	private void showInputDialog(Context context) {

		AlertDialog dialog = new AlertDialog.Builder(context).create();

		dialog.setView(LayoutInflater.from(context).inflate(
				R.layout.pwd_input_view, null));
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		Window wm2 = dialog.getWindow();
		wm2.setContentView(R.layout.pwd_input_view);
		DialogHelper.setBottomDialog(this, wm2);
		ImageButton closeBtn = (ImageButton) (wm2.findViewById(R.id.btnclose));
		closeBtn.setVisibility(View.GONE);
		TextView titleText = (TextView) wm2
				.findViewById(R.id.tv_dialog_passwordprotection_title);
		titleText.setText(this.getString(R.string.title_setting_flashlight));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontManager
				.getInstance(context).getHeadingSize());
		final EditText pwd = (EditText) wm2.findViewById(R.id.et_password);
		Button ok = (Button) wm2.findViewById(R.id.btn_ok);
		CheckBox view = (CheckBox) wm2.findViewById(R.id.cb_show_password);
		view.setOnClickListener(new PasswordVisibilityListener(MyControlCenter.this, pwd));
		ok.setOnClickListener(new PasswordCheckListener(MyControlCenter.this, dialog, pwd));
	}
	/**
	 * setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
	 * minimum size first; without them the icon would have zero size.
	 */
	final void setTopDrawable(TextView label, int id) {
		Drawable d = getResources().getDrawable(id);
		d.setBounds(0, 0, d.getMinimumWidth(),
				d.getMinimumHeight());
		label.setCompoundDrawables(null, d, null, null);
	}
	
	/**
	 * Kept so that a call made while the list is showing builds nothing new.
	 */
	ItemListDialog listDialog = null;
	/**
	 * Uses the first two SimInfo entries, so at least two must exist; toggleMobileData reaches
	 * this only with exactly two. Each label is the carrier name, with the last four digits of the
	 * number appended when one is known: carrier X with number 5550123 gives X(0123). An empty
	 * label falls back to the call_phone or send_sms string, and the flag adds a flashlight entry.
	 */
	void showSimPicker(boolean flashlight) {
		String numberOne = null;
		String numberTwo = null;
		String operatorName1 = null;
		String operatorName2 = null;
		if (listDialog == null || !listDialog.isShowing()) {
			List<SimInfo> siminfos = MmsSender.getSimInfos(MyControlCenter.this);
			if (siminfos.get(0).phoneNumber != null){
				numberOne = siminfos.get(0).phoneNumber;
			}
			if (siminfos.get(1).phoneNumber != null){
				numberTwo = siminfos.get(1).phoneNumber;
			}
			// label each SIM with its carrier and the last four digits of its number
			if (numberOne != null && numberOne.length() != 0){
				operatorName1 =  new StringBuilder(String.valueOf(siminfos.get(0).carrierName)).append(
						"(").append(numberOne.substring(numberOne.length() - 4, numberOne.length())).append(")").toString();
			}else{
				operatorName1 = siminfos.get(0).carrierName;
			}
			if (numberTwo != null && numberTwo.length() != 0){
				operatorName2 =  new StringBuilder(String.valueOf(siminfos.get(1).carrierName)).append(
				"(").append(numberTwo.substring(numberTwo.length() - 4, numberTwo.length())).append(")").toString();
			}else{
				operatorName2 = siminfos.get(1).carrierName;
			}
			listDialog = new ItemListDialog(this);
			listDialog.setTitle(R.string.flashlight_title);
			ArrayList<ListItem> flashlightItems = new ArrayList<ListItem>();
			flashlightItems.add(new ListItem(operatorName1 == null || operatorName1.length() == 0 ?
					this.getString(R.string.call_phone) : operatorName1, R.drawable.call));
			flashlightItems.add(new ListItem(operatorName2 == null || operatorName2.length() == 0 ?
					this.getString(R.string.send_sms) : operatorName2, R.drawable.call));
			if (flashlight) {
				flashlightItems.add(new ListItem(R.string.label_flashlight, R.drawable.flashlight_control));
			}
			listDialog.setItems(flashlightItems);
			listDialog.setOnItemClickListener(new SimSelectListener(this, siminfos, flashlight));
			listDialog.setCloseClickListener(new ActionClickListener(MyControlCenter.this));
		}
	}
	
	/**
	 * Sound gets cc_sound_on only in ringer mode 0, and vibrate gets cc_vibrate_on only in mode 1;
	 * in any other mode both show their off drawables.
	 */
	private void updateRingerIcons() {
		int ringerMode = audioManager.getRingerMode();
		if (ringerMode == 0) {
			setTopDrawable(soundView, R.drawable.cc_sound_on);
		} else {
			setTopDrawable(soundView, R.drawable.cc_sound_off);
		}

		if (1 == ringerMode) {
			setTopDrawable(vibrateView, R.drawable.cc_vibrate_on);
		} else {
			setTopDrawable(vibrateView, R.drawable.cc_vibrate_off);
		}
	}

	/**
	 * The bar is found only on the first call. It holds the stored brightness minus 30, and
	 * setMax(225) makes progress plus 30 span 30 to 255, so a stored 130 shows as 100. If the
	 * setting cannot be read, the error is logged and the bar keeps its progress.
	 */
	final void initBrightness() {
		if (brightnessBar == null) {
			brightnessBar = ((SeekBar) findViewById(R.id.brightness));
			brightnessBar.setMax(225);
			brightnessBar.setOnSeekBarChangeListener(this);
		}
		int brightness;
		try {
			brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
		} catch (Exception e) {
			Log.d("CC", "e=" + e.toString());
			return;
		}
		
		brightnessBar.setProgress(brightness - 30);
	}

	private void initVolume() {
		audioManager = ((AudioManager) getSystemService("audio"));
		callVolumeBar = ((SeekBar) findViewById(R.id.ccCallVolume));
		ringVolumeBar = ((SeekBar) findViewById(R.id.ccRingVolume));

		updateVolumeBars();

		callVolumeBar.setOnSeekBarChangeListener(this);
		ringVolumeBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Shows each stream's current volume as a percent of its maximum, using integer division: a
	 * current 5 of a maximum 7 gives 500/7 = 71. For the second bar, l holds the maximum and v the
	 * current value, the reverse of the first bar.
	 */
	final void updateVolumeBars() {
		int v = audioManager.getStreamMaxVolume(0);
		int l = audioManager.getStreamVolume(0);
		callVolumeBar.setProgress(l * 100 / v);
		l = audioManager.getStreamMaxVolume(2);
		v = audioManager.getStreamVolume(2);
		ringVolumeBar.setProgress(v * 100 / l);
	}

	/**
	 * Uses views found in onCreate and is called from onResume, which always follows onCreate.
	 */
	private void updateTextSizes() {
		int largeSize = this.displayInfo.getTitleTextSize();
		int normalSize = this.displayInfo.getMinorTextSize();

		dataView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
		wifiView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
		soundView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);
		vibrateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);

		settingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeSize);

		soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
		displayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);

		settingsView.setTitleTextSize(largeSize, TypedValue.COMPLEX_UNIT_PX);
		settingsView.updateLayout(false);
		setupView.setTitleTextSize(largeSize, TypedValue.COMPLEX_UNIT_PX);
		setupView.updateLayout(false);
		cleanView.setTitleTextSize(largeSize, TypedValue.COMPLEX_UNIT_PX);
		cleanView.updateLayout(false);
	}

	/**
	 * updateDataIcon reads networkHelper, so onCreate assigns it before calling this.
	 */
	private void initNetworkViews() {
		dataView = (TextView) findViewById(R.id.cc_data_transfer);
		dataView.setOnClickListener(new ReportClickListener(this));
		
		updateDataIcon();

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiView = (TextView) findViewById(R.id.cc_wifi);

		if (!wifiManager.isWifiEnabled()) {
			setTopDrawable(wifiView, R.drawable.cc_wifi_off);
		} else {
			setTopDrawable(wifiView, R.drawable.cc_wifi_on);
		}

		wifiView.setOnClickListener(new WlanClickListener(this));
	}
	
	/**
	 * When data is on: with a FlashlightConfig and exactly two SIMs, the SIM picker is built
	 * instead of disabling data; otherwise data is disabled, and the icon is refreshed either way.
	 * When data is off, this method does not enable it: it opens the password dialog when settings
	 * are hidden and the password is non-empty, and the confirmation dialog otherwise. With no
	 * ready SIM, only a toast is shown.
	 */
	final void toggleMobileData() {
		if (networkHelper.isSimReady()) {
			if (networkHelper.isMobileDataEnabled()) {
				if (ConfigManager.getInstance(this.getBaseContext()).getConfig() instanceof FlashlightConfig &&
						MmsSender.getSimInfos(this).size() == 2) {
					showSimPicker(true);
				} else {
					networkHelper.disableMobileData();
				}
				updateDataIcon();
			} else {
				if (SettingsPrefs.getInstance(MyControlCenter.this).isHidden() && SettingsPrefs.getInstance(MyControlCenter.this).getPassword() != null &&
					SettingsPrefs.getInstance(MyControlCenter.this).getPassword().length() != 0) {
					showInputDialog(this);
				} else {
					showAlertDialog();
				}
			}
		} else {
			ToastUtil.showToast(this, this.getString(R.string.cannot_get_sim_info_message));
		}
	}
	ConfirmDialog alertDialog;
	/**
	 * A new dialog is created and shown only when none is showing, so repeated presses do not
	 * stack dialogs.
	 */
	final void showAlertDialog() {
		
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new ConfirmDialog(MyControlCenter.this);
			alertDialog.setTitleResource(R.string.label_protection_title);
			alertDialog.setMessageResource(R.string.label_protection_description);
			alertDialog.setButtonResource(R.string.button_ok);
			alertDialog.setConfirmCallback(new DialogConfirmListener(this));
			
			alertDialog.setDismissCallback(new DialogCancelListener(MyControlCenter.this));
			alertDialog.showDialog();
		}
	}
	/**
	 * The inner checks repeat the outer one, so the icon is cc_data_on only when
	 * isMobileDataEnabled() reports true, and cc_data_off otherwise.
	 */
	final void updateDataIcon() {
		int resId = R.drawable.cc_data_off;
		if (networkHelper.isMobileDataEnabled()) {
			resId = R.drawable.cc_data_on;
		} else {
			if (networkHelper.isSimReady()) {
				if (networkHelper.isMobileDataEnabled()) {
					resId = R.drawable.cc_data_on;
				}
			} else {
				resId = R.drawable.cc_data_off;
			}
		}
		setTopDrawable(dataView, resId);
	}
	/**
	 * Receives message 2 half a second after each volume key press handled in onKeyDown.
	 */
	ControlCenterHandler delayHandler = new ControlCenterHandler(this);

	private void initTopBar() {
		topBar = ((TopBarView) this.findViewById(R.id.cc_top_bar));
		topBar.updateTextSizes();
		topBar.setTitle(this.getString(R.string.control_center));
		topBar.setFinishCallback(new DialogFinishListener(this));
	}

	/**
	 * Sound switches between ringer modes 0 and 2, and vibrate between 1 and 2: from mode 1 a
	 * sound press goes to 0, and from 0 a vibrate press goes to 1. Only the listed ids set
	 * eventId, and only then is an event reported under category 3.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int eventId = -1;
		switch (v.getId()) {
		case R.id.cc_sound:
			eventId = 6023;
			if (audioManager.getRingerMode() != 0) {
				audioManager.setRingerMode(0);
			} else {
				audioManager.setRingerMode(2);
			}
			updateRingerIcons();
			// The bars are re-read after the mode change so they show what AudioManager now
			// reports.
			updateVolumeBars();
			break;
		case R.id.cc_vibrate:
			eventId = 6024;
			if (audioManager.getRingerMode() != 1) {
				audioManager.setRingerMode(1);
			} else {
				audioManager.setRingerMode(2);
			}
			updateRingerIcons();
			break;
		case R.id.cc_clean:
			eventId = 6029;
			intent.setClass(MyControlCenter.this, MyClean.class);
			intent.addFlags(67108864);
			startActivity(intent);
			break;
		case R.id.cc_setup:
			eventId = 6028;
			intent.setClass(MyControlCenter.this, SetupWizard.class);
			intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 1);
			intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
			startActivity(intent);
			break;
		case R.id.cc_setting:
			eventId = 6030;
			intent.setClass(MyControlCenter.this, SettingMain.class);
			intent.addFlags(67108864);
			this.startActivity(intent);
			break;
		}
		if (eventId != -1) {
			EventReporter.report(this, 3, eventId + "");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here: networkHelper is assigned before initNetworkViews, initVolume sets
		// audioManager before initRingerViews, and the labels are found before onResume sizes
		// them.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cc);

		this.displayInfo = FontManager.getInstance(this);
		this.networkHelper = MobileDataManager.getInstance(this);
		
		
		initTopBar();
		initNetworkViews();

		rootLayout = (RelativeLayout) this.findViewById(R.id.cc_root_layout);

		cleanView = (SettingView) findViewById(R.id.cc_clean);
		cleanView.setTitleRes(R.string.propeller_cleaning);
		cleanView.setIconVisibility(View.VISIBLE);
		cleanView.setOnClickListener(this);

		setupView = (SettingView) findViewById(R.id.cc_setup);
		setupView.setTitleRes(R.string.control_center_setup);
		setupView.setIconVisibility(View.VISIBLE);
		setupView.setOnClickListener(this);
		settingsView = (SettingView) findViewById(R.id.cc_setting);
		settingsView.setTitleRes(R.string.settings);
		settingsView.setIconVisibility(View.VISIBLE);
		settingsView.setOnClickListener(this);
		
		
		settingLabel = (TextView) findViewById(R.id.label_setting);
		soundLabel = (TextView) findViewById(R.id.label_sound);
		displayLabel = (TextView) findViewById(R.id.label_display);
		initVolume();
		initRingerViews();
		initBrightness();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass result is returned unchanged. The volume keys also move the voice-call
		// stream one step and refresh the ringer icons.
		boolean ret = super.onKeyDown(keyCode, event);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
			delayHandler.sendEmptyMessageDelayed(2, 500);
			updateRingerIcons();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN: 
			audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, 0);
			delayHandler.sendEmptyMessageDelayed(2, 500);
			updateRingerIcons();
			break;
		}
		return ret;
	}

	@Override
	public void onPause() {
		// Unregisters exactly what onResume registered; the two must stay paired, because
		// unregistering a receiver that is not registered throws.
		super.onPause();
		unregisterReceiver(connectivityReceiver);
		getContentResolver().unregisterContentObserver(brightnessObserver);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Volume bars only record their percent here. The brightness bar changes the window at
		// once using raw progress, so progress 10 sets the window to the 30 floor while releasing
		// the bar saves 40.
		switch (seekBar.getId()) {
		case R.id.ccCallVolume:
			this.callVolumeLevel = progress;
			break;
		case R.id.ccRingVolume:
			this.ringVolumeLevel = progress;
			break;
		case R.id.brightness:
			brightnessLevel = progress;
			setScreenBrightness(brightnessLevel);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The setup entry is disabled while the keyguard setting is on.
		if (SettingsPrefs.getInstance(this).isKeyguardEnabled()) {
			setupView.setAllEnabled(false);
		} else {
			setupView.setAllEnabled(true);
		}

		updateTextSizes();

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction(MobileDataManager.ACTION_START);
		filter.addAction(MobileDataManager.ACTION_STOP);
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		
		// Registered here and removed in onPause, so updates arrive only while this screen is in
		// the foreground.
		registerReceiver(connectivityReceiver, filter);
		Uri brightnessUri = Settings.System.getUriFor("screen_brightness");
		getContentResolver().registerContentObserver(brightnessUri, false, brightnessObserver);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Call volume is a percent of stream 0's maximum: a maximum of 5 at 60 percent gives 3.
		// Ring volume writes the percent of stream 1's maximum to streams 1, 2, 4 and 5, while
		// stream 3 is scaled by its own maximum, so maximums of 7 and 15 at 50 percent give 3 and
		// 7. Each branch reports its own event id under category 4.
		switch (seekBar.getId()) {
		case R.id.ccCallVolume:
			EventReporter.report(this, 4, "6025");
			int maxVol = audioManager.getStreamMaxVolume(0);
			int value = maxVol * callVolumeLevel / 100;
			audioManager.setStreamVolume(0, value, 0);
			break;
		case R.id.ccRingVolume:
			EventReporter.report(this, 4, "6026");
			value = audioManager.getStreamMaxVolume(1) * ringVolumeLevel / 100;
			audioManager.setStreamVolume(1, value, 0);
			audioManager.setStreamVolume(4, value, 0);
			maxVol = audioManager.getStreamMaxVolume(3);
			audioManager.setStreamVolume(3, maxVol * ringVolumeLevel / 100, 0);
			audioManager.setStreamVolume(5, value, 0);
			audioManager.setStreamVolume(2, value, 0);
			break;
		case R.id.brightness:
			EventReporter.report(this, 4, "6027");
			try {
				// Adds back the 30 that initBrightness subtracted; any exception is printed and
				// the stored setting is left unchanged.
				Settings.System.putInt(getContentResolver(), "screen_brightness", brightnessLevel + 30);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	private ContentObserver brightnessObserver = new CenterObserver(this, null);

	private final BroadcastReceiver connectivityReceiver = new NetworkStateReceiver(this);
}
