/*
 * Screen showing the device's IMEI, its MAC and the current authorization state. onCreate lays out
 * the views and, if the manager is not yet authorized, starts a background check. onResume copies
 * the manager's flag into the authorized field. It then shows either the saved code in the success
 * colour or the "not authorized" text in the failure colour. Tapping the setting row opens
 * AuthorizeInput, but only while that field is false.
 */
package com.eldevan.glauncher.authorize;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.tool.DeviceUtils;

public class AuthorizeDetail extends Activity {
	private TopBarView topBar;
	private SettingView settingView;
	private TextView imeiText;
	private TextView macText;
	private int textSize;
	boolean authorized;

	private void initTopBar() {
		this.topBar = ((TopBarView) findViewById(R.id.topbar));
		this.topBar.setTitle(getString(R.string.save_authorize_code));
		this.topBar.setLeftVisible(true);
		this.topBar.setFinishCallback(new FinishDetailAction(this));
	}

    @Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.authorize_detail);
		this.textSize = FontManager.getInstance(this).getTitleTextSize();
		initTopBar();

		this.settingView = (SettingView) findViewById(R.id.authorize_input_view);
		this.settingView.setTitleRes(R.string.authorize_input);
		this.settingView.setIconVisibility(0);
		this.settingView.setOnClickListener(new OpenAuthorizeInputListener(this));

		this.imeiText = ((TextView) findViewById(R.id.imei_content));
		this.macText = ((TextView) findViewById(R.id.mac_content));
		this.imeiText.setText(String.format(getString(R.string.imei_format),
				new Object[] { DeviceUtils.getImei(this) }));
		this.macText.setText(String.format(getString(R.string.mac_format),
				new Object[] { DeviceUtils.getMacAddress2(this) }));
		// Unit 0 is pixels, so the FontManager size is applied as raw pixels.
		this.imeiText.setTextSize(0, this.textSize);
		this.macText.setTextSize(0, this.textSize);
		if (!AuthorizeManager.getInstance(this).isAuthorized()) {
			// The check runs on its own thread, so its result appears only after a later onResume,
			// not right away on this screen.
			AuthorizeManager.getInstance(this).checkAuthorizationAsync();
		}
	}

    @Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so that coming back from AuthorizeInput after a successful
		// code shows the new state; OpenAuthorizeInputListener reads this field.
		this.authorized = AuthorizeManager.getInstance(this).isAuthorized();
		if (this.authorized) {
			this.settingView.setSubtitleColor(getResources().getColor(R.color.authorize_success_text_color));
		} else {
			this.settingView.setSubtitleColor(getResources().getColor(R.color.authorize_failed_text_color));
		}
		this.settingView.setSubtitle(this.authorized ? AuthorizeManager.getInstance(this).loadSavedCode()
				: getString(R.string.not_authorized));
	}
}
