/*
 * Entry screen shown before setup. onCreate checks the application's startup state, and any value
 * other than -1 forwards straight to Launcher and finishes without building views. Otherwise it
 * inflates the layout, shows a timed hint for one channel, picks a logo by config type, and sets
 * the mode from the config's cell count. It then sizes the views and wires the click listeners.
 * The toggled flag, flipped by WelcomeToggleClickListener, decides in onPause whether
 * AutoDownloadService starts.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.LauncherApplication;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.config.LauncherConfig;
import com.eldevan.glauncher.service.AutoDownloadService;

/**
 * 应用引导界面的Activity。
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WelcomeActivity extends Activity {

    private Button confirmButton;
    private Button startButton;
    private ImageView toggleImage;
	/**
	 * Package-private so that WelcomeToggleClickListener can flip it; onPause reads it.
	 */
	boolean toggled = false;
	private TextView subtitleText;
	private ImageView logoView;
	private ImageView iconView;
	private ImageView badgeView;
	private FontManager screenMetrics;
	/**
	 * Package-private so that WelcomeHideRunnable can hide it after the delay.
	 */
	ImageView hintView;
	/**
	 * Bound to the looper of the thread that constructs the activity, so posted runnables run on
	 * that thread.
	 */
	private Handler uiHandler = new Handler(Looper.myLooper());

    /**
     * Requires logoView and screenMetrics, which onCreate sets before calling this. Sizes are
     * integer percentages of the screen height, multiplied before dividing so that they don't
     * truncate to zero.
     */
    private void initViews() {
        // resize icons
    	LayoutSizer resizer = LayoutSizer.getInstance(this);
        int screenHeight = resizer.getScreenHeight();
    	
    	LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logoView.getLayoutParams();
    	// For example, a screen height of 1280 gives a logo 76 px tall and 456 px wide.
    	int logoHeight = 6 * screenHeight / 100;
    	logoParams.height = logoHeight;
    	logoParams.width = logoHeight * 6;
    	
        iconView = (ImageView)findViewById(R.id.icon);
    	LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
    	// A square icon at 48% of the height, so 1280 gives 614 px per side.
    	int iconHeight = 48 * screenHeight / 100;
    	iconParams.width = iconHeight;
    	iconParams.height = iconHeight;

        badgeView = (ImageView)findViewById(R.id.badge);
    	LinearLayout.LayoutParams badgeParams = (LinearLayout.LayoutParams) badgeView.getLayoutParams();
    	// 5.2% is computed in double and then truncated, so 1280 gives 66 px tall and 462 px wide.
    	badgeParams.height = (int)(5.2 * screenHeight / 100);
    	badgeParams.width = badgeParams.height * 7;

        toggleImage = (ImageView) findViewById(R.id.toggle);
        toggleImage.setLayoutParams(LayoutSizer.getInstance(this).getRightParams());
        subtitleText = (TextView) findViewById(R.id.subtitle);
        startButton = (Button) findViewById(R.id.button);
        startButton.setOnClickListener(new WelcomeSetupClickListener(this));
        confirmButton = (Button)findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(new WelcomeModeClickListener(this));

        toggleImage.setOnClickListener(new WelcomeToggleClickListener(this));

        // Runs last because it needs both buttons and the subtitle found above.
        updateTextSizes();
        updateToggleImage();
    }

    private void updateTextSizes(){
        // resize text
    	int contentSize = screenMetrics.getTitleTextSize();
    	int contentSize2 = screenMetrics.getRawDimension(FontManager.FONT_DIM_11);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize2);
    }

    /**
     * 更新引导界面勾选按钮的状态。
     */
    final void updateToggleImage() {
        if (toggled) {
            toggleImage.setImageResource(R.drawable.toggle_checked);
        } else {
            toggleImage.setImageResource(R.drawable.toggle);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenMetrics = FontManager.getInstance(this);
        int state = ((LauncherApplication) getApplication()).getStartupState();
        // -1 is the only state that builds the welcome screen; every other state hands off to
        // Launcher and finishes.
        if (state != -1) {
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setFlags(5242880);
            sendIntent.setClass(this, Launcher.class);
            sendIntent.putExtra("Is_from_welcome", true);
            startActivity(sendIntent);
            finish();
        } else {
            setContentView(R.layout.welcome);
            hintView = (ImageView) findViewById(R.id.hint_360);
            // Only channel id 360 shows the hint, which the posted runnable hides again 1500 ms
            // later.
            if(getString(R.string.channel_id).equals("360")){
            	hintView.setVisibility(View.VISIBLE);
            	uiHandler.postDelayed(new WelcomeHideRunnable(this), 1500);
            }else{
            	hintView.setVisibility(View.GONE);
            }
            LauncherConfig config = ConfigManager.getInstance(this).getConfig();
			logoView = (ImageView) findViewById(R.id.logo);
            // Other config types keep the layout's default logo.
            if(config instanceof FlashlightConfig){
            	logoView.setImageResource(R.drawable.logo_downloader);
            }
            // Set before initViews so the mode comes from the current config even if the user
            // leaves at once.
            ModeManager.getInstance(this).setMode(config.getCellCount(), false);
            initViews();
        }
        
    }

    @Override
    public void onPause(){
    	super.onPause();
    	// The click listeners finish this activity, so onPause runs then and acts on the toggle
    	// choice; without a network nothing starts.
    	if(toggled && NetworkUtils.isNetworkAvailable(this)){
    		startService(new Intent(this, AutoDownloadService.class));
    	}
    }
}
