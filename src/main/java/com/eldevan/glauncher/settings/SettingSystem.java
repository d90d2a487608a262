/*
 * Lists system-related rows: safe removal, WLAN, mobile data, sound, date and the full system
 * settings. onCreate binds the rows and registers a receiver for closed system dialogs and
 * connectivity changes, which onDestroy unregisters. onResume refreshes the WLAN and mobile-data
 * subtitles from DeviceStateChecker. onClick either starts an activity picked by class or hands
 * the action to AppManager.
 */
package com.eldevan.glauncher.settings;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppListMain;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.device.DeviceStateChecker;

/**
 * 系统设置
 */
public class SettingSystem extends BaseActivity implements View.OnClickListener{

	/**
	 * 顶上面的Bar
	 */
	private TopBarView topBar;
	
	/**
	 * 各种单项
	 */
	private SettingView itemOne,wlanItem,gprsItem,itemFive, itemSix, itemSeven;
	/**
	 * Hint texts beside the rows; only their size is set here.
	 */
	private TextView valueOne, valueTwo, valueThree;

	private FontManager uiConfig;
	
	private void initItems(){
		itemOne = (SettingView) findViewById(R.id.setting_system_item_safe_remove);
		itemOne.setTitleRes(R.string.setting_system_item_safe_remove);
		itemOne.setIconVisibility(View.VISIBLE);
		itemOne.setOnClickListener(this);
		
		wlanItem = (SettingView) findViewById(R.id.setting_system_item_wlan);
		wlanItem.setTitleRes(R.string.wlan_helper_name);
		// Both the WLAN and data subtitles start as on; updateDialogStates in onResume replaces
		// them with the real state.
		wlanItem.setSubtitleRes(R.string.wg_on);
		wlanItem.setIconVisibility(View.VISIBLE);
		wlanItem.setOnClickListener(this);
		
		gprsItem = (SettingView) findViewById(R.id.setting_system_item_gprs);
		gprsItem.setTitleRes(R.string.setting_system_item_gprs);
		gprsItem.setSubtitleRes(R.string.wg_on);
		gprsItem.setIconVisibility(View.VISIBLE);
		gprsItem.setOnClickListener(this);
		
		// Custom mode hides the mobile-data row and its divider; the row stays bound, so
		// refreshItems and updateDialogStates still work on it.
		if (ConfigManager.getInstance(this).isCustomMode()){
			findViewById(R.id.setting_system_divider).setVisibility(View.GONE);
			gprsItem.setVisibility(View.GONE);
		}

		itemFive = (SettingView) findViewById(R.id.setting_main_item_sound);
		itemFive.setTitleRes(R.string.setting_update_sound);
		itemFive.setIconVisibility(View.VISIBLE);
		itemFive.setOnClickListener(this);
		
		itemSix = (SettingView) findViewById(R.id.setting_system_item_date);
		itemSix.setTitleRes(R.string.setting_update_date);
		itemSix.setIconVisibility(View.VISIBLE);
		itemSix.setOnClickListener(this);

		itemSeven = (SettingView) findViewById(R.id.setting_system_item_setting);
		itemSeven.setTitleRes(R.string.setting_system_all_system_setting);
		itemSeven.setIconVisibility(View.VISIBLE);
		itemSeven.setOnClickListener(this);
		
		valueOne = (TextView) findViewById(R.id.safe_remove_hint_text);
		valueTwo = (TextView)findViewById(R.id.setting_system_item_wlan_hint_text);
		valueThree = (TextView)findViewById(R.id.setting_main_item_sound_hint);
		
		// uiConfig must already be set, which onCreate does before calling initItems.
		refreshItems();
	}
	
	
	private void refreshItems(){
		int defTextSize = uiConfig.getLargeScaledSize();
		int smallTextSize = uiConfig.getSmallTextSize();
		itemOne.setTitleTextSize(defTextSize, 0);
		itemOne.setSubtitleTextSize(smallTextSize);
		itemOne.updateLayout(true);
		wlanItem.setTitleTextSize(defTextSize, 0);
		wlanItem.setSubtitleTextSize(smallTextSize);
		wlanItem.updateLayout(true);
		gprsItem.setTitleTextSize(defTextSize, 0);
		gprsItem.setSubtitleTextSize(smallTextSize);
		gprsItem.updateLayout(true);
		itemFive.setTitleTextSize(defTextSize, 0);
		itemFive.setSubtitleTextSize(smallTextSize);
		itemFive.updateLayout(true);
		itemSix.setTitleTextSize(defTextSize, 0);
		itemSix.setSubtitleTextSize(smallTextSize);
		itemSix.updateLayout(true);
		itemSeven.setTitleTextSize(defTextSize, 0);
		itemSeven.setSubtitleTextSize(smallTextSize);
		itemSeven.updateLayout(true);
		
		// Unit 0 is pixels, matching the small size used for the row subtitles.
		valueOne.setTextSize(0, smallTextSize);
		valueTwo.setTextSize(0, smallTextSize);
		valueThree.setTextSize(0, smallTextSize);
	}
	
