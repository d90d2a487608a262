/*
 * Builds the general settings screen. onCreate reads stored flags from SettingsPrefs into fields,
 * then initTopBar and initViews bind them to the title bar and a column of SettingView rows, and
 * applyTextSize styles every title from FontManager. Row clicks go through onClick, which either
 * opens another screen or forwards the click to that row's own switch. onActivityResult looks at
 * preferred home activities through PackageManager to choose between a confirmation dialog, a
 * toast or ticking the default-launcher switch. onPause starts or stops MyLockScreenService so
 * that its running state matches the lockServiceEnabled flag read at creation.
 */
package com.eldevan.glauncher.settings;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.widget.setting.SettingViewCheckbox;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.LockScreen.MyLockScreenService;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.config.LauncherConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every clickable row itself, so all row clicks meet in a single
 * switch on the view id.
 */
public class SettingCommon extends BaseActivity implements View.OnClickListener{
	private String TAG = "SettingCommon";
	
	  /**
	   * Loaded once in onCreate and used only there to seed the boolean fields below.
	   */
	  SettingsPrefs settingsPrefs;
	  private boolean hideIconEnabled;
	  private boolean pwdLockEnabled;
	  /**
	   * Starts from the stored preference and is set to true by onActivityResult when this package
	   * turns out to own a preferred activity.
	   */
	  boolean isDefaultLauncher;
	  boolean showNotifications;
	  boolean autoStartEnabled;
	  boolean vibrateEnabled;	  
	  /**
	   * Assigned only in onCreate within this class, so onPause reconciles the service against the
	   * value read when the screen was created.
	   */
	  private boolean lockServiceEnabled;
	  
	private final int OFF_STATE = 0;
	private final int ON_STATE = 1;
	
	private TopBarView topBar;

	private SettingView languageItem;
	private SettingView phoneCoverItem;
	private SettingView dualSimItem;
	private TextView titleText;
	private TextView summaryText;
	private TextView hintText;
	
	SettingViewCheckbox lockScreenCheckbox;
	private SettingViewCheckbox dualSimCheckbox;
	private SettingViewCheckbox autoStartCheckbox;
	private SettingViewCheckbox vibrateCheckbox;
	
	private FontManager sizeHelper;
	
	/**
	 * Held as a field because initViews creates it first and only later installs it on the
	 * default-launcher switch.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener;
	
	/**
	 * Both dialogs are kept as fields so that a second request while one is still showing is
	 * ignored instead of stacking a new dialog.
	 */
	ConfirmDialog confirmDialog;
	ConfirmDialog restartDialog;
	
	/**
	 * A new dialog is built only when none exists yet or the previous one has closed. A null
	 * appName selects the need_define_default_home message and any other value selects
	 * need_set_default_home. In both cases appName goes to the confirm callback.
	 */
	final void showConfirmDialog(String appName){
		if(confirmDialog == null || confirmDialog.isShowing()==false){
			confirmDialog = new ConfirmDialog(this);
			confirmDialog.setTitleResource(R.string.set_default_home_dlg_title2);
			if(appName == null){
				confirmDialog.setMessageResource(R.string.need_define_default_home);
			}else {
				confirmDialog.setMessageResource(R.string.need_set_default_home);
			}
			confirmDialog.setButtonResource(R.string.ok);
			confirmDialog.setConfirmCallback(new AppDetailsAction(this, appName));
			
			confirmDialog.setDismissCallback(new DataSwitchConfirmAction(this));
			
			confirmDialog.showDialog();
		}
	}
	
	/**
	 * The right slot is hidden and the left slot shown, and the finish callback is handed this
	 * activity.
	 */
	private void initTopBar() {
		topBar = (TopBarView) this.findViewById(R.id.actionBar);
		topBar.updateTextSizes();
		topBar.setRightVisible(false);
		topBar.setTitle(getString(R.string.setting_common));    
		topBar.setFinishCallback(new SettingFinishListener(this));

	    topBar.setLeftVisible(true);
	}
	
