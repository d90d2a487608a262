/*
 * Activity shown as a centred dialog that requests the device location through the
 * application-wide LocationClient. startLocation registers a LocationReceiver, configures the
 * client, posts message 0 to LocationHandler so the content layout shows, then starts the client.
 * LocationHandler later swaps in the address text and closes the screen. onDestroy removes the
 * listener and hands the client back to LauncherApplication.
 */
package com.eldevan.glauncher.help;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.subactivity.DialogHelper;

import java.util.Timer;

public class Location extends BaseActivity { 
	/**
	 * Obtained from LauncherApplication in startLocation; it stays null if the application returns
	 * none, and onDestroy relies on that to skip cleanup.
	 */
	LocationClient locationClient = null;
	TextView messageView;
	private TextView hintText;	
	public LocationReceiver locationListener;
	public static String reportTag = "bobao";	
	RelativeLayout contentLayout;
	boolean directFromSms = false;
	private Timer timer = new Timer();
	public StringBuffer locationBuffer = null;
	/**
	 * Text that LocationHandler message 1 puts into messageView; starts empty.
	 */
	String address = "";	
	boolean locating = true;
	/**
	 * Created with this activity during construction; the handler holds it only weakly.
	 */
	LocationHandler handler = new LocationHandler(this);
	private void initViews()
	{					
		messageView = (TextView) findViewById(R.id.txt_whatyouwant);
		hintText = (TextView)findViewById(R.id.txt_hint);
		contentLayout = (RelativeLayout)findViewById(R.id.layout_content);
		if(directFromSms == true)
		{
			contentLayout.setVisibility(View.INVISIBLE);
		}else
			hintText.setText(R.string.location_status_txt);
		messageView.setVisibility(View.GONE);
		applyTextSize();
		
	}	
	private void applyTextSize(){
		int titleSize = FontManager.getInstance(this).getTitleTextSize();
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
	}
	private void startLocation() {
		locationClient = ((LauncherApplication)getApplication()).getLocationClient();
		// Without a client nothing is registered or started, and the screen stays open.
		if (locationClient == null) {
			Log.e("Location", "Location.java. initLocation failed.");
			return;
		}		
		locationListener = new LocationReceiver(this);
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// High accuracy, bd09ll coordinates, address lookup and a 1000 ms scan span, so fixes keep
		// repeating rather than arriving once.
		option.setScanSpan(1000);
        option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		// Message 0 is posted before start() so the content layout is made visible while the
		// request runs.
		handler.sendEmptyMessage(0);		
		locationClient.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_location);
		DialogHelper.centerDialog(this, getWindow());
		initViews();
		directFromSms = getIntent().getBooleanExtra("sossms_direct", false);
		startLocation();
		
	}
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			// Unregistering before releaseLocationClient detaches this activity's listener from
			// the shared client before the client is handed back.
			locationClient.unRegisterLocationListener(locationListener);
			((LauncherApplication)getApplication()).releaseLocationClient();
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
		
	@Override
	protected void onResume() {
		super.onResume();
	}	
	
}
