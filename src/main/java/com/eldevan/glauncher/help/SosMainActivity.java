/*
 * Help screen with two large buttons: one opens the Location activity when the device's location
 * service is on, the other launches a map app. onCreate finds the views, makes this activity their
 * click listener and hides the location button in custom mode. It then sizes the icons, builds the
 * top bar and sizes the text, in that order.
 */
package com.eldevan.glauncher.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.DefaultTarget;
import com.eldevan.glauncher.device.DeviceStateChecker;

public class SosMainActivity extends BaseActivity implements View.OnClickListener {
	private TextView locationLabel;
	private LinearLayout mapButton;

	private void applyIconSize() {
		int screenWidth = LayoutSizer.getInstance(this).getScreenWidth();
		// Icons are squares 16% of the screen width, e.g. 720 px gives 720*16/100 = 115 px; both
		// icons share one LayoutParams instance.
		int size = screenWidth * 16 / 100;
		iconParams = new LinearLayout.LayoutParams(size, size);
		locationIcon.setLayoutParams(iconParams);
		mapIcon.setLayoutParams(iconParams);
	}

	private LinearLayout.LayoutParams iconParams;
	private ImageView locationIcon;
	private ImageView mapIcon;

	private void applyTextSize() {
		int titleSize = FontManager.getInstance(this).getTitleTextSize();
		locationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		mapLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
	}

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.top_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.sos_view_title));
		topBar.setFinishCallback(new SosMainCloseListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_button:
					      // When location is off only a toast is shown and Location is not
					      // started.
					      if(DeviceStateChecker.isLocationEnabled(this)){//定位功能是否开启
			Intent intent = new Intent();
			intent.setClass(SosMainActivity.this, Location.class);
			// If a Location instance is already in this task, CLEAR_TOP clears the activities
			// above it before the intent is delivered.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
					       }else{
					          ToastUtil.showToast(this, this.getString(R.string.state_not_open_location));
				       	      }
			break;
		case R.id.map_button:
			DefaultTarget dt = ConfigManager.getInstance(
					getApplicationContext()).getDefaultTarget("Map");
			// The configured default Map target is launched only if it is set and its package is
			// installed; otherwise minimapPackage goes through launchOrDownload.
			if (dt != null && dt.target != null
					&& AppManager.getInstance(this).isPackageInstalled(dt.target.getPackageName()))
				AppManager.getInstance(this).launchOrDownload(this, dt.target.getPackageName());
			else
				AppManager.getInstance(this).launchOrDownload(this, AppManager.minimapPackage);
			break;
		}
	}

	private TopBarView topBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sosmain_view);		
		locationButton = (LinearLayout) findViewById(R.id.location_button);
		locationButton.setOnClickListener(this);
		if(ConfigManager.getInstance(this).isCustomMode()){
			// Custom mode hides only the location button; its listener is still attached.
			locationButton.setVisibility(View.GONE);
		}
		locationLabel = (TextView) findViewById(R.id.location_label);
		mapButton = (LinearLayout) findViewById(R.id.map_button);
		mapLabel = (TextView) findViewById(R.id.map_label);
		mapButton.setOnClickListener(this);
		locationIcon = (ImageView) findViewById(R.id.location_icon);
		mapIcon = (ImageView) findViewById(R.id.map_icon);
		applyIconSize();
		initTopBar();
		// Runs last because it reads locationLabel and mapLabel, which are only found above.
		applyTextSize();
	}

	private LinearLayout locationButton;
	private TextView mapLabel;
}
