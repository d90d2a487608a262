/*
 * Shows a screen of authorization steps with two buttons that hand off to the PermissionGuide
 * singleton. The allow button opens the help page and the cancel button opens the vendor
 * permission manager. initViews sizes the icon, bottom bar and texts from the LayoutSizer and
 * FontManager singletons. The top bar close action and the back key both go through
 * returnToLauncher, which starts Launcher with the saved mode and finishes this screen.
 */
package com.eldevan.glauncher.permission;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;

public class HowAuthorize extends BaseActivity implements OnClickListener {

	private FontManager screenConfig;
	private LayoutSizer screenSize;
	private LinearLayout bottomContainer;
	private LayoutParams iconParams;
	private RelativeLayout.LayoutParams bottomParams;
	private ImageView iconImage;
	private TextView titleText;
	private TextView stepOneText;
	private TextView stepTwoText;
	private TextView stepThreeText;
	private TextView stepFourText;
	private TextView stepFiveText;
	private TextView stepSixText;
	private TextView stepSevenText;
	private Button allowButton;
	private Button cancelButton;
	private TopBarView topBar;

	/**
	 * Set in onCreate; onClick relies on it being non-null.
	 */
	private PermissionGuide guide;
	
	/**
	 * Must run after setContentView, because every view is looked up in the inflated layout; sizes
	 * are written into the existing layout params objects.
	 */
	private void initViews() {

		screenSize = LayoutSizer.getInstance(this);
		screenConfig = FontManager.getInstance(this);

		bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
		iconImage = (ImageView) findViewById(R.id.image_icon);
		titleText = (TextView) findViewById(R.id.text_title);
		stepOneText = (TextView) findViewById(R.id.text_step_one);
		stepTwoText = (TextView) findViewById(R.id.text_step_two);
		stepThreeText = (TextView) findViewById(R.id.text_step_three);
		stepFourText = (TextView) findViewById(R.id.text_step_four);
		stepFiveText = (TextView) findViewById(R.id.text_step_five);
		stepSixText = (TextView) findViewById(R.id.text_step_six);
		stepSevenText = (TextView) findViewById(R.id.text_step_seven);
		allowButton = (Button) findViewById(R.id.button_allow);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		
		allowButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		iconParams = (LayoutParams) iconImage.getLayoutParams();
		// The icon is a square 15% of screen width, e.g. 720 px wide gives 720 * 15 / 100 = 108 px
		// for width and height.
		iconParams.width = screenSize.getScreenWidth() * 15 / 100;
		
		iconParams.height = iconParams.width;
		
		bottomParams = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
		
		 bottomParams.addRule(RelativeLayout.ALIGN_BOTTOM);
		 // The bottom bar is one and a half top bars tall, e.g. a 96 px top bar gives (int) 144.0
		 // = 144 px; the side margins below are raw pixels, not dp.
		 bottomParams.height = (int) (LayoutSizer.getInstance(this).getTopBarHeight() * 1.5);
		 bottomParams.rightMargin = 13;
		 bottomParams.leftMargin = 13;

		int titleSize = screenConfig.getTitleTextSize();
		int captionSize = screenConfig.getCaptionTextSize();
		int buttonSize = screenConfig.getButtonTextSize();

		// Sizes from FontManager are already pixels, so COMPLEX_UNIT_PX stops Android from scaling
		// them again.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		allowButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
		
		// Step texts alternate between the caption size (odd steps) and the title size (even steps
		// and step six).
		stepOneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);
		stepSixText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		stepOneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);
		stepTwoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		stepThreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);
		stepFourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		stepFiveText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);
		stepSixText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		stepSevenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);

	}
	
	private void initTopBar(){
		topBar=(TopBarView) findViewById(R.id.top_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.to_top));
		// Closing from the top bar takes the same path as the back key.
		topBar.setFinishCallback(new LaunchLauncherListener(this));
	}
	
	/**
	 * Package-visible so LaunchLauncherListener can call it; the launcher receives the mode last
	 * saved by ModeManager under the extra "mode_setting", and this screen is finished so it does
	 * not stay behind the launcher.
	 */
	final void returnToLauncher(){
		Intent launcherIntent = new Intent();
		launcherIntent.setClass(this, Launcher.class);
		int mode = ModeManager.getInstance(this).loadSavedMode();
		launcherIntent.putExtra("mode_setting", mode);
		startActivity(launcherIntent);
		finish();
	}
	@Override
	public void onClick(View v) {
		// Only the two buttons registered in initViews reach this switch; any other id is ignored.
		switch (v.getId()) {
		case R.id.button_allow:
			guide.openHelpPage();
			break;
		case R.id.button_cancel:
			guide.openAutoStartSettings();
			break;

		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_authorize);
		
		// The guide is fetched before the views are wired, so a button press always finds it set.
		guide = PermissionGuide.getInstance(this);
		
		initViews();
		initTopBar();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) so the default finish does not run; the user is sent to
		// the launcher instead.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnToLauncher();
			return true;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

}
