/*
 * Collects a phone number through an on-screen digit pad and starts account recovery from it.
 * getView gives the layout's views small integer ids taken from the constants, so onClick routes
 * every tap through one switch. Digit keys append to inputNumber and mirror it into the EditText,
 * and the delete key trims it. The verify image checks the number and starts
 * ForgotPasswordClientIdTask on a new thread. verifyBySms, sendSms and doActive are not private,
 * and doActive runs ForgotPasswordLoginTask on another thread; a ThirdPartyUtils instance is
 * created on first use and logged out in onDestroy.
 */
package com.eldevan.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.account.mms.MmsUtils;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;

import java.util.List;

public class ForgotPassword extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener{
    public static final String EXTRA_MODE_NEW_PWD = "SET_PW";
    public static final String EXTRA_PWD = "pwd";	
	public static final String EXTRA_USERJID = "userjid";	
	private String pwd;
	/**
	 * Digits typed on the pad. After each change the EditText is rewritten from this buffer, so
	 * text typed into the field directly is lost on the next key press, but the verify step reads
	 * the EditText, not this buffer.
	 */
	private StringBuffer inputNumber = new StringBuffer();
	AccountInfo accountModel = null;
	private ThirdPartyUtils mThirdParty = null;
	
	/**
	 * Values 2 and 3 equal MainSelectLogin's C_ACTIVE_START and C_ACTIVE_END.
	 */
	protected static final int MSG_VERIFY_FAILED = 1;
	protected static final int MSG_ACTIVE_START = 2;
	protected static final int MSG_ACTIVE_END = 3;
	
