/*
 * Dial pad screen: key presses append characters to numberField, and each text change goes through
 * DialTextWatcher, which shrinks the font via fitTextSize, toggles the delete key and filters
 * dialList. dialList reports matches through DialItemCallback, which updates dialHead and the call
 * button label, and a chosen entry is written back into numberField by DialListTextCallback.
 * Several fields are package-private because these helper listeners read and write them directly.
 * Calls go out with ACTION_CALL, or through a SIM choice dialog under FlashlightConfig with two
 * SIMs. Each press also goes through playKeyTone, which reuses a single MediaPlayer field and may
 * vibrate.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.CheckConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.contact.ContactCreateActivity;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.subactivity.DescendingIntComparator;
import com.eldevan.glauncher.widget.DialHeadView;
import com.eldevan.glauncher.widget.DialListView;
import com.eldevan.glauncher.widget.RepeatButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneDailActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {

	/**
	 * Holds the last state passed to updateCallButton. playKeyTone checks it for 1 to decide
	 * whether dial_back_button opens ContactCreateActivity or finishes.
	 */
	private int dialState = 0;
	TextView numberField;
	DialListView dialList;
	DialHeadView dialHead;
	/**
	 * Pixel width the number may take up, set in onCreate. It starts at 1 so it is positive before
	 * then.
	 */
	int availableWidth = 1;
	/**
	 * Largest font size in pixels, from FontManager. minTextSize is a third of it, and fitTextSize
	 * stops shrinking once it reaches or passes that floor.
	 */
	int maxTextSize;
	private int minTextSize;
	/**
	 * Upper bound on font spacing used by fitTextSize, set in onCreate from the screen height.
	 */
	private int lineSpacingLimit = 1;
	Paint paint = null;
	/**
	 * Holds at most one tone player: playKeyTone releases the previous one before creating the
	 * next, and onDestroy releases the last.
	 */
	private MediaPlayer player = null;

	private ImageButton button1;
	private ImageButton button2;
	private ImageButton button3;
	private ImageButton button4;
	private ImageButton button5;
	private ImageButton button6;
	private ImageButton button7;
	private ImageButton button8;
	private ImageButton button9;
	private ImageButton buttonStar;
	private ImageButton buttonZero;
	private ImageButton buttonHash;
	private ImageButton contactsButton;

	private Button callButton;
	/**
	 * Package-private so DialTextWatcher can show it only while the field has text.
	 */
	RepeatButton deleteButton;
	private FontManager displayHelper;

	/**
	 * Created with the instance but attached to numberField only in onCreate, after dialList is
	 * found.
	 */
	private final TextWatcher textWatcher = new DialTextWatcher(this);
	private CheckConfirmDialog dialog;
	/**
	 * SIM choice dialog, kept so showCallChoiceDialog does not open a second one while it is
	 * showing.
	 */
	ItemListDialog confirmDialog = null;
	
	/**
	 * 
	 * 函数名称: measureTextWidth 函数功能: 按指定字体大小测量文本宽度 输入参数: textSize-字体大小
	 * sourceText-源文本
	 * 
	 * @return 返回文本的宽度
	 */
	public float measureTextWidth(float textSize, String sourceText) {
		// Sizes the field's own paint, so the paint keeps this size until DialTextWatcher applies
		// the chosen one with setTextSize.
		paint = numberField.getPaint();
		// 设置字体大小
		paint.setTextSize(textSize);
		return paint.measureText(sourceText);// 返回文本的宽度
	}

	// 按1.2倍逐步缩小字体，直到文本宽度和行间距都不超出限制
	public int fitTextSize(int textWidth, String sourText, int maxTextSize) {
		// A size at or below minTextSize is returned unchecked, so the result can dip just under
		// the floor. With a maximum of 60 and a minimum of 20, sizes 60, 50, 41, 34, 28 and 23 are
		// tried, and 19 is then returned as is.
		if (maxTextSize <= minTextSize)
			return maxTextSize;

		float width = measureTextWidth(maxTextSize, sourText);

		float lineSpacing = getFontSpacing(maxTextSize, sourText);

		// Both limits must hold; the spacing check rejects a tall font even when the text is
		// narrow.
		if ((width <= textWidth) && (lineSpacing <= this.lineSpacingLimit)) {
			return maxTextSize;
		} else {

			// Integer truncation makes the size drop strictly on each call while it is positive,
			// so the recursion always reaches the floor.
			int newSize = (int) (maxTextSize / 1.2);

			return fitTextSize(textWidth, sourText, newSize);
		}
	}

	public float getFontSpacing(float textSize, String sourceText) {
		// Like measureTextWidth, this leaves the field's paint at textSize.
		paint = numberField.getPaint();
		// 设置字体大小
		paint.setTextSize(textSize);

		float lineSpacing = paint.getFontSpacing();// 返回文本的行间距/磅
		return lineSpacing;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open match list, and only leaves the screen when the list is
		// already hidden.
		if (dialList.getVisibility() == View.VISIBLE) {
			dialList.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		// Read before the switch so each key appends to, or trims, the text as it stood at the
		// click.
		String number = numberField.getText().toString();
		// Runs for every click, before the action. For dial_back_button, playKeyTone itself opens
		// ContactCreateActivity or finishes, which is why that id has no case below.
		playKeyTone(view);


		switch (view.getId()) {
		// dial_call_button is the view held as contactsButton in onCreate, and it places the call.
		case R.id.dial_call_button:

			// An empty number places no call.
			if (number == null || number.length() == 0) {

			} else {
				// The SIM choice only happens under FlashlightConfig with exactly two SIMs.
				// showCallChoiceDialog reads entries 0 and 1, so it relies on that count.
				if (ConfigManager.getInstance(getApplicationContext())
						.getConfig() instanceof FlashlightConfig
						&& MmsSender.getSimInfos(this).size() == 2) { // 双卡手机，先选择SIM卡

					showCallChoiceDialog(number);

				} else {

					// Uri.fromParts encodes the number, so a character such as # stays part of the
					// number instead of being read as a URI fragment.
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.fromParts("tel", number, null));

					startActivity(intent);
				}
			}
			break;
		case R.id.key_back: // 删除
			// Drops the last character, so "1234" becomes "123"; an empty field is left as is.
			if (number != null && number.length() != 0) {
				numberField.setText(number.substring(0, number.length() - 1));
			}
			break;
		case R.id.btn_1:

			// Each key sets the whole text again, which fires DialTextWatcher to resize, toggle
			// delete and refilter.
			numberField.setText(number + "1");
			break;
		case R.id.btn_2:

			numberField.setText(number + "2");
			break;
		case R.id.btn_3:

			numberField.setText(number + "3");
			break;
		case R.id.btn_4:

			numberField.setText(number + "4");
			break;
		case R.id.btn_5:

			numberField.setText(number + "5");
			break;
		case R.id.btn_6:

			numberField.setText(number + "6");
			break;
		case R.id.btn_7:

			numberField.setText(number + "7");
			break;
		case R.id.btn_8:

			numberField.setText(number + "8");
			break;
		case R.id.btn_9:

			numberField.setText(number + "9");
			break;
		case R.id.btn_star:

			numberField.setText(number + "*");
			break;
		case R.id.btn_0:

			numberField.setText(number + "0");
			break;
		case R.id.btn_hash:
			numberField.setText(number + "#");
			break;

		}
	}

	/**
	 * Called from DialItemCallback with the state dialList reports, and from onCreate with 0.
	 * States 0 and 3, or an empty field, show the plain call label. Any other state, such as 1
	 * with "123" typed, shows the call-and-SMS label.
	 */
	void updateCallButton(int state) {
		this.dialState = state;

		if (state == 0
				|| state == 3
				|| numberField.getText().toString().length() == 0) {
			callButton.setText(getString(R.string.dial_call_button_text));
		} else {
			callButton.setText(getString(R.string.dial_call_and_send_sms));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phone_dial_panel);

		// The screen size drives availableWidth and lineSpacingLimit below.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		displayHelper = FontManager.getInstance(this);


		maxTextSize = displayHelper
				.getDimensionOf(FontManager.FONT_DIM_26);
	
		// Shrink floor for fitTextSize; with a maximum of 60 px it is 20.
		minTextSize = maxTextSize / 3;


		dialHead = (DialHeadView) this.findViewById(R.id.dial_head);
		dialHead.setListener(new DialHeadCallback(this));

		dialList = (DialListView) this.findViewById(R.id.dial_list);

		// The match list starts hidden; DialHeadCallback shows it and onBackPressed hides it.
		dialList.setVisibility(View.GONE);
		dialList.setResultListener(new DialListTextCallback(this));
		dialList.setSelectListener(new DialItemCallback(this));


		numberField = (TextView) this.findViewById(R.id.phone_number_field);
		// Attached after dialList exists because DialTextWatcher filters it on each change. No
		// text is set here before deleteButton is assigned further down.
		numberField.addTextChangedListener(textWatcher);

		// Room for the number is the screen width less the delete key and the side button, for
		// example 1080 - 120 - 160 = 800 px.
		this.availableWidth = (int) (dm.widthPixels
				- getResources().getDimension(R.dimen.key_back_width) - getResources()
				.getDimension(R.dimen.contact_list_dial_width));

		// Multiplying before dividing keeps integer precision: a screen 1920 px tall gives 15 *
		// 1920 / 96 = 300.
		this.lineSpacingLimit = 15 * (dm.heightPixels) / 96;
		Log.i("", "widthPixels=" + availableWidth);

		button1 = (ImageButton) this.findViewById(R.id.btn_1);
		button1.setOnClickListener(this);
		button1.setOnLongClickListener(this);

		// A failing or out-of-memory image load is swallowed so the dial pad still opens; the key
		// stays clickable without this image.
		try {
			button1.setImageResource(R.drawable.icon_phone_1);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button2 = (ImageButton) this.findViewById(R.id.btn_2);
		button2.setOnClickListener(this);
		button2.setOnLongClickListener(this);
		try {
			button2.setImageResource(R.drawable.icon_phone_2);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button3 = (ImageButton) this.findViewById(R.id.btn_3);
		button3.setOnClickListener(this);
		button3.setOnLongClickListener(this);
		try {
			button3.setImageResource(R.drawable.icon_phone_3);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button4 = (ImageButton) this.findViewById(R.id.btn_4);
		button4.setOnClickListener(this);
		button4.setOnLongClickListener(this);
		try {
			button4.setImageResource(R.drawable.icon_phone_4);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button5 = (ImageButton) this.findViewById(R.id.btn_5);
		button5.setOnClickListener(this);
		button5.setOnLongClickListener(this);
		try {
			button5.setImageResource(R.drawable.icon_phone_5);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button6 = (ImageButton) this.findViewById(R.id.btn_6);
		button6.setOnClickListener(this);
		button6.setOnLongClickListener(this);
		try {
			button6.setImageResource(R.drawable.icon_phone_6);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button7 = (ImageButton) this.findViewById(R.id.btn_7);
		button7.setOnClickListener(this);
		button7.setOnLongClickListener(this);
		try {
			button7.setImageResource(R.drawable.icon_phone_7);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button8 = (ImageButton) this.findViewById(R.id.btn_8);
		button8.setOnClickListener(this);
		button8.setOnLongClickListener(this);
		try {
			button8.setImageResource(R.drawable.icon_phone_8);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		button9 = (ImageButton) this.findViewById(R.id.btn_9);
		button9.setOnClickListener(this);
		button9.setOnLongClickListener(this);
		try {
			button9.setImageResource(R.drawable.icon_phone_9);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		buttonZero = (ImageButton) this.findViewById(R.id.btn_0);
		buttonZero.setOnClickListener(this);
		// The 0 key instead takes PlusLongClickListener, which types + and consumes the press.
		buttonZero.setOnLongClickListener(new PlusLongClickListener(this));
		try {
			buttonZero.setImageResource(R.drawable.icon_phone_0);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		buttonStar = (ImageButton) this.findViewById(R.id.btn_star);
		// Star and hash get no long-press handler.
		buttonStar.setOnClickListener(this);
		try {
			buttonStar.setImageResource(R.drawable.icon_phone_star);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		buttonHash = (ImageButton) this.findViewById(R.id.btn_hash);
		buttonHash.setOnClickListener(this);
		try {
			buttonHash.setImageResource(R.drawable.icon_phone_hash);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		// This button's action runs in playKeyTone, not in onClick's switch.
		callButton = (Button) this.findViewById(R.id.dial_back_button);
		callButton.setTextSize(0, displayHelper.getButtonTextSize());
		callButton.setOnClickListener(this);

		deleteButton = (RepeatButton) this.findViewById(R.id.key_back);
		deleteButton.setOnClickListener(this);
		// RepeatButton drives KeypadDeleteListener with an interval argument of 50 while the key
		// is held; a single tap goes to onClick's key_back case.
		deleteButton.setRepeatListener(new KeypadDeleteListener(this), 50L);

		contactsButton = (ImageButton) this
				.findViewById(R.id.dial_call_button);
		contactsButton.setOnClickListener(this);

		// Sets the delete key's starting state, since DialTextWatcher only updates it on later
		// changes.
		if (numberField.length() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}

		try {
			contactsButton.setImageResource(R.drawable.ic_menu_contact_man);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

		// Starts with the plain call label and dialState 0.
		updateCallButton(0);
		
		// With two or more SIMs, the dual-SIM hint shows on every open until the user confirms it
		// with the box ticked, which ConfirmDialogListener saves.
		if(MmsSender.getSimInfos(this).size()>=2 && !SettingsManager.getInstance(this).isDualSimDialogLearned()){
			showConfirmDialog("");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the last tone player before the list is reset.
		if (player != null) {
			try {
				player.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		}
		dialList.reset();
	}

	private void playKeyTone(View view) {
		// Releasing first keeps a single native player alive however fast keys are pressed.
		if (player != null) {
			try {
				player.release();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		switch (view.getId()) {
		case R.id.btn_1:
			player = MediaPlayer.create(this, R.raw.ring_key_1);
			break;
		case R.id.btn_2:
			player = MediaPlayer.create(this, R.raw.ring_key_2);
			break;
		case R.id.btn_3:
			player = MediaPlayer.create(this, R.raw.ring_key_3);
			break;
		case R.id.btn_4:
			player = MediaPlayer.create(this, R.raw.ring_key_4);
			break;
		case R.id.btn_5:
			player = MediaPlayer.create(this, R.raw.ring_key_5);
			break;
		case R.id.btn_6:
			player = MediaPlayer.create(this, R.raw.ring_key_6);
			break;
		case R.id.btn_7:
			player = MediaPlayer.create(this, R.raw.ring_key_7);
			break;
		case R.id.btn_8:
			player = MediaPlayer.create(this, R.raw.ring_key_8);
			break;
		case R.id.btn_9:
			player = MediaPlayer.create(this, R.raw.ring_key_9);
			break;
		case R.id.btn_star:
			player = MediaPlayer.create(this, R.raw.ring_key_star);
			break;
		case R.id.btn_0:
			player = MediaPlayer.create(this, R.raw.ring_key_0);
			break;
		case R.id.btn_hash:
			player = MediaPlayer.create(this, R.raw.ring_key_hash);
			break;
		// For the bottom button: when the last list state was 1, it opens ContactCreateActivity
		// prefilled with the typed number; otherwise it closes the dial pad.
		case R.id.dial_back_button: {
			String number = numberField.getText().toString();
			if (dialState == 1) {

				Intent intent_add = new Intent();
				intent_add.setClass(this, ContactCreateActivity.class);
				intent_add.putExtra(ContactManager.COLUMN_NUMBER, number);

				startActivity(intent_add);
			} else {
				finish();
			}
			break;
		}

		}

		if (SettingsPrefs.getInstance(this).isSmsEnabled()) {
			AudioManager audioManager = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			int musicVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			int alarmVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_ALARM);

			int notificationVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

			int systemVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_SYSTEM);
			int ringVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_RING);

			int voiceVolumn = audioManager
					.getStreamVolume(AudioManager.STREAM_VOICE_CALL);

			List<Integer> volumnList = new ArrayList<Integer>();
			volumnList.add(musicVolumn);
			volumnList.add(alarmVolumn);
			volumnList.add(notificationVolumn);
			volumnList.add(systemVolumn);
			volumnList.add(ringVolumn);
			volumnList.add(voiceVolumn);
			Collections.sort(volumnList, new DescendingIntComparator());
			// MediaPlayer.create can return null, hence the check; a start failure is only logged.
			if (player != null) {
				try {
					player.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}

		}

		// Vibrates for 100 ms on each press while this setting is on.
		if (SettingsPrefs.getInstance(this).isCallEnabled()) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100L);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		// Not consuming the long press lets onClick still fire on release, so keys 1 to 9 still
		// type their digit.
		return false;
	}

	private void showConfirmDialog(String hint){
		
		// Builds a new dialog only when none is showing, so repeated calls do not stack them.
		if(dialog==null || !dialog.isShowing()){
			dialog = new CheckConfirmDialog(this);
			dialog.setTitleResource(R.string.common_tip);
			dialog.setMessageResource(R.string.dual_sim_phone_hint);
			
			dialog.setConfirmListener(new ConfirmDialogListener(this));
			dialog.showDialog();
		}
		
	}
	
	private void showCallChoiceDialog(String dialNumber){
		
		// Uses the same guard against stacking as showConfirmDialog.
		if(confirmDialog==null || !confirmDialog.isShowing()){
			
			String card1Number = null;
			String card2Number = null;
			// Called only when exactly two SIMs are present, so indices 0 and 1 exist.
			List<SimInfo> simInfos = MmsSender.getSimInfos(this);
			if( simInfos.get(0).phoneNumber!=null ){
				card1Number = simInfos.get(0).phoneNumber;
			}
			if( simInfos.get(1).phoneNumber!=null ){
				card2Number = simInfos.get(1).phoneNumber;
			}
			String simCard1Info = null;
			String simCard2Info = null;
			// A label is the carrier name plus the last four digits, so carrier X with 5550001234
			// gives X(1234). Without a number, the label is the carrier name alone.
			if(card1Number!=null && card1Number.length()!=0){
				simCard1Info = simInfos.get(0).carrierName+"("+card1Number.substring(card1Number.length()-4, card1Number.length())+")";
			}else{
				simCard1Info = simInfos.get(0).carrierName;
			}
			if(card2Number!=null && card2Number.length()!=0){
				simCard2Info = simInfos.get(1).carrierName+"("+card2Number.substring(card2Number.length()-4, card2Number.length())+")";
			}else{
				simCard2Info = simInfos.get(1).carrierName;
			}
			confirmDialog = new ItemListDialog(this);
			confirmDialog.setTitle(R.string.common_menu_title);
			
			ArrayList<ListItem> itemList = new ArrayList<ListItem>();
			// A null or empty label falls back to the numbered card string.
			itemList.add(new ListItem(simCard1Info==null || simCard1Info.length()==0 ? getString(R.string.dual_sim_card_1) : simCard1Info, R.drawable.ic_list_item));
			itemList.add(new ListItem(simCard2Info==null || simCard2Info.length()==0 ? getString(R.string.dual_sim_card_2) : simCard2Info, R.drawable.ic_list_item));
			confirmDialog.setItems(itemList);
			
			// ItemListDialog shows itself when it is built; the rest configures it.
			confirmDialog.setOnItemClickListener(new DialSlotClickListener(this, dialNumber));
			
			confirmDialog.setCloseClickListener(new DialButtonClickListener(this));
		}
		
		
	}
	
	
}
