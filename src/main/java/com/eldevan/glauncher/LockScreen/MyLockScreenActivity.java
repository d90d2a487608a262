/*
 * Lock screen activity that shows the clock, weather, battery status and shortcuts, and turns an
 * upward swipe on the TouchListener into an unlock or into opening a pending call or message.
 * onCreate runs a fixed sequence: window flags, layout inflation, view lookup and sizing,
 * background choice (custom wallpaper, then theme, then default colours), guide animation, touch
 * and drawer callbacks, and finally receiver and observer registration. The static flags
 * hasPhoneCall, hasNewMessage and isSwipeAllowed are shared with TouchListener, which reads them
 * on each touch down. onResume starts worker threads, and onDestroy unregisters what
 * registerReceivers added and releases media and bitmap resources.
 */
package com.eldevan.glauncher.LockScreen;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.wallpaper.WallpaperLoader;
import com.eldevan.glauncher.mms.ConversationList;
import com.eldevan.glauncher.phone.PhoneMain;
import com.eldevan.glauncher.service.InitializeService;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.subactivity.MyFlashlight;
import com.eldevan.glauncher.theme.PluginTheme;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.glauncher.tool.DateTextFormatter;
import com.eldevan.glauncher.weather.WeatherView;
import com.eldevan.plugin.model.PluginInfo;