	private TextView mVerifyNumber;
	private ImageView nextLayout;
	private LinearLayout mKeyboardLayout;
	private ImageView mClickInput,mVerificationNumber;
	/**
	 * Runtime view ids set in getView, which onClick switches on. Every value must stay distinct
	 * from the others and from TELEPHONE_CONTACT and RETRIEVE_PASSWORD, which share the same
	 * switch; today they cover 1 to 15 with no repeats.
	 */
	private static final int CLICK_INPUT   = 3;
	private static final int IMG_LAYOUT = 4;
	private static final int COVER_BTN_0 = 5;
	private static final int COVER_BTN_1 = 6;
	private static final int COVER_BTN_2 = 7;
	private static final int COVER_BTN_3 = 8;
	private static final int COVER_BTN_4 = 9;
	private static final int COVER_BTN_5 = 10;
	private static final int COVER_BTN_6 = 11;
	private static final int COVER_BTN_7 = 12;
	private static final int COVER_BTN_8 = 13;
	private static final int COVER_BTN_9 = 14;
	private static final int COVER_BTN_DEL = 15;
	private static final int TELEPHONE_CONTACT = 1;
	private static final int RETRIEVE_PASSWORD = 2;
	private static final String TAG = "AccountForget";
	private TopBarView mTitleLayoutView;
	private String phoneNumber ;
	private ImageView mCoverBtn0,mCoverBtn1,mCoverBtn2,mCoverBtn3,mCoverBtn4,
	mCoverBtn5,mCoverBtn6,mCoverBtn7,mCoverBtn8,mCoverBtn9,mCoverBtndel,mCoverBtnnull;
	private EditText mInputNamber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		accountModel = AccountController.getInstance(this).getAccountModel(this, false);
		getView();
		initTitleLayout();
	}
	
	/**
	 * Each view is looked up by its layout id before setId overwrites that id, so after this
	 * method a lookup by the old layout id no longer finds these views.
	 */
	private void getView(){
		mKeyboardLayout = (LinearLayout) findViewById(R.id.keyboard_layout);
		mInputNamber = (EditText)findViewById(R.id.input_namber);
		mClickInput = (ImageView)findViewById(R.id.Click_input);
		mClickInput.setId(CLICK_INPUT);
		mVerificationNumber = (ImageView)findViewById(R.id.img_Layout);
		mVerificationNumber.setId(IMG_LAYOUT);
		mVerifyNumber = (TextView)findViewById(R.id.bt_info);
		mVerifyNumber.setText(getResources().getString(R.string.Verification_number));
		mClickInput.setOnClickListener(this);
		mVerificationNumber.setOnClickListener(this);
		mCoverBtn0 = (ImageView)findViewById(R.id.cover_btn_0);
		mCoverBtn1 = (ImageView)findViewById(R.id.cover_btn_1);
		mCoverBtn2 = (ImageView)findViewById(R.id.cover_btn_2);
		mCoverBtn3 = (ImageView)findViewById(R.id.cover_btn_3);
		mCoverBtn4 = (ImageView)findViewById(R.id.cover_btn_4);
		mCoverBtn5 = (ImageView)findViewById(R.id.cover_btn_5); 
		mCoverBtn6 = (ImageView)findViewById(R.id.cover_btn_6);
		mCoverBtn7 = (ImageView)findViewById(R.id.cover_btn_7); 
		mCoverBtn8 = (ImageView)findViewById(R.id.cover_btn_8);
		mCoverBtn9 = (ImageView)findViewById(R.id.cover_btn_9);
		mCoverBtndel = (ImageView)findViewById(R.id.cover_btn_del);
		mCoverBtnnull = (ImageView)findViewById(R.id.cover_btn_null);
		mCoverBtn0.setId(COVER_BTN_0);
		mCoverBtn1.setId(COVER_BTN_1);
		mCoverBtn2.setId(COVER_BTN_2);
		mCoverBtn3.setId(COVER_BTN_3);
		mCoverBtn4.setId(COVER_BTN_4);
		mCoverBtn5.setId(COVER_BTN_5);
		mCoverBtn6.setId(COVER_BTN_6);
		mCoverBtn7.setId(COVER_BTN_7);
		mCoverBtn8.setId(COVER_BTN_8);
		mCoverBtn9.setId(COVER_BTN_9);
		mCoverBtndel.setId(COVER_BTN_DEL);
		// A long press clears the whole number through onLongClick, while a short press removes
		// one digit.
		mCoverBtndel.setOnLongClickListener(this);
		mCoverBtn0.setOnClickListener(this);
		mCoverBtn1.setOnClickListener(this);
		mCoverBtn2.setOnClickListener(this);
		mCoverBtn3.setOnClickListener(this);
		mCoverBtn4.setOnClickListener(this);
		mCoverBtn5.setOnClickListener(this);
		mCoverBtn6.setOnClickListener(this);
		mCoverBtn7.setOnClickListener(this);
		mCoverBtn8.setOnClickListener(this);
		mCoverBtn9.setOnClickListener(this);
		mCoverBtn0.setOnClickListener(this);
		mCoverBtndel.setOnClickListener(this);
		mCoverBtnnull.setOnClickListener(this);
		
	}
	
	private void initTitleLayout() {
		mTitleLayoutView =  (TopBarView) findViewById(R.id.forget_psw_titleView);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.forget_password);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new ForgotPasswordFinishListener(this));
	
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Passed to ThirdPartyUtils.init in onClick when the helper is first created.
	 */
	Handler mEventHandler = new ForgotPasswordHandler(this);

	/**
	 * Appends one digit and rewrites the field from the buffer, so pressing 1, 3, 8 leaves "138"
	 * in both. There is no length cap; input past 11 digits then fails the verify pattern.
	 */
	private void inputpassword(int num){
		if(inputNumber!=null){
			inputNumber.append(num);
			mInputNamber.setText(inputNumber);
		}
	}
	
	/**
	 * Removes the last digit: "138" becomes "13". The else branch runs only at length 0 or 1, and
	 * there delete(0, length) empties the buffer or does nothing.
	 */
	private void deletepassword(){
		int length = inputNumber.length();
		if(length>1){
			inputNumber.delete(length-1, length);
		}else{
			inputNumber.delete(0, length);
		}
		mInputNamber.setText(inputNumber.toString());
	}
	
	/**
	 * The dialog appears only when a SIM is detected; otherwise only a toast is shown. The dismiss
	 * listener receives the dialog itself along with the activity.
	 */
	final void verifyBySms() {
		if (MmsUtils.checkHasSim(this)) {
			ConfirmDialog dlg = new ConfirmDialog(ForgotPassword.this);
			dlg.setTitleResource(R.string.verify_by_sms);
			dlg.setMessageResource(R.string.send_sms_verify);
			dlg.setButtonResource(R.string.sms_send);
			dlg.setConfirmCallback(new ForgotPasswordSmsListener(this));
			dlg.setDismissCallback(new ForgotPasswordDismissListener(this, dlg));
			dlg.showDialog();
		} else {
			ToastUtil.showToast(ForgotPassword.this, getString(R.string.sms_fail_with_no_sim));
		}
	}

	/**
	 * A stored client id is required; if it is empty, a failure toast is shown and no SMS goes
	 * out.
	 */
	protected void sendSms() {
		LocalSharedPreference prefs = new LocalSharedPreference(this);
		String clientId = prefs.getGetuiClientId();
		if (clientId.length() > 0) {
			List<SimInfo> simList = MmsSender.getSimInfos(this);
			// Uses the first SIM's id, or -1 when the SIM list is null or empty. The mode argument
			// is 2 here, while MainSelectLogin passes 1.
			int simId = simList != null && simList.size() > 0 ? simList.get(0).simId : -1;
			MmsUtils.sendSms(this, 2, clientId, simId, "");
		} else {
			ToastUtil.showToast(this, R.string.the_one_code_fail);
		}
	}

	public void doActive(String imei, String country, String phone, String clientId) {
		// Only phone and clientId reach the task, which runs off the UI thread.
		new Thread(new ForgotPasswordLoginTask(this, phone, clientId)).start();
	}
	
	@Override
	protected void onDestroy() {
		// mThirdParty exists only after the retrieve-password branch of onClick has run.
		if (null != mThirdParty) {
			mThirdParty.logout();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case CLICK_INPUT:
			// Toggles the digit pad between shown and gone.
			if(mKeyboardLayout.getVisibility() == View.GONE){
				mKeyboardLayout.setVisibility(View.VISIBLE);
			}else{
				mKeyboardLayout.setVisibility(View.GONE);
			}
			break; 
		case IMG_LAYOUT:
			phoneNumber = mInputNamber.getText().toString();
			// The pattern demands exactly 11 characters starting with 1. For example,
			// "13812345678" passes: 1, 3, 8, then eight digits. "12812345678" fails on its second
			// digit.
			if((phoneNumber.length()>=5) && phoneNumber.matches("^1[3|4|5|8][0-9]\\d{8}$")){
				// The number stays in phoneNumber; the task receives only the activity.
				new Thread(new ForgotPasswordClientIdTask(this)).start();
			}else{
				ToastUtil.showToast(this, R.string.please_input_right_phone_number);
			}
			break; 
		case TELEPHONE_CONTACT:
            Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:000-0000000"));
			startActivity(intent);
			break;
		case RETRIEVE_PASSWORD:
			// Created once and reused until onDestroy. It is created even when the network check
			// below fails, so onDestroy will still log it out.
			if (mThirdParty == null) {
				mThirdParty = new ThirdPartyUtils();
				mThirdParty.init(this, mEventHandler);
			}
			if(NetworkUtils.isNetworkAvailable(this)){
				mThirdParty.activeByQQ();
			}else{
				ToastUtil.showToast(this, getString(R.string.no_network));
			}
			
			break;
		case COVER_BTN_0:
			inputpassword(0);
			break;
		case COVER_BTN_1:
			inputpassword(1);
			break;
		case COVER_BTN_2:
			inputpassword(2);
			break;
		case COVER_BTN_3:
			inputpassword(3);
			break;
		case COVER_BTN_4:
			inputpassword(4);
			break;
		case COVER_BTN_5:
			inputpassword(5);
			break;
		case COVER_BTN_6:
			inputpassword(6);
			break;
		case COVER_BTN_7:
			inputpassword(7);
			break;
		case COVER_BTN_8:
			inputpassword(8);
			break;
		case COVER_BTN_9:
			inputpassword(9);
			break;
		case COVER_BTN_DEL:
			deletepassword();
			break;
		}
	}


	@Override
	public boolean onLongClick(View view) {
		// Returning false leaves the long press unconsumed, so releasing the key also fires the
		// normal click. deletepassword then runs on the already empty buffer and changes nothing.
		inputNumber.delete(0, inputNumber.length());
		mInputNamber.setText("");
		return false;
	}
}
