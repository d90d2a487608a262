/*
 * Shows a screen of ten tool tiles sized for the display. onCreate removes the title bar, inflates
 * the layout and stores the AppManager and ConfigManager singletons. It then calls initViews,
 * which looks up the top bar, labels, icons and tiles and squares eight icons to 18% of the screen
 * width. initViews also hides the flashlight tile in custom mode and gives every tile the one
 * shared ToolboxClickListener. That listener reads this activity's appManager and shortcutRegistry
 * fields, so both must be set before any click arrives.
 */
package com.eldevan.glauncher.subactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;

/**
 * 我的工具箱
 */

@SuppressLint("WrongViewCast")
public class MyToolbox extends Activity {

	/**
	 * initViews resizes eight icons. The number in each name does not follow tile order: toolIcon6
	 * holds the alarm image and toolIcon1 the music image. The calendar and game tiles have no
	 * icon field and keep their layout size.
	 */
	private ImageView toolIcon1;
	private ImageView toolIcon2;
	private ImageView toolIcon3;
	private ImageView toolIcon4;
	private ImageView toolIcon5;
	private ImageView toolIcon6;
	private ImageView toolIcon7;
	private ImageView toolIcon8;

	/**
	 * A scratch reference that setSquareSize overwrites on every call, so after initViews it holds
	 * the camera icon's params.
	 */
	private RelativeLayout.LayoutParams iconLayoutParams;

	private RelativeLayout alarmTile;
	private RelativeLayout calculatorTile;
	private RelativeLayout shareTile;
	private RelativeLayout musicTile;
	private RelativeLayout cameraTile;
	private RelativeLayout blankTile;
	private RelativeLayout voiceTile;
	private RelativeLayout calendarTile;
	private RelativeLayout flashlightTile;
	private RelativeLayout gameTile;

	private TopBarView topBar;

	private TextView label1;
	private TextView label2;
	private TextView label3;
	private TextView label4;
	private TextView label5;
	private TextView label6;
	private TextView label7;
	private TextView label8;
	private TextView label9;
	private TextView label10;

	/**
	 * Package-private so that ToolboxClickListener can reach both managers through its toolbox
	 * reference.
	 */
	AppManager appManager;
	ConfigManager shortcutRegistry;

	/**
	 * Built during field initialisation, before onCreate runs. All ten tiles share this one
	 * instance, which tells them apart by view id.
	 */
	View.OnClickListener tileClickListener = new ToolboxClickListener(this);

	@SuppressLint("WrongViewCast")
	private void initViews() {
		topBar = (TopBarView) findViewById(R.id.topbar);
		topBar.setTitle(R.string.my_granny_toolbox);
		topBar.updateTextSizes();
		// Closing from the top bar finishes this activity through ToolboxBackListener.
		topBar.setFinishCallback(new ToolboxBackListener(this));


		label1 = (TextView) findViewById(R.id.label1);
		label2 = (TextView) findViewById(R.id.label2);
		label3 = (TextView) findViewById(R.id.label3);
		label4 = (TextView) findViewById(R.id.label4);
		label5 = (TextView) findViewById(R.id.label5);
		label6 = (TextView) findViewById(R.id.label6);
		label7 = (TextView) findViewById(R.id.label7);
		label8 = (TextView) findViewById(R.id.label8);
		label9 = (TextView) findViewById(R.id.label9);

		// 图标的高、宽为屏幕宽的18%
		int wh = LayoutSizer.getInstance(this).getScreenWidth() * 18 / 100;

		// Example: a 1080-pixel-wide screen gives 1080 * 18 / 100 = 194 pixels for both sides of
		// each icon.
		toolIcon6 = (ImageView) findViewById(R.id.imageViewAlarm);
		setSquareSize(toolIcon6, wh);
		toolIcon7 = (ImageView) findViewById(R.id.imageViewCalculator);
		setSquareSize(toolIcon7, wh);
		toolIcon8 = (ImageView) findViewById(R.id.imageViewShare);
		setSquareSize(toolIcon8, wh);
		toolIcon1 = (ImageView) findViewById(R.id.imageViewMusic);
		setSquareSize(toolIcon1, wh);
		toolIcon2 = (ImageView) findViewById(R.id.imageViewFlashlight);
		setSquareSize(toolIcon2, wh);
		toolIcon3 = (ImageView) findViewById(R.id.imageViewBlank);
		setSquareSize(toolIcon3, wh);
		toolIcon4 = (ImageView) findViewById(R.id.imageViewVoice);
		setSquareSize(toolIcon4, wh);
		toolIcon5 = (ImageView) findViewById(R.id.imageViewCamera);
		setSquareSize(toolIcon5 ,wh);

		alarmTile = (RelativeLayout) findViewById(R.id.tileAlarm);
		calculatorTile = (RelativeLayout) findViewById(R.id.tileCalculator);
		shareTile = (RelativeLayout) findViewById(R.id.tileShare);
		musicTile = (RelativeLayout) findViewById(R.id.tileMusic);
		blankTile = (RelativeLayout) findViewById(R.id.tileBlank);
		voiceTile = (RelativeLayout) findViewById(R.id.tileVoice);
		calendarTile = (RelativeLayout) findViewById(R.id.tileCalendar);
		flashlightTile = (RelativeLayout) findViewById(R.id.tileFlashlight);
		// In custom mode the flashlight tile is set to GONE, so it takes no space, but it still
		// gets the click listener below.
		if (ConfigManager.getInstance(this).isCustomMode())
			flashlightTile.setVisibility(View.GONE);
		gameTile = (RelativeLayout) findViewById(R.id.tileGame);
		cameraTile = (RelativeLayout) findViewById(R.id.tileCamera);

		// label10 must be found before applyTextSize runs, because that method sets the size on
		// all ten labels, including this one.
		label10 = (TextView) findViewById(R.id.label10);

		// Every tile sends clicks to the same listener, so a new tile needs both a case there and
		// a line here.
		alarmTile.setOnClickListener(tileClickListener);
		calculatorTile.setOnClickListener(tileClickListener);
		shareTile.setOnClickListener(tileClickListener);
		musicTile.setOnClickListener(tileClickListener);
		blankTile.setOnClickListener(tileClickListener);
		voiceTile.setOnClickListener(tileClickListener);
		calendarTile.setOnClickListener(tileClickListener);
		flashlightTile.setOnClickListener(tileClickListener);
		gameTile.setOnClickListener(tileClickListener);
		cameraTile.setOnClickListener(tileClickListener);

		applyTextSize();
	}

	/**
	 * Changes the existing params object in place without calling setLayoutParams. This works
	 * because initViews runs in onCreate, before the first layout pass reads the params.
	 */
	private void setSquareSize(View v, int wh) {
		// The cast requires each icon's parent to be a RelativeLayout; any other parent throws
		// ClassCastException.
		iconLayoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
		iconLayoutParams.height = wh;
		iconLayoutParams.width = wh;
	}
	

	/**
	 * The size from FontManager is applied in raw pixels (COMPLEX_UNIT_PX), so density and the
	 * user's font scale do not scale it again.
	 */
	private void applyTextSize() {
		int textsize = FontManager.getInstance(this).getButtonTextSize();
		label1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		label10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_toolbox);

		// Both singletons use the application context and are stored before initViews, since the
		// click listener reads them.
		appManager = AppManager.getInstance(getApplicationContext());
		shortcutRegistry = ConfigManager.getInstance(getApplicationContext());
		initViews();
	}
}
