/*
 * Shows the launcher's top-level settings screen as a list of rows, each opening a sub-screen, a
 * dialog or an action when tapped. onCreate binds the rows and the top bar once. onResume re-reads
 * the keyguard preference each time the screen returns, greys out most rows while it is on, then
 * reapplies the current font sizes. onClick maps the tapped row id to a target activity, optional
 * extras and an event code, reports the code and starts the activity at the end. onActivityResult
 * asks AppManager to reset the home preference when this package reports no preferred activities.
 */
package com.eldevan.glauncher.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.eldevan.common.ui.AboutActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.setting.SettingView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

import java.util.ArrayList;

/**
 * 设置主界面
 */
public class SettingMain extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 顶上面的条
	 */
	private TopBarView topBar;
	
	/**
	 * 安全锁
	 */
	private SettingView safeLockerItem;
	
	/**
	 * 皮肤
	 */
	private SettingView skinItem;
	
	/**
	 * 通用设置
	 */
	private SettingView commonItem;
	
	/**
	 * 系统
	 */
	private SettingView systemItem;
	
	/**
	 * 重置默认桌面
	 */
	private SettingView defaultLauncherItem;
	
	/**
	 * 设置向导
	 */
	private SettingView setupItem;
	
	/**
	 * 快速锁向导
	 */
	private SettingView setupItemSecond;
	
	/**
	 * 应用管理
	 */
	private SettingView appManagerItem;
	
	/**
	 * 关于
	 */
	private SettingView aboutItem;

	/**
	 * Loaded in onCreate and read in every onResume, which Android always runs after onCreate, so
	 * it is set by the time it is used.
	 */
	private SettingsPrefs prefs = null;
	/**
	 * Source of the text sizes applied in refreshItems; set in onCreate before any row is touched.
	 */
	private FontManager uiConfig;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		prefs = SettingsPrefs.getInstance(this);
		uiConfig = FontManager.getInstance(this);
		initTopBar();
		initItems();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every return to this screen, so a value saved by SettingSafeLocker in its
		// onPause shows up here; Android pauses the leaving activity before resuming this one.
		if (prefs.isKeyguardEnabled()){
			safeLockerItem.setSubtitleColor(getResources().getColor(R.color.text_holo_dark));
			safeLockerItem.setSubtitleRes(R.string.setting_secure_locker_passwd);
			// While the lock is on, only the safe-locker, app-manager and about rows stay usable;
			// the six rows below are disabled.
			skinItem.setAllEnabled(false);
			commonItem.setAllEnabled(false);
			systemItem.setAllEnabled(false);
			defaultLauncherItem.setAllEnabled(false);
			setupItem.setAllEnabled(false);
			setupItemSecond.setAllEnabled(false);
			
		} else {
			// With no lock, the same six rows are enabled again, undoing an earlier locked pass.
			safeLockerItem.setSubtitleColor(getResources().getColor(R.color.text_holo_light));
			safeLockerItem.setSubtitleRes(R.string.setting_secure_locker_nopasswd);
			skinItem.setAllEnabled(true);
			commonItem.setAllEnabled(true);
			systemItem.setAllEnabled(true);
			setupItem.setAllEnabled(true);
			setupItemSecond.setAllEnabled(true);
			defaultLauncherItem.setAllEnabled(true);
		}
		// Font sizes are reapplied after the enabled state is settled, so each row is laid out
		// once with both.
		refreshItems();
	}
	
	/**
	 * 初始化各个条
	 */
	private void initItems(){
		safeLockerItem = (SettingView) findViewById(R.id.setting_main_item_safelocker);
		safeLockerItem.setTitleRes(R.string.setting_secure_locker);
		safeLockerItem.setIconResource(R.drawable.icon_secure_setting);
		safeLockerItem.setSubtitleRes(R.string.setting_secure_description);
		safeLockerItem.setIconVisibility(View.VISIBLE);
		safeLockerItem.setOnClickListener(this);
		
		skinItem = (SettingView) findViewById(R.id.setting_main_item_skin);
		skinItem.setTitleRes(R.string.setting_skin);
		skinItem.setIconResource(R.drawable.icon_skin);
		skinItem.setIconVisibility(View.VISIBLE);
		skinItem.setOnClickListener(this);
		
		commonItem = (SettingView) findViewById(R.id.setting_main_item_common);
		commonItem.setTitleRes(R.string.setting_common_title);
		commonItem.setIconResource(R.drawable.icon_setting_common);
		commonItem.setIconVisibility(View.VISIBLE);
		commonItem.setOnClickListener(this);
		
		systemItem = (SettingView) findViewById(R.id.setting_main_item_system);
		systemItem.setTitleRes(R.string.setting_main_system);
		systemItem.setIconResource(R.drawable.icon_setting_system);
		systemItem.setIconVisibility(View.VISIBLE);
		systemItem.setOnClickListener(this);
		
        defaultLauncherItem = (SettingView) findViewById(R.id.setting_main_item_default_launcher);
		defaultLauncherItem.setTitleRes(R.string.setting_launcher);
		defaultLauncherItem.setIconResource(R.drawable.icon_setting_reset);
		defaultLauncherItem.setIconVisibility(View.VISIBLE);
        defaultLauncherItem.setOnClickListener(this);
		
		setupItem = (SettingView) findViewById(R.id.setting_main_item_setup);
		setupItem.setTitleRes(R.string.setting_sms_answer_name);
		setupItem.setIconResource(R.drawable.icon_setup_setting);
		setupItem.setIconVisibility(View.VISIBLE);
		setupItem.setOnClickListener(this);
		
		// In custom mode the setup row and divider B are hidden; the row is still bound, so
		// onResume and refreshItems can still call it.
		if (ConfigManager.getInstance(this).isCustomMode()){
			findViewById(R.id.setting_main_dividerB).setVisibility(View.GONE);
			setupItem.setVisibility(View.GONE);
		}

		setupItemSecond = (SettingView) findViewById(R.id.setting_main_item_quick_lock);
		setupItemSecond.setTitleRes(R.string.setting_quick_lock);
		setupItemSecond.setIconResource(R.drawable.icon_quick_lock);
		setupItemSecond.setIconVisibility(View.VISIBLE);
		setupItemSecond.setOnClickListener(this);
		
		// Custom mode likewise hides the quick-lock row together with divider C.
		if (ConfigManager.getInstance(this).isCustomMode()){
			findViewById(R.id.setting_main_dividerC).setVisibility(View.GONE);
			setupItemSecond.setVisibility(View.GONE);
		}
		
		appManagerItem = (SettingView) findViewById(R.id.setting_main_item_app_manager);
		appManagerItem.setTitleRes(R.string.setting_main_app_manage);
		appManagerItem.setIconResource(R.drawable.icon_app_manager);
		appManagerItem.setIconVisibility(View.VISIBLE);
		appManagerItem.setOnClickListener(this);

		aboutItem = (SettingView) findViewById(R.id.setting_main_item_about);
		aboutItem.setTitleRes(R.string.setting_about_title);
		aboutItem.setIconResource(R.drawable.icon_about);
		aboutItem.setIconVisibility(View.VISIBLE);
		aboutItem.setOnClickListener(this);

	}
	
	/**
	 * 初始化顶条
	 */
	private void initTopBar(){
		topBar = (TopBarView) findViewById(R.id.title_bar);
        // Called here before the title is set, and again in refreshItems on each resume.
        topBar.updateTextSizes();
        topBar.setTitle(getString(R.string.setting_name));
        // The top bar calls this callback for its finish action, passing this activity in.
        topBar.setFinishCallback(new MainFinishCallback(this));
	}
	/**
	 * 刷新各个条
	 */
	private void refreshItems(){
		// Every row title gets the large scaled size; only the safe-locker subtitle, the one
		// subtitle set in initItems, gets the small size.
		int defTextSize = uiConfig.getLargeScaledSize();
		int smallTextSize = uiConfig.getSmallTextSize();
		safeLockerItem.setTitleTextSize(defTextSize, 0);
		safeLockerItem.setSubtitleTextSize(smallTextSize);
		skinItem.setTitleTextSize(defTextSize, 0);
		setupItem.setTitleTextSize(defTextSize, 0);
		setupItemSecond.setTitleTextSize(defTextSize, 0);
		appManagerItem.setTitleTextSize(defTextSize, 0);
		aboutItem.setTitleTextSize(defTextSize,0);
		commonItem.setTitleTextSize(defTextSize, 0);
		systemItem.setTitleTextSize(defTextSize, 0);
		defaultLauncherItem.setTitleTextSize(defTextSize, 0);
		topBar.updateTextSizes();
		// updateLayout(true) follows the size changes so each row is laid out with the new sizes.
		safeLockerItem.updateLayout(true);
		skinItem.updateLayout(true);
		setupItem.updateLayout(true);
		setupItemSecond.updateLayout(true);
		appManagerItem.updateLayout(true);
		aboutItem.updateLayout(true);
		commonItem.updateLayout(true);
		systemItem.updateLayout(true);
		defaultLauncherItem.updateLayout(true);
	}
	
    ConfirmDialog promptDialog;
	private void showPromptDialog() {
		// A new dialog is built only when none exists or the last one is no longer showing, so
		// repeated taps while it is open do not stack dialogs.
		if(promptDialog == null || !promptDialog.isShowing()){
			promptDialog = new ConfirmDialog(this);
			promptDialog.setTitleResource(R.string.tips);
			promptDialog.setMessageResource(R.string.setting_launcher_diag_msg);
			promptDialog.setButtonResource(R.string.setting_launcher_diag_btn);
			// Confirm and dismiss are handled by MainClearAction and MainCancelAction, each
			// holding this activity.
			promptDialog.setConfirmCallback(new MainClearAction(this));
			promptDialog.setDismissCallback(new MainCancelAction(this));
	        promptDialog.showDialog();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 没有首选桌面时重置默认桌面设置
		final ArrayList<ComponentName> preferredHomes = new ArrayList<ComponentName>();
        final ArrayList<IntentFilter> unusedFilters = new ArrayList<IntentFilter>();

        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        unusedFilters.add(homeFilter);
        // getPreferredActivities fills preferredHomes with the preferred activities recorded for
        // this package; only an empty result leads to the reset below, and a non-empty one does
        // nothing.
        getPackageManager().getPreferredActivities(unusedFilters, preferredHomes, getPackageName());
        if (preferredHomes.size() > 0){
		}else{
			AppManager.getInstance(this).resetHomePreference(this);
		}
	}
	
	@Override
	public void onClick(View view) {
		// cls, intent and event collect what each case picks; the shared steps after the switch
		// report and launch, so cases that act on their own leave cls null and event at -1.
		Class<?> cls = null;
		Intent intent = new Intent();
		int event = -1;
		switch(view.getId()){
		case R.id.setting_main_item_safelocker:
			// Event codes are passed to EventReporter as given; only positive ones are reported.
			event = 6001;
			cls = SettingSafeLocker.class;
			break;
		case R.id.setting_main_item_skin:
			cls = SettingSkin.class;
			break;
		case R.id.setting_main_item_common:
			cls = SettingCommon.class;
			break;
		case R.id.setting_main_item_system:
			cls = SettingSystem.class;
			break;
        case R.id.setting_main_item_default_launcher:

            // With a FlashlightConfig, system setting "default_launcher_model" is written as 0 and
            // a broadcast is sent instead of showing the prompt; writing Settings.System needs the
            // write-settings permission.
            if (ConfigManager.getInstance(getApplicationContext()).getConfig() instanceof FlashlightConfig) {
                Settings.System.putInt(getContentResolver(), "default_launcher_model", 0);
                sendBroadcast(new Intent("android.intent.action.LEWA_BIG_LAUNCHER"));
            } else {
                // Any other config asks for confirmation first through the prompt dialog.
                showPromptDialog();
            }
        	break;
		case R.id.setting_main_item_setup:
			event = 6015;
			cls = SetupWizard.class;
			// The wizard opens on the range from index 4 to 7, with the setup-wizard flag false.
			intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
			intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
			intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
			break;
		case R.id.setting_main_item_quick_lock:
			event = 6016;
			// Quick lock starts SetupWizard with no extras at all.
			cls = SetupWizard.class;
			break;
		case R.id.setting_main_item_app_manager:
			// App management opens a dialog through AppManager and starts nothing here.
			AppManager.getInstance(this).showShareDialog(this);
			break;
		case R.id.setting_main_item_about:
			event = 6020;
			// About is started with its own intent, so cls stays null; its event 6020 is still
			// reported below.
			Intent about = new Intent(this, AboutActivity.class);
			about.putExtra(AboutActivity.EXTRA_ICON, R.drawable.icon_launcher);
			about.putExtra(AboutActivity.EXTRA_NAME, getString(R.string.app_name));
			about.putExtra(AboutActivity.EXTRA_CHANNEL, getString(R.string.channel_id));
			about.putExtra(AboutActivity.EXTRA_PACKAGENAME, getPackageName());
			about.putExtra(AboutActivity.EXTRA_OVERSEAS, true);
			startActivity(about);
			break;
		}
		
		if (event>0){
			// Category 3 with the code as a decimal string, e.g. 6015 becomes "6015".
			EventReporter.report(this, 3, event+"");
		}
		
		if (cls!=null){
			// setClass keeps any extras the chosen case already put on intent.
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}	
}
