/*
 * Changes or sets the account password in two phases on one edit field. In the first phase the
 * entered text is encoded with DateFormatter.encode and compared with the stored phone value. A
 * match switches the screen to "set new password" mode; a mismatch shows a toast and clears the
 * field. In the second phase, after a network check, the handler receives MSG_ACTIVE_START and
 * PasswordChangeTask runs on a new thread with the jid, the stored value and the encoded new text.
 * onCreate can skip the first phase when the SET_PW extra is set, or when the account has no phone
 * and its secret token equals the device id.
 */
package com.eldevan.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldevan.common.PrefsConfig;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.common.device.DeviceInfo;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;

public class PasswordChange extends Activity implements View.OnClickListener {
	private static final String TAG = "AccountChpwd";

	/**
	 * done press next key
	 */
	private static final int ID_NEXT = 0x0001;

	/**
	 * Show hint pwd
	 */
	private static final int HINT_PWD = 0x0002;

	/**
	 * Lose pwd
	 */
	private static final int LOSS_PWD = 0x0003;

	/**
	 * Handler message codes. They share numbers with the view ids above but are a separate
	 * namespace, read from Message.what instead of View.getId().
	 */
	private static final int MSG_FAILURE = 0x0001;

	private static final int MSG_SUCCESS = 0x0002;

	private static final int MSG_ACTIVE_START = 0x0003;

	Context mContext;

	EditText mEditPwd;

	private TopBarView mTitleLayoutView;

	TextView mNextTextView;

	LoginDialog mLoginDialog;

	private TextView mLossPwdTextView;
	// 是否显示密码
	private boolean HINT_SHOW = true;

	// 是否设置密码
	private boolean mCanSetPwd = false;

	private String extraPwd = null;

	private String extraUserJid = null;

	private LayoutLevel mLeleMode;

	private int mFontSizeHint;

	int mFontSize = 0;

	Handler mEventHandler = new PasswordChangeHandler(this);

	private void hintShow() {
		if (HINT_SHOW) {
			PasswordTransformationMethod ps = PasswordTransformationMethod
					.getInstance();
			mEditPwd.setTransformationMethod(ps);

			hint_pwd.setText(R.string.accountLogin_pwd_show);
			HINT_SHOW = false;
		} else {
			HideReturnsTransformationMethod hr = HideReturnsTransformationMethod
					.getInstance();
			mEditPwd.setTransformationMethod(hr);

			hint_pwd.setText(R.string.hint_pwd);
			HINT_SHOW = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case HINT_PWD:
			hintShow();
			break;

		case LOSS_PWD:
			Intent intent = new Intent(mContext, ForgotPassword.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case ID_NEXT:
			// The typed text is encoded before both the old-password comparison and the submit, so
			// the task receives it in encoded form.
			String editPwdStr = DateFormatter.encode(mEditPwd.getText().toString());

			if (!mCanSetPwd) {
				AccountInfo info = AccountController.getInstance(this)
						.getAccountModel(this, false);
				// When the stored phone is null the comparison is skipped and the flow moves
				// straight to the new-password phase.
				if (info.phone != null && !info.phone.equals(editPwdStr)) {
					ToastUtil.showToast(this, "旧密码不正确");
					mEditPwd.setText("");
					// Leaves mCanSetPwd false, so the user stays in the old-password phase.
					break;
				}
				// Switches to the set phase and clears the field, so the old password is not sent
				// as the new one.
				mCanSetPwd = true;
				mEditPwd.setText("");
				mEditPwd.setHint(R.string.please_input_new_password);
				mTitleLayoutView.setTitle(R.string.privacy_set_password);
				mNextTextView.setText(R.string.save);
				mLossPwdTextView.setVisibility(View.GONE);
				break;
			}
			// 网络错误，中断操作
			if (!NetworkUtils.isNetworkAvailable(PasswordChange.this)) {
				ToastUtil.showToast(PasswordChange.this, R.string.no_network);
				// Returns before the progress message is sent, so no progress indicator is left
				// showing.
				return;
			}
			// 显示进度条
			mEventHandler.sendEmptyMessage(MSG_ACTIVE_START);
			// 启动线程请求
			AccountController controller = AccountController.getInstance(this);
			AccountInfo info = controller.getAccountModel(this, false);
			// When a stored account exists, its values replace the intent extras read in onCreate.
			// Otherwise the extras are used, and they may be null.
			if (info != null) {
				extraPwd = info.phone;
				extraUserJid = info.jid;
			}
			startThread(extraUserJid, extraPwd, editPwdStr);
		}
	}

	private TextView hint_pwd;
	
	@Override
	protected void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
		setContentView(R.layout.change_password);

		mContext = this;

		// Normal mode uses the Children layout level and any other mode uses Parent; the two font
		// sizes below are taken from that level.
		if (PrefsConfig.getMode(this) == PrefsConfig.MODE_NORMAL) {
			mLeleMode = LayoutLevel.Children;
		} else {
			mLeleMode = LayoutLevel.Parent;
		}
		mFontSize = FontManager.getInstance(this).getTertiaryDimension(mLeleMode);
		mFontSizeHint = FontManager.getInstance(this).getPaddingDimension(mLeleMode);

		initTitleLayout();
		
		initview();

		Intent intent = getIntent();
		extraPwd = intent.getStringExtra("pwd");
		extraUserJid = intent.getStringExtra("userjid");

		boolean isSet = intent.getBooleanExtra("SET_PW", false);
		AccountInfo info = AccountController.getInstance(this).getAccountModel(
				this, false);
		// An account with no phone whose secret token matches this device's id has no old password
		// to check, so it starts in the set phase.
		if (!info.hasPhone()
				&& info.getSecretToken().equals(DeviceInfo.getDeviceId2(this))) {
			mCanSetPwd = true;
		}
		if (isSet) {
			mCanSetPwd = true;
		}
		if (mCanSetPwd) {
			mTitleLayoutView.setTitle(R.string.privacy_set_password);
			mEditPwd.setHint(R.string.please_input_new_password);
			mNextTextView.setText(R.string.save);
		}
		// The forgot-password link is hidden in both phases.
		mLossPwdTextView.setVisibility(View.GONE);
	}

	private void initTitleLayout() {
		mTitleLayoutView = (TopBarView) findViewById(R.id.changePassword_titleView);
        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.current_pwd);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new PasswordChangeBackClickListener(this));
	}

	private void startThread(String userJid, String oldPwd, String newPwd) {
		new Thread(new PasswordChangeTask(this, userJid, oldPwd, newPwd))
				.start();
	}
	
	

	public void initview() {
		mEditPwd = (EditText) findViewById(R.id.edit_pwd);
		mLossPwdTextView = (TextView) findViewById(R.id.loss_pwd);
		hint_pwd = (TextView) findViewById(R.id.hint_pwd);
		mNextTextView = (TextView) findViewById(R.id.public_bttton);
		mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mEditPwd.addTextChangedListener(new PasswordTextWatcher(this));
		
		// Replaces the layout ids with the constants that onClick switches on; the listeners are
		// set after this.
		hint_pwd.setId(HINT_PWD);
		mLossPwdTextView.setId(LOSS_PWD);
		mNextTextView.setId(ID_NEXT);
		hint_pwd.setVisibility(View.GONE);
		mNextTextView.setOnClickListener(this);
		mLossPwdTextView.setOnClickListener(this);
		hint_pwd.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
