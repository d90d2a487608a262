/*
 * Lets the user pick a phone-cover mode with two switches, the first shown checked for STATE_ON
 * and the second for STATE_ALT. The mode is read from SettingsPrefs into coverMode in onCreate,
 * handed to the two switch listeners through this activity, and written back in onPause.
 */
package com.eldevan.glauncher.settings;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;

/**
 * 手机盖模式设置
 */
public class SettingPhoneCover extends BaseActivity implements View.OnClickListener{
	/**
	 * 顶上面的bar
	 */
	private TopBarView topBar;
	
	/**
	 * 普通模式
	 */
	SettingViewCheckbox firstCheckbox;
	
	/**
	 *	服务器模式
	 */
	SettingViewCheckbox secondCheckbox;
	
	/**
	 * 说明
	 */
	private TextView summaryText;
	
	private FontManager uiConfig;
	
	/**
	 * Package-private, so other classes in this package can read and change it; its value is what
	 * onPause saves.
	 */
	int coverMode;
	
	/**
	 * 更新内容
	 */
	private void refreshViews(){
		int defTextSize = uiConfig.getLargeScaledSize();
		firstCheckbox.setTitleTextSize(defTextSize, 0);
		firstCheckbox.updateLayout(true);
		secondCheckbox.setTitleTextSize(defTextSize, 0);
		secondCheckbox.updateLayout(true);
		
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the body size is applied in pixels.
		summaryText.setTextSize(0, uiConfig.getBodyTextSize());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_phone_cover);
		uiConfig = FontManager.getInstance(this);
		topBar = (TopBarView) findViewById(R.id.title_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.show_phone_cover_mode));
		topBar.setFinishCallback(new PhoneCoverCallback(this));
		
		coverMode = SettingsPrefs.getInstance(this).getCoverMode();
		
		firstCheckbox = (SettingViewCheckbox) findViewById(R.id.setting_cover_checkbox_normal);
		firstCheckbox.setTitleRes(R.string.show_phone_cover_mode_normal);
		// A stored mode other than STATE_ON and STATE_ALT leaves both switches unchecked.
		firstCheckbox.setSwitchChecked(coverMode == SettingsPrefs.STATE_ON);
		firstCheckbox.setRowEnabled(true);
		firstCheckbox.setOnSwitchCheckedListener(new PhoneCoverCheckListener(this));
	
		secondCheckbox = (SettingViewCheckbox) findViewById(R.id.setting_cover_checkbox_server);
		secondCheckbox.setTitleRes(R.string.show_phone_cover_mode_server);
		secondCheckbox.setSwitchChecked(coverMode == SettingsPrefs.STATE_ALT);
		secondCheckbox.setRowEnabled(true);
		secondCheckbox.setOnSwitchCheckedListener(new PhoneCoverSwitchListener(this));
	
		summaryText = (TextView) findViewById(R.id.setting_cover_description);
		
		refreshViews();
	}

	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause keeps the stored mode current even if the activity is later
		// destroyed.
		SettingsPrefs.getInstance(this).setCoverMode(coverMode);
	}
}