	/**
	 * Must run after onCreate has loaded the preference flags, because each switch is seeded from
	 * them. Rows that do not apply are hidden together with the divider line above them.
	 */
	private void initViews(){
		  this.lockScreenCheckbox = (SettingViewCheckbox)findViewById(R.id.setting_view_lock_screen);
		  lockScreenCheckbox.setTitleRes(R.string.set_default_home_title);
		  lockScreenCheckbox.setSwitchChecked(isDefaultLauncher);
		  checkedListener = new DefaultLauncherSwitchListener(this);
		  
		  this.languageItem = (SettingView)findViewById(R.id.setting_view_language);
		  languageItem.setTitleRes(R.string.setting_view_language_title);
		  languageItem.setIconVisibility(0);
		  languageItem.setOnClickListener(this);
		  
		  // The listener is installed only after the switch was seeded from isDefaultLauncher, so
		  // the seeding happens before any listener is present.
		  this.lockScreenCheckbox.setOnSwitchCheckedListener(this.checkedListener);
		  // A click on the row body reaches onClick, which calls performClick on this same
		  // checkbox.
		  this.lockScreenCheckbox.setOnClickListener(this);
		  
		  	// The config is fetched once and reused. A FlashlightConfig hides the default-launcher
		  	// row and its divider.
		  	LauncherConfig config = ConfigManager.getInstance(this.getApplicationContext()).getConfig();
			if(config instanceof FlashlightConfig){
				findViewById(R.id.divider_line_2).setVisibility(View.GONE);
				lockScreenCheckbox.setVisibility(View.GONE);
			}
		  
		  this.phoneCoverItem = (SettingView)findViewById(R.id.setting_view_phone_cover);
		  phoneCoverItem.setTitleRes(R.string.set_mobile_cover_title);
		  phoneCoverItem.setIconVisibility(0);
		  phoneCoverItem.setOnClickListener(this);
		  
		  // The phone cover row is visible only when the app is not in custom mode and the config
		  // is not a FlashlightConfig. Either of the other cases also hides divider_line_3.
		  if(ConfigManager.getInstance(this).isCustomMode()){
			  findViewById(R.id.divider_line_3).setVisibility(View.GONE);
			  phoneCoverItem.setVisibility(View.GONE);
		  }else if(config instanceof FlashlightConfig){
			  findViewById(R.id.divider_line_3).setVisibility(View.GONE);
			  phoneCoverItem.setVisibility(View.GONE);
		  }else {
			  phoneCoverItem.setVisibility(View.VISIBLE);
		  }
		  
		  dualSimItem = (SettingView)findViewById(R.id.setting_dual_sim);
		  dualSimItem.setTitleRes(R.string.set_dual_sim_title);
		  dualSimItem.setIconResource(R.drawable.dual_sim_icon);
		  dualSimItem.setOnClickListener(this);
		  // Same three-way rule as the phone cover row, applied to the dual SIM row and
		  // divider_line_4.
		  if(ConfigManager.getInstance(this).isCustomMode()){
			  findViewById(R.id.divider_line_4).setVisibility(View.GONE);
			  dualSimItem.setVisibility(View.GONE);
		  }else if(config instanceof FlashlightConfig){
			  findViewById(R.id.divider_line_4).setVisibility(View.GONE);
			  dualSimItem.setVisibility(View.GONE);
		  }else {
			  dualSimItem.setVisibility(View.VISIBLE);
		  }
		  
		  this.dualSimCheckbox = (SettingViewCheckbox)findViewById(R.id.setting_dual_sim_notification);
		  dualSimCheckbox.setTitleRes(R.string.dialog_type_sim_title);
		  dualSimCheckbox.setSwitchChecked(showNotifications);
		  dualSimCheckbox.setOnSwitchCheckedListener(new SettingSwitchListener6008(this));
		  dualSimCheckbox.setOnClickListener(this);
		  
		  // Unlike the rows above, this switch is hidden only in custom mode. A FlashlightConfig
		  // leaves it visible.
		  if(ConfigManager.getInstance(this).isCustomMode()){
			  findViewById(R.id.divider_line_5).setVisibility(View.GONE);
			  dualSimCheckbox.setVisibility(View.GONE);
		  }

		  this.autoStartCheckbox = (SettingViewCheckbox)findViewById(R.id.setting_auto_start);
		  autoStartCheckbox.setTitleRes(R.string.set_auto_start_title);
		  autoStartCheckbox.setSwitchChecked(autoStartEnabled);
		  autoStartCheckbox.setOnSwitchCheckedListener(new SettingSwitchListener6011(this));
		  autoStartCheckbox.setOnClickListener(this);
		  
		  this.vibrateCheckbox = (SettingViewCheckbox)findViewById(R.id.setting_vibrate);
		  vibrateCheckbox.setTitleRes(R.string.set_vibrate_title);
		  vibrateCheckbox.setSwitchChecked(vibrateEnabled);
		  vibrateCheckbox.setOnSwitchCheckedListener(new SettingSwitchListenerGroup(this));
		  vibrateCheckbox.setOnClickListener(this);
		  
		  // In custom mode only the divider is hidden. The vibrate row itself stays visible.
		  if(ConfigManager.getInstance(this).isCustomMode()){
			  findViewById(R.id.divider_line_7).setVisibility(View.GONE);
		  }
		  
		  titleText = (TextView)findViewById(R.id.title_call_blocking);
		  summaryText = (TextView)findViewById(R.id.mms_setting_summary);
		  hintText = (TextView)findViewById(R.id.setting_view_hint);
		  
		  // Needs every view found above and sizeHelper set in onCreate, otherwise it dereferences
		  // null.
		  applyTextSize();
	}
	
