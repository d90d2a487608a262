/*
 * Drives the login screen. onCreate picks a child or parent layout level from the app mode,
 * derives button height and font sizes from it, then wires the title bar and views. Both text
 * fields report to afterTextChanged, which gates the account login button. Each login button needs
 * the agreement checkbox and a network, then runs a runnable on a new thread that is given this
 * activity. startLele chooses the next screen and, inside one package, also starts a login
 * service.
 */
package com.eldevan.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.SearchEditText;
import com.eldevan.common.widget.TextChangeListener;
import com.eldevan.common.widget.ToastUtil;

public class AccountLogin extends BaseActivity implements View.OnClickListener,TextChangeListener {

	SearchEditText mAccount;
	SearchEditText mPassword;
	private TextView mLossPwd;
	private TextView mAccountLogin;
	private CheckBox mAgreeCheck;
	private RelativeLayout mAgreeProtocolLayout;
	private TextView mAgreeText;
	int mFontSize; 
	private TextView mQuickLogin;
	private TextView mOneKeyLogin;
	private TextView mOtherLogin;
	private HappyTopBarView mHappyTopBar;
	private LayoutLevel mLeleMode;
	private int mButtonHeight;
	/**
	 * Message codes for mEventHandler; registerAccount posts C_ACTIVE_START before starting its
	 * worker thread.
	 */
	final int C_ACTIVE_START = 2;
	final int C_ACTIVE_END = 3;
	/**
	 * mLoginDialog, message and mEventHandler have package access, so the runnables and handler in
	 * this package that receive this activity can reach them.
	 */
	LoginDialog mLoginDialog;
	AccountController mAccountCtrl = null;
	String message = "";
	/**
	 * The handler is bound to the looper of the thread that constructs the activity, which is the
	 * main thread, so the messages it handles run there.
	 */
	LoginEventHandler mEventHandler = new LoginEventHandler(this, Looper.myLooper());
	private int mFontSizeHint;
	final int FAILURE = 0;
	final int SUCCESS = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_select_login_mode_activity);
		// Normal mode uses the Children level and every other mode uses Parent. The level drives
		// the button height and both font sizes below.
		if (PrefsConfig.getMode(this) == PrefsConfig.MODE_NORMAL) {
			mLeleMode = LayoutLevel.Children;
		}
		else {
			mLeleMode = LayoutLevel.Parent;
		}
		mButtonHeight = (int)LayoutSizer.getInstance(this).getSideMarginFor(mLeleMode);
		mFontSize = FontManager.getInstance(this).getTertiaryDimension(mLeleMode);
		mFontSizeHint = FontManager.getInstance(this).getPaddingDimension(mLeleMode);
		mAccountCtrl = AccountController.getInstance(this);
		initTitleLayout();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initTitleLayout() {
		mHappyTopBar = ((HappyTopBarView) findViewById(R.id.member_topbar));
		this.mHappyTopBar.setTitle(R.string.member_login_or_register);
		this.mHappyTopBar.setSearchVisible(false);
		this.mHappyTopBar.setProfileVisible(false);
		this.mHappyTopBar.setBackListener(new AccountLoginFinishListener(this));
	}
	
	private void initView() {
		mAgreeProtocolLayout = (RelativeLayout) findViewById(R.id.agree_protocol_layout);
		mQuickLogin = (TextView) findViewById(R.id.member_quick_login_label);
		mOneKeyLogin = (TextView) findViewById(R.id.member_onekey_login);
		mOtherLogin = (TextView) findViewById(R.id.member_other_login_label);
		mAccount = (SearchEditText) findViewById(R.id.account_number);
		mPassword = (SearchEditText) findViewById(R.id.account_password);
		mAccountLogin = (TextView) findViewById(R.id.account_login);
		mLossPwd = (TextView) findViewById(R.id.member_loss_pwd);
		mAgreeText = (TextView) findViewById(R.id.agreeText);
		mAgreeCheck = (CheckBox)findViewById(R.id.agreecheck);	
		
		mAccount.setHint(R.string.member_ruyi_phone_number);
		mAccount.setLabelText(R.string.ruyi_account_label);
		mAccount.setLabelTextColor(0xff000000);
		mAccount.setTextSize(mFontSize);
		mAccount.setTextSize(mFontSize);
		mAccount.setEditTextColor(0xff000000);
		// The field height is 80 percent of mButtonHeight, truncated by the int cast: 123 gives
		// 98.
		mAccount.setSize((int)(mButtonHeight * 0.8), true);
		mAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
		mAccount.setTextChangeListener(this);
		
		mPassword.setHint(R.string.ruyi_password);
		mPassword.setLabelText(R.string.ruyi_password);
		mPassword.setLabelTextColor(0xff000000);
		mPassword.setTextSize(mFontSize);
		mPassword.setEditTextColor(0xff000000);
		mPassword.setSize((int)(mButtonHeight * 0.8), true);
		mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		mPassword.setTextChangeListener(this);
		

		// COMPLEX_UNIT_PX makes the FontManager values raw pixels rather than scaled sp.
		mOneKeyLogin.getLayoutParams().height = mButtonHeight;
		mOneKeyLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
		mAccountLogin.getLayoutParams().height = mButtonHeight;
		mAccountLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
		mQuickLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSizeHint);
		mOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSizeHint);
		mAgreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSizeHint);
		
		// The button starts disabled because both fields start empty; afterTextChanged enables it
		// later.
		mAccountLogin.setEnabled(false);
		
		mOneKeyLogin.setOnClickListener(this);
		mAccountLogin.setOnClickListener(this);
		mLossPwd.setOnClickListener(this);
		mAgreeProtocolLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from its default handling, so
		// back cannot leave while the login dialog is showing.
		if (mLoginDialog != null && mLoginDialog.isShow() && keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		// Account login checks the agreement before the network here. One-key login checks the
		// agreement here and the network inside registerAccount.
		if (v.getId() == R.id.account_login) {
			if (this.mAgreeCheck.isChecked()) {
				if (!NetworkUtils.isNetworkAvailable(this)) {
					ToastUtil.showToast(this, R.string.no_network);
					return;
				}
				startThread();
			}
			else {
				ToastUtil.showToast(this, R.string.user_agreement);
			}
		}
		else if (v.getId() == R.id.member_onekey_login) 
		{
			if (this.mAgreeCheck.isChecked()) {
				registerAccount();
			}
			else {
				ToastUtil.showToast(this, R.string.user_agreement);
			}
		}
		else if (v.getId() == R.id.member_loss_pwd)
		{
			Intent intent = new Intent(this, ForgotPassword.class);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing ForgotPassword to the top and closes the
			// activities above it, instead of stacking another instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
		else if (v.getId() == R.id.agree_protocol_layout) {
			try {
	            // If no activity handles the view intent, ActivityNotFoundException is caught and
	            // a toast asks for a browser.
	            Uri uri = Uri.parse(ServerUrls.userServicePath);
	            Intent it = new Intent(Intent.ACTION_VIEW, uri);
	            this.startActivity(it);
	        }
	        catch (ActivityNotFoundException e) {
	            ToastUtil.showToast(this, R.string.install_browser);
	        }
		}
	}


	private void registerAccount() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, R.string.no_network);
			return;
		}
		// message is set before C_ACTIVE_START is posted and before the worker starts, so it
		// already holds the one-key text when either of them runs.
		message = getString(R.string.ing_onekey_login);
		mEventHandler.sendEmptyMessage(C_ACTIVE_START);
		Thread thread = new Thread(new AccountAutoLoginRunnable(this));
		thread.start();
	}
	
	private void startThread()
	{
		Thread thread = new Thread(new AccountLoginRunnable(this));
		thread.start();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit in either field rechecks both fields. For example, account "138" with
		// password "abc" keeps the button disabled, and adding "d" enables it.
		if (mAccount.getText().length() <= 0) {
			mAccountLogin.setEnabled(false);
		}
		else if (mPassword.getText().length() < 4) {
			mAccountLogin.setEnabled(false);
		}
		else {
			mAccountLogin.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s) {
		
	}
	
	final void startLele() {
		// Outside the com.eldevan.lele package, this always opens the member center.
		if (!getPackageName().equals("com.eldevan.lele"))
		{
			WelcomeMember.startMemberCenter(this);
		}
		else
		{
			AccountController accountCtrl = AccountController.getInstance(this);
			AccountInfo account = accountCtrl.getAccountModel(this, false);
			try {
				Intent intent = new Intent();
				LocalSharedPreference lsp = new LocalSharedPreference(this);
				// The account having an ID card, or a stored flag that the secure warning was
				// learned, opens YoungMainActivity; otherwise the member center opens. Any
				// exception in this block is swallowed.
				if (account.hasIdCard() || lsp.getIsUserLearnedSecureWarning()) {
					intent.setClassName("com.eldevan.lele","com.eldevan.lele.YoungMainActivity");
					this.startActivity(intent);
				}
				else {
					WelcomeMember.startMemberCenter(this);
				}
			}
			catch (Exception e) {
				
			}
			// This runs after either branch. It asks the service named in the intent to log in
			// with the account's jid, an empty password and extra_need_pwd set to false.
			Intent intent = new Intent();
			intent.setClassName(this.getPackageName(), "com.eldevan.lele.qinjia_im.GotyeService");
			intent.setAction("com.gotye.action_login");
			intent.putExtra("extra_username", account.jid);
			intent.putExtra("extra_userpsd", "");
			intent.putExtra("extra_need_pwd", false);
			this.startService(intent);
		}
	}
}