	private void initTopBar(){
		topBar = (TopBarView) findViewById(R.id.title_bar);
        topBar.updateTextSizes();
        topBar.setTitle(getString(R.string.setting_main_system));
        topBar.setFinishCallback(new SystemCallback(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_system);
		uiConfig = FontManager.getInstance(this);
		initTopBar();
		initItems();

		// 注册系统广播接收器
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Besides closed system dialogs, the receiver also gets connectivity changes.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// systemDialogReceiver is set by a field initializer, so it exists from construction,
		// before onCreate registers it.
		registerReceiver(systemDialogReceiver, filter);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Pairs with the single registration in onCreate; both run once per activity instance.
		unregisterReceiver(systemDialogReceiver);
	}
	
    /**
     * 更新开关的状态
     */
    final void updateDialogStates() {
    	// Update WLAN State button
    	if (DeviceStateChecker.isWifiEnabled(this)){
    		// An enabled state uses the "on" label with the dark colour, a disabled one the "off"
    		// label with the light colour; mobile data below follows the same rule.
    		wlanItem.setSubtitleRes(R.string.wg_on);
    		wlanItem.setSubtitleColor(getResources().getColor(R.color.text_holo_dark));
    	} else {
    		wlanItem.setSubtitleRes(R.string.wg_off);
    		wlanItem.setSubtitleColor(getResources().getColor(R.color.text_holo_light));
    	}
    	
    	// Update GPRS State button
    	if (DeviceStateChecker.isMobileDataEnabled(this)){
    		gprsItem.setSubtitleRes(R.string.wg_on);
    		gprsItem.setSubtitleColor(getResources().getColor(R.color.text_holo_dark));
    	} else {
    		gprsItem.setSubtitleRes(R.string.wg_off);
    		gprsItem.setSubtitleColor(getResources().getColor(R.color.text_holo_light));
    	}
    }
    
    /**
     * 监听广播
     */
    private final BroadcastReceiver systemDialogReceiver = new SystemStateReceiver(this);
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return, so a change made in another settings screen shows up.
		updateDialogStates();	
	}

	@Override
	public void onClick(View v) {
		// cls and intent gather the target; only cases that set cls reach the launch below.
		Class<?> cls = null;
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.setting_system_item_wlan:
			Intent i = new Intent();
			// The WLAN helper is started by explicit package and class name, so cls stays null.
			i.setClassName("com.eldevan.glauncher","com.eldevan.glauncher.settings.WLANHelper");
			startActivity(i);
			break;
		case R.id.setting_system_item_gprs:
			cls = SettingGprsMain.class;
			break;
		case R.id.setting_system_item_safe_remove:
			cls = AppListMain.class;
			// Safe removal opens the app list with the boolean extra "uninstall" set to true.
			intent.putExtra("uninstall", true);
			break;
		case R.id.setting_main_item_sound:
			// Sound, date and the full settings are opened through AppManager; nothing is started
			// here.
			AppManager.getInstance(this).openSoundSettings();
			break;
		case R.id.setting_system_item_date:
			AppManager.getInstance(this).openDateSettings();
			break;	
		case R.id.setting_system_item_setting:
			AppManager.getInstance(this).openSettings();
			break;
		}
		
		if (cls!=null){
			// setClass keeps any extras already put on intent.
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}
}