	/**
	 * Despite the variable name, every row title gets the large scaled size in bold. The variable
	 * is then reused for the small size, which the three plain TextViews receive in pixels.
	 */
	private void applyTextSize(){
		int smallScaledSize = this.sizeHelper.getLargeScaledSize();
		  
		  this.lockScreenCheckbox.setTitleTextSize(smallScaledSize, 0);
		  this.lockScreenCheckbox.setTitleBold(true);
		  this.phoneCoverItem.setTitleTextSize(smallScaledSize, 0);
		  this.phoneCoverItem.setTitleBold(true);
		  this.languageItem.setTitleTextSize(smallScaledSize, 0);
		  this.languageItem.setTitleBold(true);
		  this.dualSimItem.setTitleTextSize(smallScaledSize, 0);
		  this.dualSimItem.setTitleBold(true);
		  this.dualSimCheckbox.setTitleTextSize(smallScaledSize, 0);
		  this.dualSimCheckbox.setTitleBold(true);
		  this.autoStartCheckbox.setTitleTextSize(smallScaledSize, 0);
		  this.autoStartCheckbox.setTitleBold(true);
		  this.vibrateCheckbox.setTitleTextSize(smallScaledSize, 0);
		  this.vibrateCheckbox.setTitleBold(true);

		smallScaledSize = this.sizeHelper.getSmallTextSize();
		  this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallScaledSize);
		  this.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallScaledSize);
		  this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallScaledSize);
	}
	
	/**
	 * Uses the same guard as showConfirmDialog. ClearDefaultsAction runs on confirm and
	 * SimSwitchConfirmAction runs on dismiss.
	 */
	final void showRestartDialog(){
	    if (this.restartDialog == null || !this.restartDialog.isShowing()){
		    this.restartDialog = new ConfirmDialog(this);
		    this.restartDialog.setTitleResource(2131362618);
		    this.restartDialog.setMessageResource(2131362620);
		    this.restartDialog.setButtonResource(2131362621);
		    this.restartDialog.setConfirmCallback(new ClearDefaultsAction(this));

		    this.restartDialog.setDismissCallback(new SimSwitchConfirmAction(this));
		    this.restartDialog.showDialog();
	    }
	}
	
	/**
	 * Asks ActivityManager for at most 30 running services and compares each class name with the
	 * lock service's fully qualified name. The loop keeps scanning after a match, and the result
	 * is true if any entry matched. A service outside the 30 returned entries is reported as not
	 * running.
	 */
	public boolean isLockServiceRunning(){
		boolean v = false;
		
		ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<RunningServiceInfo> serviceInfos = (ArrayList<RunningServiceInfo>)am.getRunningServices(30);
		for(int i=0; i<serviceInfos.size(); i++){
			if(serviceInfos.get(i).service.getClassName().toString().equals("com.eldevan.glauncher.LockScreen.MyLockScreenService"))
			v = true;
		}
		
		return v;
	}
	
	/**
	 * Only request codes 0 and 1 are handled. resultCode and data are ignored, and any other
	 * request code does nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 0){
			boolean v = false;
				
				PackageManager pm = this.getPackageManager();
				List localList = new ArrayList<ComponentName>();
				
				Intent intent = new Intent("android.intent.action.MAIN", null);
				intent.addCategory("android.intent.category.HOME");
				// Lists every activity answering MAIN/HOME and asks, package by package, for its
				// preferred activities. v becomes true if any home package has one. For example,
				// with two launchers installed and neither set as default, both lists stay empty
				// and the confirmation dialog opens with a null app name. With one of them set as
				// default, the toast is shown instead.
				List list = pm.queryIntentActivities(intent, 0);
				for(int i=0; i<list.size(); i++){
					ResolveInfo resolveInfo = (ResolveInfo)list.get(i);
					ActivityInfo activityInfo = resolveInfo.activityInfo;
					String pkg = activityInfo.packageName;
					pm.getPreferredActivities(new ArrayList(), localList, pkg);
					if(localList.size() != 0){
						v = true;
					}
				}
				if(v == false){
					  showConfirmDialog(null);
				}else {
					ToastUtil.showToast(this, R.string.set_defalt2clear_tip);
				}
			
		}else if(requestCode == 1){
			// Checks only this app's own package. A preferred activity here turns the flag and the
			// switch on. Nothing in this branch turns them off.
			PackageManager pm = this.getPackageManager();
			List localList = new ArrayList<ComponentName>();
			
			pm.getPreferredActivities(new ArrayList(), localList, this.getPackageName());
			if(localList.size() > 0){
				isDefaultLauncher = true;
				lockScreenCheckbox.setSwitchChecked(true);
			}
		}
	}
	
	public void onClick(View paramView){
		switch (paramView.getId()){
		// Opens the system locale settings. onResume sets the language subtitle again when the
		// user returns.
		case R.id.setting_view_language:
			Intent intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_LOCALE_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Each switch row forwards its click to its own checkbox, so toggling goes through the
		// listener installed in initViews.
		case R.id.setting_view_lock_screen:
			lockScreenCheckbox.performClick();
			break;
		case R.id.setting_view_phone_cover:
			Intent intent2 = new Intent();
			intent2.setClass(this, SettingPhoneCover.class);
			startActivity(intent2);
			break;
		case R.id.setting_dual_sim:
			Intent intent4 = new Intent();
			intent4.setClass(this, SettingsDualSim.class);
			startActivity(intent4);
			break;
		case R.id.setting_dual_sim_notification:
			dualSimCheckbox.performClick();
			break;
		case R.id.setting_auto_start:
			autoStartCheckbox.performClick();
			break;
		case R.id.setting_vibrate:
			vibrateCheckbox.performClick();
			break;
		default:
			break;
		}
	}
	
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.setting_common);
	    // sizeHelper must be set before initViews, because initViews ends with applyTextSize.
	    sizeHelper = FontManager.getInstance(this);
	    
	    // All flags are read before initViews seeds the switches from them. Each field takes the
	    // value of the getter on its own line, whatever their names suggest.
	    settingsPrefs = SettingsPrefs.getInstance(this);
	    isDefaultLauncher = settingsPrefs.isDefaultHomeSetup();
	    showNotifications = settingsPrefs.isHomeLockEnabled();
	    pwdLockEnabled = settingsPrefs.isSmsEnabled();
	    autoStartEnabled = settingsPrefs.isCallEnabled();	
	    vibrateEnabled = settingsPrefs.isContactEnabled();
	    hideIconEnabled = settingsPrefs.isLockEnabled();
	    lockServiceEnabled = settingsPrefs.isAppLockEnabled();
	    
	    this.initTopBar();
	    this.initViews();
	}

	public void onDestroy(){
		super.onDestroy();
	}
	
	public void onPause(){
		super.onPause();

		// keep the lock screen service state in line with the setting
		if(lockServiceEnabled){
			// The running state is checked first, so startService is called only when the service
			// is absent and stopService only when it is present.
			if(isLockServiceRunning() == false){
				Intent intent = new Intent(this, MyLockScreenService.class);
				startService(intent);
			}
		}else{
			if(isLockServiceRunning()){
				Intent intent = new Intent(this, MyLockScreenService.class);
				stopService(intent);
			}
		}
	}
	
	protected void onResume(){
		// Set before the superclass call, and again on every resume.
		languageItem.setSubtitleRes(R.string.language_setting);
		super.onResume();
	}
}
