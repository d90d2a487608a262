/*
 * Shows one feature row, a switch with a subtitle, whose content is filled by bind for a given
 * mode. bind reads that mode's on/off state from SettingsPrefs, starts or stops
 * MyLockScreenService for the app-lock mode, then sets the title, subtitle percentage, sizes and
 * switch state and attaches the listeners. Whether the service runs is found by scanning
 * ActivityManager's running services for its class name.
 */
package com.eldevan.glauncher.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.glauncher.LockScreen.MyLockScreenService;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

import java.util.List;

/**
 * 显示设置的各个条
 */
public class SettingSubItemView extends RelativeLayout {
	
	/**
	 * 代表各个条的
	 */
	SettingViewCheckbox checkbox;
	
	/**
	 * 代表是应用加密还是防盗短信还是防盗手机还是手机盖
	 */
	int mode = 0;
	
	/**
	 * 当前条目对应的功能是否开启
	 */
	boolean lockServiceEnabled = false;
	
	/**
	 * Values for item title resIds.
	 */
	private final int[] titleResIds = new int[] {
		R.string.setup_app_lock,
		R.string.setup_sms_answer,
		R.string.setup_theft_lock,
		R.string.show_phone_cover_mode
	};
	
	/**
	 * Values for item subtitle percentage.
	 */
	private final int[] percentages = new int[] {
		80, 20, 90, 20
	};
	
	private FontManager uiConfig;
	
	public SettingSubItemView(Context context) {
		super(context);
		// In the layout editor nothing is set up.
		if (isInEditMode()) return;
	}

	/**
	 * 从布局文件加载，并查找子控件
	 */
	public SettingSubItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout editor stops here, before inflation and before the FontManager singleton is
		// fetched.
		if (isInEditMode()) return;
		
		// inflater from xml
		LayoutInflater mLayoutInfalter = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root adds setup_item's children here, so findViews can find
		// the checkbox that bind relies on.
		mLayoutInfalter.inflate(R.layout.setup_item, this);
		uiConfig = FontManager.getInstance(context);
		findViews();
	}
	
	private void findViews(){
		checkbox = (SettingViewCheckbox) findViewById(R.id.setup_item_checkbox);
	}
	
	/**
	 * Updates the status of lock service if needed.
	 */
	final void updateLockService() {
		// Starts only when not already running and stops only when running, so repeated calls
		// change nothing.
		if (lockServiceEnabled) {
			if (!isLockServiceRunning()) {
				getContext().startService(new Intent(getContext(),
						MyLockScreenService.class));
			}
		} else {
			if (isLockServiceRunning()) {
				getContext().stopService(new Intent(getContext(),
						MyLockScreenService.class));
			}
		}
	}

	/**
	 * Updates the row using the current information
	 */
	public void bind(final int mode) {
		// mode indexes titleResIds and percentages directly, so it must be 0 to 3; e.g. mode 2
		// picks the third title and 90.
		this.mode = mode;
		
		// Read preference values
		final SettingsPrefs prefs = SettingsPrefs.getInstance(getContext());
		if (this.mode == SetupWizardExtras.MODE_APP_LOCK) {
			lockServiceEnabled = prefs.isAppLockEnabled();
		} else if (this.mode == SetupWizardExtras.MODE_SMS_ANSWER) {
			lockServiceEnabled = prefs.isSmsEnabled();
		} else if (this.mode == SetupWizardExtras.MODE_THEFT_LOCK) {
			lockServiceEnabled = prefs.isLockEnabled();
		} else if(this.mode == SetupWizardExtras.MODE_PHONE_COVER) {
			// Any cover mode at or above STATE_ON counts as on.
			lockServiceEnabled = (prefs.getCoverMode() >= SettingsPrefs.STATE_ON);
		}
		
		// Make sure lock gets updated
		if (this.mode == SetupWizardExtras.MODE_APP_LOCK) {
			// Only the app-lock mode touches the service; other modes just show their state.
			updateLockService();
		}
		
		// Update title and subtitle
		checkbox.setTitleRes(titleResIds[mode]);
		// The percentage for this mode fills the format string, e.g. 80 for index 0.
		checkbox.setSubtitle(String.format(
				getResources().getString(R.string.feature_selection_description),
				percentages[mode]));
		checkbox.setSubtitleTextSize(uiConfig.getSmallTextSize(), 0);
		checkbox.setTitleTextSize(uiConfig.getLargeScaledSize(), 0);
		checkbox.setRowEnabled(true);
		// Update check-box's state
		checkbox.setSwitchChecked(lockServiceEnabled);
		checkbox.updateLayout(true);
		checkbox.setOnSwitchCheckedListener(new SubItemCheckListener(this));
		checkbox.setOnClickListener(new SubItemClickListener(this));
	}

	
	/**
	 * Determine if the service is currently activated or not.
	 */
	public boolean isLockServiceRunning() {
	    ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
	    // At most 30 running services are returned, and only those are searched.
	    List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
	    boolean isRunning = false;
	
	    for (int i = 0; i < serviceList.size(); i++) {
	        if (serviceList.get(i).service.getClassName().toString().equals(
	                "com.eldevan.glauncher.LockScreen.MyLockScreenService")) {
	            isRunning = true;
	            break;
	        }
	    }
	
	    return isRunning;
	}
}
