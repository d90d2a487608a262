/*
 * Reacts to phone broadcasts by broadcasting a caller message and by drawing a full-screen or
 * half-screen call window over other apps. onReceive first checks launcher settings. With cover
 * mode off it only sends speech start and stop broadcasts. Otherwise it builds both overlay views
 * once, through initCallView and initDialView, and updates them for outgoing, ringing, off-hook
 * and idle states. Views, flags and the window manager sit in static fields shared with the click
 * listeners and the removal runnables, which detach windows one second later. lastCallState
 * filters repeated states, and ringCount lets each call add its window only once.
 */
package com.eldevan.glauncher.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;
import com.eldevan.account.tool.ImageUtil;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.CalendarConfig;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.config.LauncherConfig;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.subactivity.PhoneUtils;
import com.eldevan.glauncher.tool.DeviceUtils;
import com.eldevan.glauncher.tool.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class PhoneReceiver extends BroadcastReceiver {
	private FontManager layoutHelper;
	private static TelephonyManager telephonyManager;

	/**
	 * Filled by reflection in acquireTelephony and endCall. It stays null if that reflection
	 * fails.
	 */
	private static ITelephony telephonyService;
	/**
	 * These are static so they outlive a single receiver instance and can be reached by the
	 * listeners and removal runnables.
	 */
	static WindowManager windowManager;
	static View dialView;
	static View callView;
	private static Button answerButton;
	private static Button hangupButton;
	static RelativeLayout incomingLayout;
	private static RelativeLayout dismissLayout;
	private static RelativeLayout speakerLayout;
	private static ImageView speakerIcon;
	private static TextView speakerLabel;
	private static ImageView avatarView;
	private static ImageView avatarFrame;
	private static TextView nameText;
	private static TextView dialStatusText;
	private static TextView dialTitleText;
	private static TextView dialCloseButton;
	static TextView statusText;
	private static Chronometer callTimer;
	private static WindowManager.LayoutParams callLayoutParams;
	static WindowManager.LayoutParams dialLayoutParams;
	private static LinearLayout infoLayout;
	private static TextView nameView;
	private static TextView statusLabel;
	private static TextView durationLabel;
	private static FloatWindowClickListener clickHandler;
	/**
	 * Raw number from the last outgoing or ringing intent. sendCallerInfo uses it in place of the
	 * unknown-number text.
	 */
	private static String currentNumber;
	/**
	 * Number with every "+86" removed, set by showCaller and read by loadContactPhoto.
	 */
	private static String formattedNumber;
	/**
	 * Set on outgoing and ringing, cleared by the removal runnables. Gates timer handling and all
	 * window adding and removal in onReceive.
	 */
	static boolean viewActive = false;
	/**
	 * Armed at the start of each call so the off-hook branch starts the chronometer only once.
	 * Cleared once the timer starts or the call goes idle.
	 */
	private static boolean timerArmed = false;
	/**
	 * Cleared after simulateHeadsetHook sends its broadcasts without error, and set back to true
	 * by resetCallUi.
	 */
	static boolean mediaReady = true;
	static boolean ringerSilenced = false;
	/**
	 * Last call state acted on. onReceive ignores any broadcast whose state equals it, so repeated
	 * broadcasts for the same state change nothing.
	 */
	private static int lastCallState = 0;

	/**
	 * Zero means no window has been added for the current call. The first non-idle state adds a
	 * window and increments it, and a later idle resets it.
	 */
	private static int ringCount = 0;

	/**
	 * Used only on the cover-off path. Idle and off-hook both send the stop broadcast, and ringing
	 * sends nothing here because loadIncomingNumber has already sent the caller message.
	 */
	private void handleCallState(int state) {
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
		case TelephonyManager.CALL_STATE_OFFHOOK:
			broadcastCallIdle();
			break;
		default:
			// nothing to do here
			break;
		}
	}

	/**
	 * On API 16 and up it sends one MEDIA_BUTTON broadcast. Below that it sends a HEADSET_PLUG
	 * broadcast with state 1, then two MEDIA_BUTTON key events that differ only in their first
	 * constructor argument, then HEADSET_PLUG with state 0. Every broadcast is ordered and
	 * requires CALL_PRIVILEGED. The method is synchronized on the class, so concurrent callers
	 * send their sequences one after another.
	 */
	public synchronized static void simulateHeadsetHook(Context appctx) {
		try {
			if (Build.VERSION.SDK_INT >= 16) {
				Intent localIntent2 = new Intent("android.intent.action.MEDIA_BUTTON");
				KeyEvent localKeyEvent2 = new KeyEvent(1, 79);
				localIntent2.putExtra("android.intent.extra.KEY_EVENT", localKeyEvent2);
				appctx.sendOrderedBroadcast(localIntent2, "android.permission.CALL_PRIVILEGED");
			} else {
				Intent localIntent1 = new Intent("android.intent.action.HEADSET_PLUG");
				localIntent1.addFlags(1073741824);
				localIntent1.putExtra("state", 1);
				localIntent1.putExtra("microphone", 1);
				localIntent1.putExtra("name", "Headset");
				appctx.sendOrderedBroadcast(localIntent1, "android.permission.CALL_PRIVILEGED");
				Intent localIntent2 = new Intent("android.intent.action.MEDIA_BUTTON");
				KeyEvent localKeyEvent2 = new KeyEvent(0, 79);
				localIntent2.putExtra("android.intent.extra.KEY_EVENT", localKeyEvent2);
				appctx.sendOrderedBroadcast(localIntent2, "android.permission.CALL_PRIVILEGED");
				Intent localIntent3 = new Intent("android.intent.action.MEDIA_BUTTON");
				KeyEvent localKeyEvent3 = new KeyEvent(1, 79);
				localIntent3.putExtra("android.intent.extra.KEY_EVENT", localKeyEvent3);
				appctx.sendOrderedBroadcast(localIntent3, "android.permission.CALL_PRIVILEGED");
				Intent localIntent4 = new Intent("android.intent.action.HEADSET_PLUG");
				localIntent4.addFlags(1073741824);
				localIntent4.putExtra("state", 0);
				localIntent4.putExtra("microphone", 1);
				localIntent4.putExtra("name", "Headset");
				appctx.sendOrderedBroadcast(localIntent4, "android.permission.CALL_PRIVILEGED");
			}
			// Reached only if every broadcast above was sent without an exception.
			mediaReady = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the name equals the unknown-number text, the raw incoming number, if known, is announced
	 * instead. The message is the name followed by the isphoning string.
	 */
	private void sendCallerInfo(String info) {
		if (PhoneReceiver.currentNumber != null && info.equalsIgnoreCase(appContext.getString(R.string.unknow_number))) {
			info = PhoneReceiver.currentNumber;
		}
		Intent intent = new Intent();
		intent.setAction(InitializeService.speakStartAction);
		intent.putExtra(InitializeService.extraIncoming, true);
		// The message is the name followed by the isphoning string. For example, an unknown caller
		// with currentNumber "5550100" gives "5550100" plus that string.
		intent.putExtra(InitializeService.extraMessage, new StringBuilder(String.valueOf(info)).append(appContext.getString(R.string.isphoning)).toString());
		appContext.sendBroadcast(intent);
	}

	/**
	 * Sends the speech-stop action with no extras. onReceive sends it for idle and off-hook
	 * states.
	 */
	final void broadcastCallIdle() {
		Intent intent = new Intent();
		intent.setAction(InitializeService.speakStopAction);
		appContext.sendBroadcast(intent);
	}

	/**
	 * Reads the ringing number from the stored intent, removes every "+86" occurrence (for example
	 * "+8613900000000" becomes "13900000000") and uses the contact name, or the bare number when
	 * there is no contact, as the caller message. A missing extra sends nothing.
	 */
	private void loadIncomingNumber() {
		String number = intentRef.get().getStringExtra("incoming_number");
		if (number == null) {
			return;
		}
		number = number.replace("+86", "");
		String s = PhoneUtils.getContactNameByNumber(appContext, number);
		if (s == null) {
			s = number;
		}
		sendCallerInfo(s);
	}

	private void recycleAvatar() {
		// The field is non-null only when loadContactPhoto could not round the photo and displayed
		// the original. Rounded photos are not tracked here.
		if ((avatarBitmap) != null) {
			avatarBitmap.recycle();// 释放掉没有显示的bitmap
			avatarBitmap = null;
		}
		avatarView.setImageBitmap(null);
	}

	/**
	 * Runs when a call goes idle. It turns the speakerphone off and sets the ringer mode: silent
	 * is kept only when ringerSilenced is false, vibrate is kept, and every other case, including
	 * silent with ringerSilenced true, becomes normal. It then returns audio to normal mode,
	 * restores the speaker and incoming controls to their idle look, and resets mediaReady and
	 * ringerSilenced for the next call.
	 */
	private void resetCallUi() {
		AudioManager audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
		audioManager.setSpeakerphoneOn(false);// 关掉扬声器
		// 原始状态是否是静音模式
		if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) && (!ringerSilenced)) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		} else {
			// 恢复铃声状态
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		audioManager.setMode(AudioManager.MODE_NORMAL);
		PhoneReceiver.speakerIcon.setBackgroundResource(R.drawable.speaker2);
		PhoneReceiver.speakerLabel.setText(appContext.getString(R.string.call_speaker));
		PhoneReceiver.speakerLabel.setTextColor(appContext.getResources().getColor(R.color.WHITE));
		PhoneReceiver.speakerLayout.setBackgroundResource(R.drawable.top_bar_bg);
		PhoneReceiver.incomingLayout.setBackgroundResource(R.drawable.top_bar_bg);
		PhoneReceiver.statusText.setText(appContext.getString(2131362893));
		mediaReady = true;
		ringerSilenced = false;
	}

	private void loadContactPhoto() {
		// The radius is half the bitmap height, so a square photo becomes a circle, for example
		// radius 48 for a 96-pixel photo. After successful rounding the source is recycled and the
		// field nulled, so recycleAvatar never recycles the bitmap being shown.
		avatarBitmap = ContactManager.getPhotoByNumber(appContext, formattedNumber, true);
		if (avatarBitmap != null) {
			Bitmap roundedCorner = ImageUtil.toRoundCorner(avatarBitmap, avatarBitmap.getHeight() / 2);
			if (roundedCorner != null) {
				avatarBitmap.recycle();// 释放掉没有圆角之前的图片
				avatarBitmap = null;
			}else{
				roundedCorner = avatarBitmap;
			}
			avatarView.setImageBitmap(roundedCorner);
			avatarView.setVisibility(View.VISIBLE);
			avatarFrame.setVisibility(View.VISIBLE);
		} else {
			avatarView.setVisibility(View.GONE);
			avatarFrame.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the caller fields of both views and returns the name for the caller message. A null
	 * number shows the unknown-number text and the success text, and returns early without
	 * touching formattedNumber, the background or the photo. Otherwise the "+86"-stripped number
	 * is looked up. With no contact, the dial view shows the number and the unknown text is
	 * returned. The letter-icon background is then chosen from the returned name, which may be
	 * that unknown text.
	 */
	String showCaller(String number) {
		String contactName = null;
		if (number == null) {
			PhoneReceiver.nameView.setText(appContext.getString(R.string.unknow_number));
			PhoneReceiver.statusLabel.setVisibility(View.VISIBLE);
			PhoneReceiver.statusLabel.setText(appContext.getString(R.string.success));
			nameText.setText(appContext.getString(R.string.success));
			return appContext.getString(R.string.unknow_number);
		}
		formattedNumber = number.replace("+86", "");
		contactName = PhoneUtils.getContactNameByNumber(appContext, formattedNumber);
		if (contactName == null) {
			contactName = appContext.getString(R.string.unknow_number);// 未知号码
			nameText.setText(formattedNumber);
		} else {
			nameText.setText(contactName);
		}
		PhoneReceiver.statusLabel.setVisibility(View.VISIBLE);
		PhoneReceiver.statusLabel.setText(formattedNumber);
		PhoneReceiver.infoLayout.setBackgroundResource(ContactManager.getLetterIconIdByName(appContext, contactName));
		loadContactPhoto();
		return contactName;

	}

	/**
	 * Lazily creates and caches the system services, the full-screen layout params and the
	 * inflated call view. Later calls reuse them. The listeners are built with this, so they keep
	 * referring to the receiver instance that first inflated the view.
	 */
	void initCallView() {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) contextRef.get().getSystemService(Context.TELEPHONY_SERVICE);
		}
		if (windowManager == null) {
			windowManager = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);
		}
		if (callLayoutParams == null) {
			callLayoutParams = new WindowManager.LayoutParams();
			callLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			// Not focusable, so the overlay takes no key input; not touch-modal, so touches
			// outside it go to the windows behind.
			callLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			callLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			callLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		}
		if (callView == null) {
			callView = ((LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.call_view, null);
			answerButton = (Button) callView.findViewById(R.id.phone_button_pickup);
			incomingLayout = (RelativeLayout) callView.findViewById(R.id.incoming_action);
			statusText = (TextView) callView.findViewById(R.id.incoming);
			hangupButton = (Button) callView.findViewById(R.id.phone_button_hangup);
			avatarView = (ImageView) callView.findViewById(R.id.pixSummary);
			avatarView.setLayoutParams(LayoutSizer.getInstance(appContext).getFrameParams());
			avatarFrame = (ImageView) callView.findViewById(R.id.pixBevel);
			avatarFrame.setLayoutParams(LayoutSizer.getInstance(appContext).getFrameParams());
			speakerIcon = (ImageView) callView.findViewById(R.id.speaker_image);
			speakerLabel = (TextView) callView.findViewById(R.id.text_speaker);
			infoLayout = (LinearLayout) callView.findViewById(R.id.summary);
			nameView = (TextView) callView.findViewById(R.id.name);
			durationLabel = (TextView) callView.findViewById(R.id.duration);
			statusLabel = (TextView) callView.findViewById(R.id.status);
			callTimer = (Chronometer) callView.findViewById(R.id.callTimer);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			clickHandler = new FloatWindowClickListener(this);
			answerButton.setOnClickListener(clickHandler);
			hangupButton.setOnClickListener(clickHandler);
			dismissLayout = (RelativeLayout) callView.findViewById(R.id.dismiss_action);
			dismissLayout.setOnClickListener(new DismissClickListener(this));
			incomingLayout.setOnClickListener(new SilentModeClickListener(this));
			speakerLayout = (RelativeLayout) callView.findViewById(R.id.speaker_action);
			speakerLayout.setOnClickListener(new HangUpClickListener(this));
		}
	}

	/**
	 * Like initCallView, but for the half-screen dial window. Its params are built once from the
	 * display size at that moment, for example 1080x1920 gives a 1080x960 window pinned to the
	 * top. The title text depends on whether DeviceUtils reports a Nokia device.
	 */
	void initDialView() {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) contextRef.get().getSystemService(Context.TELEPHONY_SERVICE);
		}
		if (windowManager == null) {
			windowManager = (WindowManager) contextRef.get().getSystemService(Context.WINDOW_SERVICE);
		}
		if (dialLayoutParams == null) {
			dialLayoutParams = new WindowManager.LayoutParams();
			dialLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			dialLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			Display localDisplay = windowManager.getDefaultDisplay();
			localDisplay.getHeight();
			dialLayoutParams.width = localDisplay.getWidth();
			dialLayoutParams.height = localDisplay.getHeight() / 2;
			dialLayoutParams.gravity = Gravity.TOP;
		}
		if (dialView == null) {
			dialView = ((LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.incoming_sms_window, null);
			nameText = (TextView) dialView.findViewById(R.id.textName);
			dialStatusText = (TextView) dialView.findViewById(R.id.textNumber);
			dialTitleText = (TextView) dialView.findViewById(R.id.title_text);
			dialCloseButton = (TextView) dialView.findViewById(R.id.save_button);

			// The close button takes the shared top-bar height so it lines up with other screens.
			dialCloseButton.getLayoutParams().height = LayoutSizer.getInstance(appContext).getTopBarHeight();
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			dialCloseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			dialStatusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailTextSize);
			dialTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
			dialCloseButton.setOnClickListener(new AnswerClickListener(this));
			if (DeviceUtils.isNokiaDevice()) {
				dialTitleText.setText(contextRef.get().getString(R.string.incoming_message));
			} else {
				dialTitleText.setText(contextRef.get().getString(R.string.mms_view));
			}

		}
	}

	/**
	 * Fetches the hidden ITelephony through reflection on the getITelephony method, then sends the
	 * headset-hook broadcasts. If the reflection throws, the hook broadcasts are not sent.
	 */
	void acquireTelephony() {
		try {
			Method m = TelephonyManager.class.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			telephonyService = (ITelephony) m.invoke(telephonyManager);
			simulateHeadsetHook(contextRef.get());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Detaches both overlay windows first, silently ignoring views that are not attached, then
	 * ends the call. With exactly one SIM it ends the call on slot 0 if present, otherwise on slot
	 * 1. Any other count, including zero, uses reflection to call endCall on ITelephony.
	 */
	void endCall() {
		if (callView != null) {
			try {
				windowManager.removeView(callView);
				viewActive = false;
				viewAttached = false;
			} catch (Exception e) {
			}
		}

		if (dialView != null) {
			try {
				windowManager.removeView(dialView);
				viewActive = false;
				viewAttached = false;
			} catch (Exception e) {
			}
		}
		if (PhoneUtils.getIccCardCount(contextRef.get()) == 1) {
			if (PhoneUtils.hasIccCard(contextRef.get(), 0)) {
				PhoneUtils.endCallOnSlot(contextRef.get(), 0);
			} else if (PhoneUtils.hasIccCard(contextRef.get(), 1)) {
				PhoneUtils.endCallOnSlot(contextRef.get(), 1);
			}
		} else {
			// 远程控制挂机
			try {
				Method me = TelephonyManager.class.getDeclaredMethod("getITelephony");
				me.setAccessible(true);
				telephonyService = (ITelephony) me.invoke(telephonyManager);
				ITelephony.class.getMethod("endCall").invoke(telephonyService);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Switching on also puts audio into in-call mode. In both directions the voice-call stream is
	 * then set to its maximum volume with no flags, so no volume UI is shown. Any failure is
	 * logged and the UI may be left half updated.
	 */
	void toggleSpeaker() {
		try {
			AudioManager audioManager = (AudioManager) contextRef.get().getSystemService(Context.AUDIO_SERVICE);
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				audioManager.setSpeakerphoneOn(true);
				PhoneReceiver.speakerIcon.setBackgroundResource(R.drawable.speaker_on);
				PhoneReceiver.speakerLabel.setText(appContext.getString(R.string.call_speaker_off));
				PhoneReceiver.speakerLabel.setTextColor(appContext.getResources().getColor(R.color.YELLOW));
				PhoneReceiver.speakerLayout.setBackgroundResource(R.drawable.left_bottom_bg);
			} else {
				audioManager.setSpeakerphoneOn(false);
				PhoneReceiver.speakerIcon.setBackgroundResource(R.drawable.speaker_on);
				PhoneReceiver.speakerLabel.setText(appContext.getString(R.string.call_speaker));
				PhoneReceiver.speakerLabel.setTextColor(appContext.getResources().getColor(R.color.WHITE));
				PhoneReceiver.speakerLayout.setBackgroundResource(R.drawable.top_bar_bg);
			}
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Log tag, also read by the removal runnables through their receiver field.
	 */
	String TAG = "PhoneReceiver";
	/**
	 * Context from the most recent onReceive. The view helpers read strings and resources through
	 * it.
	 */
	Context appContext;
	WeakReference<Context> contextRef;
	private WeakReference<Intent> intentRef;
	private SettingsPrefs settings;
	int titleTextSize;
	int detailTextSize;
	Bitmap avatarBitmap = null;

	/**
	 * 是否已经将窗口添加
	 */
	public static boolean viewAttached = false;

	private TelephonyManager phoneManager;
	public static int retryCount = 0;
	private final int callStateLimit = 2;

	private RingerHandler handler = new RingerHandler(this, Looper.myLooper());

	/**
	 * Runs unless the launcher config is a CalendarConfig and the default home screen is not set
	 * up. All failures, including OutOfMemoryError, are caught and logged.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		retryCount = 0;
		LauncherConfig launcherConfig = ConfigManager.getInstance(context).getConfig();
		if ((!(launcherConfig instanceof CalendarConfig)) || SettingsPrefs.getInstance(context).isDefaultHomeSetup()) {
			try {
				retryCount = 0;
				appContext = context;
				settings = SettingsPrefs.getInstance(appContext);
				contextRef = new WeakReference<Context>(context);
				intentRef = new WeakReference<Intent>(intent);
				String action = intentRef.get().getAction();
				layoutHelper = FontManager.getInstance(appContext);
				titleTextSize = layoutHelper.getCaptionTextSize();
				detailTextSize = layoutHelper.getDimensionOf(FontManager.FONT_DIM_18);
				phoneManager = (TelephonyManager) contextRef.get().getSystemService(Context.TELEPHONY_SERVICE);
				// Cover mode off means no overlay: only the caller message, when lock is enabled,
				// and the start or stop broadcast for the current state.
				if (SettingsPrefs.STATE_OFF == settings.getCoverMode()) {
					if (settings.isLockEnabled()) {
						// The setting defaults to 0 when absent. A FlashlightConfig with 0 returns
						// before handleCallState, so no stop broadcast is sent either.
						int installerIds = Settings.System.getInt(context.getContentResolver(), "default_launcher_model", 0);
						if (launcherConfig instanceof FlashlightConfig && installerIds == 0) {
							return;
						}
						loadIncomingNumber();
					}
					// respond to state change now
					handleCallState(phoneManager.getCallState());

				} else {
					LogUtil.debugLog(TAG, "---action---" + action);
					initCallView();
					initDialView();
					// A null action throws here and is swallowed by the outer catch.
					if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
						viewAttached = true;
						viewActive = true;
						timerArmed = true;
						retryCount = 0;
						ringCount = 0;
						currentNumber = intentRef.get().getStringExtra("android.intent.extra.PHONE_NUMBER");
						PhoneReceiver.nameView.setText(showCaller(currentNumber));
						PhoneReceiver.answerButton.setVisibility(View.GONE);
						callTimer.setVisibility(View.GONE);
						PhoneReceiver.durationLabel.setText(appContext.getString(R.string.call_outgoing));
						PhoneReceiver.answerButton.setVisibility(View.GONE);
					} else {
						// With two phones, when one slot reports state 0 the other slot's state is
						// used. For example, slot 0 at 0 and slot 1 at 1 gives 1. When both are
						// non-zero, the TelephonyManager value stays.
						int currentPhoneTxt = phoneManager.getCallState();
						if (PhoneUtils.isSmsManagerAvailable(appContext) && PhoneUtils.getPhoneCount(appContext) == 2) {
							if (PhoneUtils.getCallState(0, appContext) == 0) {
								currentPhoneTxt = PhoneUtils.getCallState(1, appContext);
							} else if (PhoneUtils.getCallState(1, appContext) == 0) {
								currentPhoneTxt = PhoneUtils.getCallState(0, appContext);
							}
						}
						LogUtil.debugLog(TAG, "---currentCallState---" + currentPhoneTxt);
						if (currentPhoneTxt != PhoneReceiver.lastCallState) {
							PhoneReceiver.lastCallState = currentPhoneTxt;
							switch (currentPhoneTxt) {
							// Idle: stops the caller message, restores audio and controls, frees
							// the avatar and stops the timer. The windows are removed further
							// down.
							case 0:
								broadcastCallIdle();
								resetCallUi();
								recycleAvatar();
								if (viewActive) {
									if (callTimer != null) {
										callTimer.stop();
									}
									timerArmed = false;
								}
								break;
							case 1:
								// False marks this as an incoming call, so the window-adding step
								// below lets the cover mode decide.
								viewAttached = false;
								viewActive = true;
								retryCount = 0;
								ringCount = 0;
								timerArmed = true;
								currentNumber = intentRef.get().getStringExtra("incoming_number");
								String callerName = showCaller(currentNumber);
								PhoneReceiver.nameView.setText(callerName);
								PhoneReceiver.durationLabel.setText(appContext.getString(R.string.call_incoming));
								dialStatusText.setText(appContext.getString(R.string.call_incoming));
								if (PhoneReceiver.this.settings.isLockEnabled()) {
									sendCallerInfo(callerName);
								}
								PhoneReceiver.answerButton.setVisibility(View.VISIBLE);
								PhoneReceiver.incomingLayout.setVisibility(View.VISIBLE);
								PhoneReceiver.dismissLayout.setVisibility(View.GONE);
								PhoneReceiver.callTimer.setVisibility(View.GONE);
								break;
							case 2:
								// Off-hook hides the answer and silent controls and shows dismiss.
								// The chronometer restarts from zero only once per call, via
								// timerArmed, when the view is active. When it is not active, it
								// restarts on every off-hook change. The case falls into default,
								// which only breaks.
								broadcastCallIdle();
								if (PhoneReceiver.viewActive) {
									PhoneReceiver.answerButton.setVisibility(View.GONE);
									PhoneReceiver.incomingLayout.setVisibility(View.GONE);
									PhoneReceiver.dismissLayout.setVisibility(View.VISIBLE);
									if (timerArmed) {
										PhoneReceiver.callTimer.setVisibility(View.VISIBLE);
										if (callTimer != null) {
											callTimer.setBase(SystemClock.elapsedRealtime());
											callTimer.start();
											timerArmed = false;
										}
									}
								} else {
									PhoneReceiver.callTimer.setVisibility(View.VISIBLE);
									if (callTimer != null) {
										callTimer.setBase(SystemClock.elapsedRealtime());
										callTimer.start();
										timerArmed = false;
									}
								}

							default:
								break;
							}

							// Window handling for any non-idle state: the first change of a call
							// adds one window and bumps ringCount, and a later off-hook removes
							// only the dial window after one second. On idle both windows are
							// removed after one second. The Handlers bind to the calling thread's
							// looper.
							if (viewActive) {
								if (currentPhoneTxt != TelephonyManager.CALL_STATE_IDLE) {
									if (PhoneReceiver.ringCount == 0) {
										if (PhoneReceiver.viewAttached) {
											try {
												PhoneReceiver.windowManager.addView(PhoneReceiver.callView, PhoneReceiver.callLayoutParams);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
										} else {
											int coverMode = SettingsPrefs.getInstance(appContext).getCoverMode();
											// Below STATE_ON nothing is added, yet ringCount still
											// increments. On Nokia devices, and for modes above
											// STATE_ON, the half-screen dial window is used.
											if (coverMode >= SettingsPrefs.STATE_ON) {
												if (DeviceUtils.isNokiaDevice()) {
													try {
														windowManager.addView(PhoneReceiver.dialView, PhoneReceiver.dialLayoutParams);
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else if (coverMode == SettingsPrefs.STATE_ON) {
													try {
														windowManager.addView(PhoneReceiver.callView, PhoneReceiver.callLayoutParams);
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else {
													try {
														windowManager.addView(PhoneReceiver.dialView, PhoneReceiver.dialLayoutParams);
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}
										}
										ringCount++;
									} else if (currentPhoneTxt == TelephonyManager.CALL_STATE_OFFHOOK) {
										new Handler().postDelayed(new RemoveDialViewTask(this), 1000L);
									}

								} else if (ringCount > 0) {
									new Handler().postDelayed(new RemoveViewsDelayedTask(this), 1000L);
									ringCount = 0;
								} else if (viewActive) {
									new Handler().postDelayed(new RemoveViewsTask(this), 1000L);
									ringCount = 0;
								}

							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}
}
