/*
 * Shows one switch for the secure locker and keeps its value in lockEnabled. onCreate loads the
 * value from SettingsPrefs, onCheckedChanged tracks each toggle, and onPause saves it so
 * SettingMain sees it when it resumes.
 */
package com.eldevan.glauncher.settings;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

/**
 * 安全锁设置
 */
public class SettingSafeLocker extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener{
	/**
	 * 顶上面的Bar
	 */
	private TopBarView topBar;
	
	/**
	 * 是否开启安全锁
	 */
	private SettingViewCheckbox lockCheckbox;
	
	/**
	 * 说明
	 */
	private TextView summaryText;
	
	/**
	 * 安全锁的状态
	 */
	private boolean lockEnabled = false;
	
	private FontManager uiConfig;
	
	/**
	 * 更新内容
	 */
	private void refreshViews(){
		lockCheckbox.setTitleTextSize(uiConfig.getLargeScaledSize(), 0);
		lockCheckbox.updateLayout(true);
		// Unit 0 means pixels; the summary uses the title size rather than the body size.
		summaryText.setTextSize(0, uiConfig.getTitleTextSize());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_safe_locker);
		uiConfig = FontManager.getInstance(this);
		topBar = (TopBarView) findViewById(R.id.title_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.setting_secure_locker));
		topBar.setFinishCallback(new SafeLockerCallback(this));
		
		// Read before the switch is bound, so its initial checked state matches the stored value.
		lockEnabled = SettingsPrefs.getInstance(this).isKeyguardEnabled();
		lockCheckbox = (SettingViewCheckbox) findViewById(R.id.setting_safe_locker_checkbox);
		lockCheckbox.setTitleRes(R.string.setting_secure_locker);
		lockCheckbox.setSwitchChecked(lockEnabled);
		lockCheckbox.setRowEnabled(true);
		// This activity is the listener, so each toggle lands in onCheckedChanged.
		lockCheckbox.setOnSwitchCheckedListener(this);
		lockCheckbox.setOnClickListener(this);
		summaryText = (TextView) findViewById(R.id.setting_safe_locker_description);
		
		refreshViews();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// This is the only save, so a toggle takes effect once this activity pauses, in time for
		// SettingMain's onResume.
		SettingsPrefs.getInstance(this).setKeyguardEnabled(lockEnabled);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		lockEnabled = isChecked;
	}
}