public class MyLockScreenActivity extends BaseActivity
		implements android.view.View.OnClickListener {

	/**
	 * Selects the case in updateStatusText; any value other than 1 to 5 falls to the default
	 * normal text.
	 */
	static int batteryStatus = 0;
	/** Current battery level percentage */
	static int batteryLevel = 0;
	/** Intent extra marking an activity started from the lock screen */
	public static String FROM_LOCKSCREEN_EXTRA = "from_lockscreen";
	static boolean isPaused = false;
	static boolean isSpecialDisplay = false;
	static boolean isVisible = false;
	static boolean isDestroyed = false;
	static boolean isDefaultEnabled = true;
	public static boolean isSpecialMode = false;
	/** Flag indicating a phone call is pending */
	static boolean hasPhoneCall = false;
	/**
	 * TouchListener reads this on touch down. If this flag, hasPhoneCall or hasNewMessage is set,
	 * a swipe can unlock; if all three are false, the swipe is not accepted.
	 */
	static boolean isSwipeAllowed = false;
	/** Flag indicating a new SMS is pending */
	static boolean hasNewMessage = false;
	static boolean isEnabledFlag = false;
	/** Flag for whether text should be light or dark */
	static boolean useLightText = true;
	/** Timestamp of the last handled volume key press */
	public static long lastKeyTime = 0L;

	// State
	private String logTag = "MyLockScreenActivity";
	private AnimationDrawable frameAnimation = null;
	private DateTextFormatter toolHelper;
	private ImageView backgroundImage;
	Bitmap oldBitmap;

	// Theme system
	private ThemeManager themeManager;
	private PluginTheme themeConfig;
	private Resources themeResources;
	private PluginInfo themeItem;
	Bitmap backgroundBitmap;

	// Broadcast receiver tags
	final String REASON_KEY = "reason";
	final String HOMEKEY_REASON = "homekey";
	final String RECENT_APPS_REASON = "recentapps";

	// Animation
	private AnimationDrawable iconAnimation;
	private LayoutInflater layoutInflater;

	// Timer and alarm
	long timeoutSeconds = 6L;
	/**
	 * Created by playAlarm and stopped and released in onDestroy.
	 */
	private MediaPlayer alarmPlayer = null;

	// Hint text
	String hintLeft = " ";
	String hintRight = " ";

	// UI Elements - main views
	ImageView leftIcon;
	ImageView rightIcon;
	private TouchListener touchListener;
	WeatherView weatherView;
	SettingsPrefs appSettings;
	MultiDirectionSlidingDrawer slidingDrawer;

	// UI Elements - top section
	TextView timeText;
	TextView dateText;
	private LinearLayout topLayout;
	LinearLayout weatherLayout;
	LinearLayout callLayout;
	LinearLayout smsLayout;
	LinearLayout alarmLayout;
	LinearLayout missedCallLayout;
	TextView countdownText;
	private TextView statusText;

	// UI Elements - slide panels
	TextView hintText;

	// UI Elements - icons and labels
	private ImageView sosIcon;
	ImageView animatedIcon;
	private ImageView lockIcon;
	TextView label1Text;
	TextView label2Text;
	TextView label3Text;

	// UI Elements - panels
	LinearLayout leftPanel;
	LinearLayout centerPanel;
	LinearLayout rightPanel;
	LinearLayout bottomPanel;
	LinearLayout phoneLayout;
	private LinearLayout messageLayout;
	private LinearLayout shortcutLayout;

	// UI Elements - SOS cancel
	private RelativeLayout sosLayout;
	TextView sosText;

	// UI Elements - camera
	RelativeLayout cameraLayout;
	ImageView cameraIcon;
	ImageView flashIcon;

	// UI Elements - text
	TextView unlockText;
	TextView subText;

	// Receivers and handlers
	private BroadcastReceiver screenReceiver;
	private BroadcastReceiver batteryReceiver;
	private SettingChangeObserver smsObserver;
	private ContentChangeObserver callLogObserver;
	LockScreenHandler weatherCallback;

	// Layout params
	LinearLayout.LayoutParams topParams = null;
	LinearLayout.LayoutParams iconParams = null;
	FrameLayout.LayoutParams frameParams = null;

	// Icon sizing
	int iconWidth = 0;
	int iconHeight = 0;

	/**
	 * The receivers and the handler are built here, before onCreate, but only registered by
	 * registerReceivers. An activity that finishes early in onCreate therefore holds them
	 * unregistered.
	 */
	public MyLockScreenActivity() {
		weatherCallback = new LockScreenHandler(this);
		screenReceiver = new FinishReceiver(this);
		batteryReceiver = new BatteryReceiver(this);
	}

	/**
	 * Must run after setContentView, because every lookup targets the lock_screen_main2 layout.
	 * layoutDimensions needs weatherLayout, sosIcon, leftIcon and rightIcon to be found first, so
	 * it is called near the end.
	 */
	private void initViews() {
		// Setup main layout
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.main_layout);
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The main layout height is the display height minus the navigation bar height, leaving
		// room for the bar. For example, 1920 - 144 = 1776 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				display.getHeight() - CellManager.getInstance(getApplicationContext()).getNavBarHeight(this));
		layoutParams.gravity = 80;
		mainLayout.setLayoutParams(layoutParams);

		// Main components
		weatherView = (WeatherView) findViewById(R.id.weather_view);
		slidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.sleding_drawer);
		timeText = (TextView) findViewById(R.id.text_time);
		dateText = (TextView) findViewById(R.id.text_date);
		missedCallLayout = (LinearLayout) findViewById(R.id.layout_missedcall);
		missedCallLayout.setOnClickListener(this);
		smsLayout = (LinearLayout) findViewById(R.id.layout_message);
		alarmLayout = (LinearLayout) findViewById(R.id.layout_alarm);
		callLayout = (LinearLayout) findViewById(R.id.layout_phone);
		topLayout = (LinearLayout) findViewById(R.id.layout_top);
		weatherLayout = (LinearLayout) findViewById(R.id.layout_weather);
		countdownText = (TextView) findViewById(R.id.text_countdown);
		// The countdown starts at 5, and the volume-unlock hint below is formatted with the same
		// value 5; change both together.
		countdownText.setText(String.valueOf(5));
		sosLayout = (RelativeLayout) findViewById(R.id.layout_sos);
		shortcutLayout = (LinearLayout) findViewById(R.id.layout_shortcut);
		sosText = (TextView) findViewById(R.id.text_sos);
		sosIcon = (ImageView) findViewById(R.id.icon_sos);
		leftIcon = (ImageView) findViewById(R.id.icon_left);
		rightIcon = (ImageView) findViewById(R.id.icon_right);
		animatedIcon = (ImageView) findViewById(R.id.icon_animation);
		lockIcon = (ImageView) findViewById(R.id.icon_lock);
		label1Text = (TextView) findViewById(R.id.text_label1);
		label2Text = (TextView) findViewById(R.id.text_label2);
		label3Text = (TextView) findViewById(R.id.text_label3);
		statusText = (TextView) findViewById(R.id.text_status);
		phoneLayout = (LinearLayout) findViewById(R.id.layout_left);
		messageLayout = (LinearLayout) findViewById(R.id.layout_center);
		cameraLayout = (RelativeLayout) findViewById(R.id.layout_camera);
		cameraIcon = (ImageView) findViewById(R.id.icon_camera);
		flashIcon = (ImageView) findViewById(R.id.icon_flash);
		hintText = (TextView) findViewById(R.id.text_hint);
		hintText.setText(String.format(getString(R.string.unlock_with_volumn), Integer.valueOf(5)));
		unlockText = (TextView) findViewById(R.id.text_unlock);
		subText = (TextView) findViewById(R.id.text_sub);

		// Panels and touch listeners
		leftPanel = (LinearLayout) findViewById(R.id.left_layout);
		// Each of the three panels gets its own SlideTouchListener instance; bottomPanel is wired
		// separately in refreshLockState.
		leftPanel.setOnTouchListener(new SlideTouchListener(this));
		centerPanel = (LinearLayout) findViewById(R.id.middle_layout);
		centerPanel.setOnTouchListener(new SlideTouchListener(this));
		rightPanel = (LinearLayout) findViewById(R.id.right_layout);
		rightPanel.setOnTouchListener(new SlideTouchListener(this));
		bottomPanel = (LinearLayout) findViewById(R.id.bottom_layout);

		layoutDimensions();
		// Assigned here so that applyBackground can set its background before initTouchListener
		// looks it up again and installs the callbacks.
		touchListener = (TouchListener) findViewById(R.id.touchListener);

		// Set text colors based on look and feel
		updateColorsForMode();
	}

	private void startBackgroundTask() {
		new Thread(new SosCheckTask(this)).start();
	}

	/**
	 * Apply background to touch listener view, checking the custom wallpaper first,
	 * with fallback to the theme background
	 */
	private void applyBackground() {
		// Returns null when no wallpaper path is saved. A saved path whose drawable fails to load,
		// as well as a missing path, falls through to the theme background.
		String wallpaperPath = WallpaperLoader.readPreference(
				MyLockScreenActivity.this, WallpaperLoader.newPathKey);
		Drawable backgroundDrawable;

		if (wallpaperPath != null) {
			WallpaperLoader wallpaperLoader = new WallpaperLoader();
			backgroundDrawable = wallpaperLoader.getWallpaper(this);
			if (null != backgroundDrawable) {
				touchListener.setBackgroundDrawable(backgroundDrawable);
			} else {
				applyThemeBackground();
			}
		} else {
			applyThemeBackground();
		}
	}

	/**
	 * Apply theme lock screen background, falling back to the default colors
	 */
	private void applyThemeBackground() {
		// Any exception, and also OutOfMemoryError, while loading the theme falls back to
		// applyTextColors, as does a theme without lock background or plugin info. In every
		// failure case the default background and colours are used.
		try {
			themeManager = ThemeManager.getInstance(getApplicationContext());
			themeConfig = themeManager.getTheme();
			themeItem = themeManager.getPluginInfo();

			if (themeManager.isLockScreenBackgroundEnabled()) {
				if (themeItem != null) {
					// themeResources comes from the plugin's own context, while the drawable
					// itself is fetched through themeManager.
					themeResources = themeItem.getContext().getResources();
					Drawable background = themeManager
							.getLockScreenBackground();
					touchListener.setBackgroundDrawable(background);
				} else {
					applyTextColors();
				}
			} else {
				applyTextColors();
			}
		} catch (Exception e) {
			applyTextColors();
		} catch (OutOfMemoryError e) {
			applyTextColors();
		}
	}

	/**
	 * Apply text colors and backgrounds based on lockscreen look and feel (light/dark variants)
	 */
	private void applyTextColors() {
		// Both branches set the same touchListener background. They differ only in the unlock
		// icon, the two label colours and the flag passed to the weather view.
		if (useLightText) { // Light regular screen
			if (weatherView != null) {
				weatherView.applyTextColor(useLightText);
			}
			lockIcon.setBackgroundResource(R.drawable.ls_top_btn_unlock_s);
			label1Text.setTextColor(getResources().getColor(R.color.ls_app_hint_text));
			label3Text.setTextColor(getResources().getColor(R.color.ls_app_hint_text));
			touchListener.setBackgroundResource(R.drawable.ls_notifications_tab4_bg);
			updateStatusColor();
		} else { // Dark regular screen
			if (weatherView != null) {
				weatherView.applyTextColor(useLightText);
			}
			lockIcon.setBackgroundResource(R.drawable.ls_top_btn_unlock_n_black);
			label1Text.setTextColor(getResources().getColor(R.color.ls_app_hint_text_black));
			label3Text.setTextColor(getResources().getColor(R.color.ls_app_hint_text_black));
			touchListener.setBackgroundResource(R.drawable.ls_notifications_tab4_bg);
			updateStatusColor();
		}
	}

	/**
	 * Update status text color based on current look and feel
	 */
	private void updateStatusColor() {
		// Light mode uses ls_status_text; dark mode reuses the dark hint colour of the labels.
		statusText.setTextColor(useLightText ? getResources().getColor(R.color.ls_status_text) : getResources()
				.getColor(R.color.ls_app_hint_text_black));
	}

	/**
	 * Update text colors based on current look and feel (Light or Dark)
	 */
	final void updateColorsForMode() {
		// Only labels 1 and 3 follow the light/dark mode; label2Text keeps its layout colour.
		label1Text.setTextColor(useLightText ? getResources().getColor(R.color.ls_app_hint_text) : getResources()
				.getColor(R.color.ls_app_hint_text_black));
		label3Text.setTextColor(useLightText ? getResources().getColor(R.color.ls_app_hint_text) : getResources()
				.getColor(R.color.ls_app_hint_text_black));
		weatherLayout.setBackgroundResource(useLightText ? R.drawable.ls_top_clock_bg_white
				: R.drawable.ls_top_clock_bg_black);
	}

	/**
	 * Scale the clock bar and icons to the screen size
	 */
	private void layoutDimensions() {
		WindowManager windowManager = (WindowManager)
				getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		/** The default designed base height is 960 */
		int height = (64 * display.getHeight()) / 960;
		topParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
		topParams.gravity = 17;
		weatherLayout.setLayoutParams(topParams);
		// This value is reused as both width and height for the SOS and side icons, e.g.
		// 135*1920/960 = 270 px. The SOS left margin scales with display width instead:
		// 30*1080/960 = 33 px after integer truncation.
		height = (135 * display.getHeight()) / 960;
		iconParams = new LinearLayout.LayoutParams(height, height);
		iconParams.leftMargin = (30 * display.getWidth()) / 960;
		sosIcon.setLayoutParams(iconParams);

		frameParams = new FrameLayout.LayoutParams(height, height);
		// These margins are fixed pixels that do not scale. leftIcon and rightIcon share this one
		// params object.
		frameParams.leftMargin = 12;
		frameParams.rightMargin = 7;
		leftIcon.setLayoutParams(frameParams);
		rightIcon.setLayoutParams(frameParams);
	}

	private void startIconAnimation() {
		// Start the swipe-up guide animation
		animatedIcon.setBackgroundResource(
				R.drawable.ls_gesturemenu_guidelines_top_14_animation);
		// The background must be assigned first. The cast requires the resource to inflate to an
		// AnimationDrawable, or a ClassCastException is thrown.
		iconAnimation = (AnimationDrawable) animatedIcon.getBackground();
		iconAnimation.start();
	}

	/**
	 * Initialize touch listener with callbacks for unlock, slide progress, and background changes
	 */
	private void initTouchListener() {
		// setCallbacks also reads the display and sets the swipe unlock threshold to a fifth of
		// its height (384 px on a 1920 px screen). TouchListener calls callback2 and callback3 on
		// every touch without null checks, so this must run before the view can receive touches.
		touchListener = (TouchListener) findViewById(R.id.touchListener);
		SlideResultListener unlockListener = new UnlockResultHandler(this);
		ButtonBackgroundListener bgListener = new BackgroundResetHandler(this);
		SwipeCallback swipeCallback = new SlideProgressHandler(this);
		touchListener.setCallbacks(unlockListener, bgListener, swipeCallback, this);
	}

	/**
	 * Open the phone app for a pending call or the message list for a pending SMS
	 */
	final void openPendingApp() {
		Intent appIntent;
		// A pending call takes priority over a pending message, and with neither flag set nothing
		// is launched. Calls are marked read before PhoneMain opens.
		if (hasPhoneCall) {
			markCallsRead();
			appIntent = new Intent();
			appIntent.setClass(MyLockScreenActivity.this, PhoneMain.class);
			appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(appIntent);
		} else {
			if (hasNewMessage) {
				appIntent = new Intent();
				appIntent.setClass(MyLockScreenActivity.this, ConversationList.class);
				appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(appIntent);
			}
		}
	}

	/**
	 * Setup drawer sliding listeners, SOS button, shortcut buttons, and message button
	 */
	private void setupDrawerListeners() {
		slidingDrawer.setOnDrawerOpenListener(new CountdownStarter(this));
		slidingDrawer.setOnDrawerCloseListener(new HintShower(this));
		slidingDrawer.setOnDrawerScrollListener(new SlideStateHandler(this));

		sosLayout.setOnClickListener(new CancelClickListener(this));
		shortcutLayout.setOnClickListener(new CallClickListener(this));
		messageLayout.setOnClickListener(new SetupClickListener(this));
	}

	/**
	 * Register broadcast receivers for time, battery and SMS events, and SMS/call log observers
	 */
	private void registerReceivers() {
		// screenReceiver gets one filter carrying the time, battery, system-dialog, finish_sos and
		// SMS actions. batteryReceiver has its own battery-only filter, so battery broadcasts
		// reach both receivers.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction("finish_sos");
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(screenReceiver, filter);
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		// The observers are kept in fields so onDestroy can unregister them. Both are registered
		// with descendants included, so a change anywhere under the SMS or call-log URI notifies
		// them.
		callLogObserver = new ContentChangeObserver(this, null);
		smsObserver = new SettingChangeObserver(this, null);
		ContentResolver resolver = getContentResolver();
		Uri smsUri = Uri.parse("content://sms/");
		Uri callLogUri = CallLog.Calls.CONTENT_URI;
		resolver.registerContentObserver(smsUri, true, smsObserver);
		resolver.registerContentObserver(callLogUri, true, callLogObserver);
	}

	// Broadcast handlers and utility methods

	/**
	 * Vibrate device for 80ms
	 */
	final void vibrate2() {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(80L);
	}

	/**
	 * Play alarm sound if the ringer is in normal mode
	 */
	final void playAlarm() {
		// MediaPlayer.create returns null when the player cannot be created, and that skips
		// playback. The sound also plays only when getRingerMode() equals 2.
		alarmPlayer = MediaPlayer.create(this, R.raw.alarm_set);
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (alarmPlayer != null && 2 == audioManager.getRingerMode()) {
			try {
				alarmPlayer.setVolume(audioManager.getStreamVolume(3), audioManager.getStreamVolume(3));
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			alarmPlayer.start();
		}
	}

	/**
	 * Update status text based on the current battery state
	 */
	final void updateStatusText() {
		// The cases are keyed on batteryStatus; battery text appears only in cases 2 and 4, and
		// at 15% or less the text turns a warning colour.
		switch (batteryStatus) {
		case 1:
			statusText.setText(getString(R.string.normal));
			updateStatusColor();
			break;
		case 2:
			if (batteryLevel == 100) {
				statusText.setText(getString(R.string.battery_full));
				updateStatusColor();
			} else {
				// For example, status 2 at 10% shows the charge string plus "10%" in
				// ls_battery_text, while at 40% the same text takes the mode colour from
				// updateStatusColor.
				if (batteryLevel <= 15) {
					statusText.setText(((new StringBuilder(
							String.valueOf(getString(R.string.chargebattery)))).append(
							String.valueOf(batteryLevel))).append("%")
							.toString());
					statusText.setTextColor(getResources().getColor(R.color.ls_battery_text));
				} else { // battery level is > 15
					statusText.setText(((new StringBuilder(
							String.valueOf(getString(R.string.chargebattery)))).append(
							String.valueOf(batteryLevel))).append("%")
							.toString());
					updateStatusColor();
				}
			}
			break;
		case 3:
			statusText.setText(getString(R.string.normal));
			updateStatusColor();
			break;
		case 4:
			// For example, status 4 at 12% shows the not-charging string plus "12%" in
			// ls_charge_text; above 15% the normal text is shown instead.
			if (batteryLevel <= 15) {
				statusText.setTextColor(getResources().getColor(R.color.ls_charge_text));
				statusText.setText(((new StringBuilder(
						String.valueOf(getString(R.string.not_chargebattery)))).append(
						String.valueOf(batteryLevel))).append("%")
						.toString());
			} else {
				statusText.setText(getString(R.string.normal));
				updateStatusColor();
			}
			break;
		case 5:
			statusText.setText(getString(R.string.battery_full));
			updateStatusColor();
			break;
		default:
			statusText.setText(getString(R.string.normal));
			updateStatusColor();
			break;
		}

	}

	/**
	 * Mark call log as read
	 */
	void markCallsRead() {
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NEW, "0");
		// Only rows whose new column is 1 are updated, so entries already marked read are left
		// alone. Selection args are null because the clause has no placeholders.
		resolver.update(CallLog.Calls.CONTENT_URI, values, "new=1", null);
	}

	public boolean isBootReasonOne(Context context) {
		try {
			// Returns true only when sys.boot.reason reads exactly 1. A missing setting defaults
			// to 0, and any exception yields false.
			return 1 == Settings.System.getInt(context.getContentResolver(), "sys.boot.reason", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Refresh lockscreen state variables and update UI elements
	 */
	void refreshLockState() {
		// The bottom panel accepts slide touches only while the right panel is INVISIBLE; VISIBLE
		// or GONE removes its listener. A new info-loading thread is started on every call.
		if (rightPanel.getVisibility() == View.INVISIBLE) {
			bottomPanel.setOnTouchListener(new SlideTouchListener(this));
		} else {
			bottomPanel.setOnTouchListener(null);
		}
		new Thread(new LoadInfoTask(this)).start();
	};

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// The value from getRetryCount chooses what the volume keys do. MODE_THREE returns false
		// without calling super, so no key event of any kind is dispatched to this activity's
		// views.
		int voiceMode = appSettings.getRetryCount();
		if (voiceMode == SettingsPrefs.MODE_THREE) {
			return false;
		} else {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) || (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
				// Within 5000 ms of the last handled press, volume keys are consumed with no
				// action. For example, presses at t=0 and t=3000 ms act only once.
				if (lastKeyTime != 0 && System.currentTimeMillis() - lastKeyTime < 5000) {
					return true;
				}
				// This branch sets lastKeyTime when it speaks the time, so the 5000 ms check above
				// also debounces the spoken time.
				if (voiceMode == SettingsPrefs.DEFAULT_RETRY_COUNT) {
					// The time is spoken only when both settings checks pass. The broadcast
					// carries now_time followed by the date text, and the key is consumed whether
					// or not anything is spoken.
					if (appSettings.isSmsEnabled()) {
						if (appSettings.isRingerNormal()) {
							if (lastKeyTime == 0 || System.currentTimeMillis() - lastKeyTime > 5000) {
								Intent intent = new Intent();
								intent.setAction(InitializeService.speakStartAction);
								intent.putExtra(InitializeService.extraMessage, new StringBuilder(String.valueOf(getResources().getString(R.string.now_time))).append(toolHelper.getDateText(0)).toString());
								sendBroadcast(intent);
								lastKeyTime = System.currentTimeMillis();
							}
						}
					}
					return true;
				} else if (voiceMode == SettingsPrefs.MODE_ONE) {
					// flashlight
					lastKeyTime = System.currentTimeMillis();
					Intent intent = new Intent();
					intent.setClass(this, MyFlashlight.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra(FROM_LOCKSCREEN_EXTRA, true);
					startActivity(intent);
					return true;
				} else if (voiceMode == SettingsPrefs.MODE_FOUR) {
					lastKeyTime = System.currentTimeMillis();
					AppManager.getInstance(this).openCamera();
					return true;
				} else if (voiceMode == SettingsPrefs.MODE_TWO) {
					lastKeyTime = System.currentTimeMillis();
					AppManager.getInstance(getApplicationContext()).launchOrDownload(this, AppManager.calculatorPackage);
				}
			}
			// Non-volume keys, and volume keys in modes that match no branch, take the normal
			// dispatch path.
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Empty override, so the back key does not close the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * missedCallLayout registers this activity as its click listener, so taps there reach this
	 * empty handler.
	 */
	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the boot-reason setting is 1, the activity finishes before any view or receiver
		// setup. This is why onDestroy tolerates receivers that were never registered.
		if (isBootReasonOne(this)) {
			finish();
		} else {
			String brandName = Build.MODEL.toLowerCase();
			String manufacturer = Build.MANUFACTURER.toLowerCase();
			// The first window flag is set only when both the model and manufacturer strings lack
			// the listed substrings. The two flags added after it apply on every device and are
			// cleared in onDestroy.
			if (!brandName.contains("huawei") && !brandName.contains("7562")
					&& !manufacturer.contains("huawei")
					&& !manufacturer.contains("samsung")) {
				getWindow().setFlags(0x80000000, 0x80000000);
			}
			getWindow().addFlags(0x80000);
			getWindow().addFlags(0x400000);
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			isVisible = true;
			toolHelper = new DateTextFormatter(this);
			// setContentView must come before initViews. appSettings must be set before
			// dispatchKeyEvent runs, because that method reads it without a null check.
			setContentView(R.layout.lock_screen_main2);
			appSettings = SettingsPrefs.getInstance(this);
			initViews();

			// Setup weather view
			if (weatherView != null) {
				weatherView.setMessageActive(true);
				weatherView.refreshTheme(true);
				weatherView.refreshText();
				weatherView.updateMessage();
				weatherView.clearBadge();
				// Apply look and feel for message background and text
				weatherView.setMessageBackground(useLightText ? R.drawable.msg_bg_white : R.drawable.msg_bg_black);
				weatherView.setMessageHighlighted(useLightText);

				weatherView.updateMessageLayout(72, 0, true);
				weatherView.applyLayoutParams();
			}

			// applyBackground needs touchListener and the label views found in initViews, so it
			// cannot move above that call.
			applyBackground();
			startIconAnimation();
			initTouchListener();
			setupDrawerListeners();
			registerReceivers();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Clean up toolHelper
		if (toolHelper != null) {
			toolHelper = null;
		}
		
		// Clean up frameAnimation
		if (frameAnimation != null) {
			frameAnimation = null;
		}
		
		// Clean up backgroundImage
		if (backgroundImage != null) {
			backgroundImage = null;
		}
		
		// Clean up oldBitmap
		if (oldBitmap != null) {
			// Recycling before dropping the reference releases the bitmap's pixel memory at once
			// rather than waiting for garbage collection.
			oldBitmap.recycle();
			oldBitmap = null;
		}
		
		// The two broadcast receivers and the two content observers registered in
		// registerReceivers are unregistered here.
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		if (callLogObserver != null) {
			getContentResolver().unregisterContentObserver(callLogObserver);
		}
		try {
			unregisterReceiver(screenReceiver);
			unregisterReceiver(batteryReceiver);
		} catch (IllegalArgumentException e) {
			// Receivers are not registered when onCreate finished early
		}
		
		// Release alarmPlayer
		if (alarmPlayer != null) {
			// stop() can throw IllegalStateException for a player in the wrong state. The catch
			// lets onDestroy continue to the window-flag cleanup below.
			try {
				alarmPlayer.stop();
				alarmPlayer.release();
				alarmPlayer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		isDestroyed = false;
		// Clears the two flags added unconditionally in onCreate; the first, conditional flag is
		// not cleared here.
		getWindow().clearFlags(0x80000);
		getWindow().clearFlags(0x400000);
	}

	/**
	 * Volume keys are consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				return true;

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new SOS-check thread and, through refreshLockState, a new
		// info-loading thread.
		startBackgroundTask();
		refreshLockState();
	}
}
