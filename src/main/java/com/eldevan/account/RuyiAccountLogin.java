/*
 * Runs a two-step login driven by an on-screen digit keypad. In the first step each digit is
 * appended to the account field; tapping next with a non-empty account sets SET_PW and swaps in
 * the PIN panel. After that, digits go into the inputs list and are mirrored one per box into ed1
 * to ed4. With exactly four digits and a network, next starts a background RuyiLoginTask thread,
 * and handler turns its messages into UI changes on the main thread: a loading view, WelcomeMember
 * on success, or a toast and a cleared entry on failure. SET_PW, inputs and HINT_SHOW are the
 * state shared by the click, delete, long-press and handler paths.
 */
package com.eldevan.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.CommonWaittingView;
import com.eldevan.common.widget.FinishCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class RuyiAccountLogin extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {
	private static final String TAG = "AccountChpwd";
	private TopBarView mTitleLayoutView;

	private ImageView mCoverBtn0;
	private ImageView mCoverBtn1;
	private ImageView mCoverBtn2;
	private ImageView mCoverBtn3;
	private ImageView mCoverBtn4;
	private ImageView mCoverBtn5;
	private ImageView mCoverBtn6;
	private ImageView mCoverBtn7;
	private ImageView mCoverBtn8;
	private ImageView mCoverBtn9;
	private ImageView mCoverBtndel;
	private ImageView mCoverBtnnull;
	EditText et_ruyi_id;
	private RelativeLayout pwd_hint_layout;
	RelativeLayout layout_pwd;
	RelativeLayout layout_account;
	TextView mInfo;

	/**
	 * Small ids given to the keypad and link views in initview so that onClick can switch on them.
	 * All fifteen values from 0 to 14 must stay distinct, and the ids 0 to 9 equal the digit each
	 * key types.
	 */
	private static final int COVER_BTN_0 = 0;

	private static final int COVER_BTN_1 = 1;

	private static final int COVER_BTN_2 = 2;

	private static final int COVER_BTN_3 = 3;

	private static final int COVER_BTN_4 = 4;

	private static final int COVER_BTN_5 = 5;

	private static final int COVER_BTN_6 = 6;

	private static final int COVER_BTN_7 = 7;

	private static final int COVER_BTN_8 = 8;

	private static final int COVER_BTN_9 = 9;

	private static final int COVER_BTN_DEL = 10;

	private static final int COVER_BTN_NULL = 11;

	private static final int LOSS_PWD = 12;

	private static final int HINT_PWD = 13;

	private static final int IMG_LAYOUT = 14;

	TextView loss_pwd, hint_pwd;
	private ImageView nextLayout;
	CommonWaittingView mLoadingLayout;
	/**
	 * Entered PIN digits as one-character strings, oldest first; inputpassword keeps it at four or
	 * fewer. Its size decides which box is filled or cleared.
	 */
	List<String> inputs = new ArrayList<String>();
	private EditText ed1, ed2, ed3, ed4;
	/**
	 * True means the next hint tap masks the PIN boxes; false means it reveals them.
	 */
	private boolean HINT_SHOW = true;
	/**
	 * False while the account is being typed, true once next has moved to the PIN step. The digit
	 * and delete keys and the failure handling branch on it, and nothing in this class sets it
	 * back to false.
	 */
	boolean SET_PW = false;
	boolean SWITCH = true;
	String displayPwd = "";
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ruyi_account_login);
		mContext = this;
		initTitleLayout();
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any digits still held when the screen goes away.
		if (inputs != null) {
			inputs.clear();
		}
	}

	public void initview() {
		et_ruyi_id = (EditText) findViewById(R.id.et_ruyi_id);
		pwd_hint_layout = (RelativeLayout) findViewById(R.id.pwd_hint_layout);
		layout_pwd = (RelativeLayout) findViewById(R.id.layout_pwd);
		layout_account = (RelativeLayout) findViewById(R.id.layout_account);
		mLoadingLayout=(CommonWaittingView) findViewById(R.id.ruyiaccountlogin_waitingView);
		mLoadingLayout.setVisibility(View.GONE);
		ed1 = (EditText) findViewById(R.id.ed1);
		ed2 = (EditText) findViewById(R.id.ed2);
		ed3 = (EditText) findViewById(R.id.ed3);
		ed4 = (EditText) findViewById(R.id.ed4);

		// The view ids are replaced by the local constants that onClick switches on
		loss_pwd = (TextView) findViewById(R.id.loss_pwd);
		loss_pwd.setId(LOSS_PWD);
		hint_pwd = (TextView) findViewById(R.id.hint_pwd);
		hint_pwd.setId(HINT_PWD);
		nextLayout = (ImageView) findViewById(R.id.img_Layout);
		nextLayout.setId(IMG_LAYOUT);
		mInfo = (TextView) findViewById(R.id.bt_info);

		nextLayout.setOnClickListener(this);

		loss_pwd.setOnClickListener(this);
		hint_pwd.setOnClickListener(this);

		mCoverBtn0 = (ImageView) findViewById(R.id.cover_btn_0);
		mCoverBtn0.setId(COVER_BTN_0);
		mCoverBtn1 = (ImageView) findViewById(R.id.cover_btn_1);
		mCoverBtn1.setId(COVER_BTN_1);
		mCoverBtn2 = (ImageView) findViewById(R.id.cover_btn_2);
		mCoverBtn2.setId(COVER_BTN_2);
		mCoverBtn3 = (ImageView) findViewById(R.id.cover_btn_3);
		mCoverBtn3.setId(COVER_BTN_3);
		mCoverBtn4 = (ImageView) findViewById(R.id.cover_btn_4);
		mCoverBtn4.setId(COVER_BTN_4);
		mCoverBtn5 = (ImageView) findViewById(R.id.cover_btn_5);
		mCoverBtn5.setId(COVER_BTN_5);
		mCoverBtn6 = (ImageView) findViewById(R.id.cover_btn_6);
		mCoverBtn6.setId(COVER_BTN_6);
		mCoverBtn7 = (ImageView) findViewById(R.id.cover_btn_7);
		mCoverBtn7.setId(COVER_BTN_7);
		mCoverBtn8 = (ImageView) findViewById(R.id.cover_btn_8);
		mCoverBtn8.setId(COVER_BTN_8);
		mCoverBtn9 = (ImageView) findViewById(R.id.cover_btn_9);
		mCoverBtn9.setId(COVER_BTN_9);
		mCoverBtndel = (ImageView) findViewById(R.id.cover_btn_del);
		mCoverBtndel.setId(COVER_BTN_DEL);
		mCoverBtnnull = (ImageView) findViewById(R.id.cover_btn_null);
		mCoverBtnnull.setId(COVER_BTN_NULL);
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

	/**
	 * A long press on delete clears every PIN digit and box. Returning false leaves the event
	 * unconsumed, so the release is still delivered as a normal delete click.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (inputs != null) {
			inputs.clear();
		}
		ed1.setText("");
		ed2.setText("");
		ed3.setText("");
		ed4.setText("");
		return false;

	}

	/**
	 * Removes the newest digit, then redraws from the new size. With 1,2,3 entered, 3 is removed
	 * and the size drops to 2, so ed2 shows 2 and ed3 and ed4 are blanked. On an empty list
	 * nothing is removed and all four boxes are blanked.
	 */
	private void deletepassword() {
		int length = 0;
		length = inputs.size();
		if (length > 0) {
			inputs.remove(length - 1);
		}
		length = inputs.size();
		switch (length) {
		case 0:
			ed1.setText("");
			ed2.setText("");
			ed3.setText("");
			ed4.setText("");
			break;
		case 1:
			ed1.setText(inputs.get(0).toString());
			ed2.setText("");
			ed3.setText("");
			ed4.setText("");
			break;
		case 2:
			ed2.setText(inputs.get(1).toString());
			ed3.setText("");
			ed4.setText("");
			break;
		case 3:
			ed3.setText(inputs.get(2).toString());
			ed4.setText("");
			break;
		default:
			break;
		}

	}

	/**
	 * Removes the last character of the account field; an empty field is left unchanged.
	 */
	private void deletAccount() {
		String str = et_ruyi_id.getText().toString();
		if (str.length() > 0) {
			str = str.substring(0, str.length() - 1);
			et_ruyi_id.setText(str);
		}

	}

	/**
	 * Message codes read by handler; anything that posts to it must use these values in msg.what.
	 */
	static final int START = 2;
	static final int SUCCESS = 1;
	static final int FAILURE = 0;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views even though the login itself runs on another thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START:
				mLoadingLayout.setVisibility(View.VISIBLE);
				break;
			case SUCCESS:
				// The digits are cleared before leaving. Single-top keeps a second WelcomeMember
				// from being stacked on one already on top, and finish removes this screen so back
				// does not return to it.
				inputs.clear();
				mLoadingLayout.setVisibility(View.GONE);
				Intent it = new Intent(mContext, WelcomeMember.class);
				it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(it);
				finish();
				break;
			case FAILURE:
				mLoadingLayout.setVisibility(View.GONE);

				// Failure resets only the field of the current step: the account text in the first
				// step, or all four PIN boxes and the digit list in the second.
				if (!SET_PW) {
					ToastUtil.showToast(mContext, R.string.accountLogin_fail);
					et_ruyi_id.setText("");
				} else {
					ToastUtil.showToast(mContext, R.string.pw_error);
					ed1.setText("");
					ed2.setText("");
					ed3.setText("");
					ed4.setText("");
					inputs.clear();
				}
			}
		}
	};

	/**
	 * position carries the digit count; the only caller passes 4.
	 */
	private void startThread(final int position) {
		// The account id and PIN are checked by the login call in RuyiLoginTask, which reports
		// START, SUCCESS or FAILURE to handler.
		new Thread(new RuyiLoginTask(this, position)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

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
		// Delete edits the account text before the PIN step and the PIN digits after it.
		case COVER_BTN_DEL:
			if (!SET_PW) {
				deletAccount();
			} else {
				deletepassword();
			}

			break;
		case LOSS_PWD:
			Intent it = new Intent(mContext, ForgotPassword.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			break;
		case HINT_PWD:
			hintShow();
			break;
		case IMG_LAYOUT:

			// The account check runs on every tap of next, including in the PIN step, where the
			// account field is hidden but still holds its text.
			String str = et_ruyi_id.getText().toString();
			if (str.length() <= 0) {
				ToastUtil.showToast(this, "帐户不能为空");
				break;
			}
			if (!SET_PW) {
				SET_PW = true;
				loss_pwd.setVisibility(View.VISIBLE);
				hint_pwd.setVisibility(View.VISIBLE);
				layout_pwd.setVisibility(View.VISIBLE);
				layout_account.setVisibility(View.GONE);
				mInfo.setText(R.string.save);

			} else {
				// Only four digits start a login; one to three digits do nothing, and zero shows a
				// toast.
				int length = inputs.size();
				if (length == 4) {
					if (NetworkUtils.isNetworkAvailable(this)) {
						startThread(length);
					} else {
						ToastUtil.showToast(this, R.string.no_network);
					}

				} else if (length == 0) {
					ToastUtil.showToast(this, "密码不能为空");
				}

			}
			break;

		default:
			break;
		}
	}

	/**
	 * Toggles PIN visibility. With HINT_SHOW true, the boxes get the password transformation,
	 * which masks them, and the label offers to show them. Otherwise
	 * HideReturnsTransformationMethod displays the digits plainly and the label returns to the
	 * hint text.
	 */
	private void hintShow() {
		if (HINT_SHOW) {

			PasswordTransformationMethod method = PasswordTransformationMethod
					.getInstance();
			ed1.setTransformationMethod(method);
			ed2.setTransformationMethod(method);
			ed3.setTransformationMethod(method);
			ed4.setTransformationMethod(method);
			hint_pwd.setText(R.string.accountLogin_pwd_show);
			HINT_SHOW = false;
		} else {
			HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod
					.getInstance();
			ed1.setTransformationMethod(method1);
			ed2.setTransformationMethod(method1);
			ed3.setTransformationMethod(method1);
			ed4.setTransformationMethod(method1);
			hint_pwd.setText(R.string.hint_pwd);
			HINT_SHOW = true;
		}
	}

	private void initTitleLayout() {
		mTitleLayoutView = (TopBarView) findViewById(R.id.ruyi_login_titleView);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.login_title);
		mTitleLayoutView.setLeftVisible(true);
		// Close only finishes; unlike the recharge screen, it sets no result code.
		mTitleLayoutView.setFinishCallback(new FinishCallback() {

			@Override
			public void onClose() {
					finish();
			}
		});

	}

	/**
	 * In the PIN step a fifth digit is ignored. Otherwise the digit is appended and only the box
	 * matching the new size is set. Entering 7 as the third digit makes the size 3 and puts 7 in
	 * ed3, while the earlier boxes keep their text.
	 */
	private void inputpassword(int num) {
		int length;
		if (!SET_PW) {
			et_ruyi_id.append(num + "");
		} else {
			if (inputs != null) {
				if (inputs.size() >= 4) {
					return;
				}
				inputs.add(num + "");

			}
			length = inputs.size();
			switch (length) {
			case 0:
				ed1.setText("");
				ed2.setText("");
				ed3.setText("");
				ed4.setText("");

				break;
			case 1:
				ed1.setText(inputs.get(0).toString());
				break;
			case 2:
				ed2.setText(inputs.get(1).toString());
				break;
			case 3:
				ed3.setText(inputs.get(2).toString());
				break;
			case 4:
				ed4.setText(inputs.get(3).toString());
				break;
			default:
				break;
			}
		}

	}
}
