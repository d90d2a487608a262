/*
 * A login chooser screen. The one-key login views share one listener, the other login layout has
 * its own, and the agreement row opens the service terms URL. registerAccount and sendSmsToLogin
 * both post C_ACTIVE_START to LoginResultHandler before starting work. On each failure they
 * re-enable the login layout and clear mBtnClick. When the login request returns, onActivityResult
 * finishes with RESULT_OK if the account controller reports a login.
 */
package com.eldevan.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.account.mms.MmsUtils;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.mms.SimInfo;
import com.eldevan.account.tool.LocalSharedPreference;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.CommonWaittingView;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;

import java.util.List;

public class MainSelectLogin extends BaseActivity 
implements View.OnClickListener{
	private ThirdPartyUtils mThirdParty = null;
	String TAG = "AccountSelectLogin";
	CheckBox mAgreementCheckBox;
	CommonWaittingView mLoadingLayout;
	private LinearLayout mThridQQLayout;
	private ImageButton mThridQQImgBtn;
	private TopBarView mTitleLayoutView;
	private RelativeLayout mAgreementlayout;

	private LinearLayout onekeylogin;
	private TextView onekeyTextVew;
	private RelativeLayout ruyi_login_layout;
	/**
	 * Cleared on every failure path shown here, together with re-enabling ruyi_login_layout.
	 */
	boolean mBtnClick = false;
	final int C_ACTIVE_START = 2;
	final int C_ACTIVE_END = 3;
	/**
	 * Matched in onActivityResult, where the result code itself is ignored and only the login
	 * state counts.
	 */
	private final int REQUEST_CODE_RUYI_LOGIN = 1;

	AccountController mAccountCtrl = null;

	private void getView(){
		mAgreementCheckBox = (CheckBox)findViewById(R.id.agreecheck);
		mLoadingLayout = (CommonWaittingView)findViewById(R.id.login_waitingView);
		mLoadingLayout.setVisibility(View.GONE);
		onekeylogin = (LinearLayout)findViewById(R.id.onekeyloginLayout);
		ruyi_login_layout = (RelativeLayout)findViewById(R.id.ruyi_login_layout);
		onekeyTextVew = (TextView)findViewById(R.id.oneKeyLoginText);
		mAgreementlayout = (RelativeLayout)findViewById(R.id.agreementlayout);
	}

	private void initTitleLayout() {
		mTitleLayoutView = (TopBarView) findViewById(R.id.login_titleView);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.selectlogin_title);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new MainSelectFinishListener(this));
		mTitleLayoutView.setBackgroundRes(R.drawable.cover_pressed);

	}
	
	private View.OnClickListener mLoginClick = new MainSelectRegisterClickListener(
			this);

	/**
	 * The field initializer runs on the thread creating the activity, so the handler is bound to
	 * the main looper.
	 */
	LoginResultHandler mEventHandler = new LoginResultHandler(this , Looper.myLooper());

	/**
	 * Without a network, it shows a toast and restores clickability. Otherwise the start message
	 * is queued before OneKeyLoginRunnable begins on its own thread.
	 */
	final void registerAccount(){
		if(!NetworkUtils.isNetworkAvailable(MainSelectLogin.this)){
			ToastUtil.showToast(this, R.string.no_network);
			mBtnClick = false;
			setWhetherClick(true);
		}else{
			mEventHandler.sendEmptyMessage(C_ACTIVE_START);
			new Thread(
					new OneKeyLoginRunnable(this)
					).start();
		}
	}

	/**
	 * Only ruyi_login_layout is toggled. The parameter is a boxed Boolean, so passing null throws
	 * on unboxing.
	 */
	final void setWhetherClick(Boolean flag){
		ruyi_login_layout.setEnabled(flag);
	}

	/**
	 * There are three outcomes. No SIM or an empty stored client id each restore clickability and
	 * show a toast. Otherwise the start message is posted, then an SMS goes out with mode 1
	 * through the first SIM, or -1 when none is listed.
	 */
	private void sendSmsToLogin() {
		Log.d(TAG, "send sms to login/reg");
		if (MmsUtils.checkHasSim(MainSelectLogin.this)) {
			LocalSharedPreference prefs = new LocalSharedPreference(this);
			String clientId = prefs.getGetuiClientId();
			if (clientId.length() > 0) {
				mEventHandler.sendEmptyMessage(C_ACTIVE_START);
				List<SimInfo> simList = MmsSender.getSimInfos(this);
				int simId = simList != null && simList.size() > 0 ? simList.get(0).simId : -1;
				MmsUtils.sendSms(this, 1, clientId, simId, "");
			} else {
				setWhetherClick(true);
				mBtnClick = false;
				ToastUtil.showToast(this, R.string.the_one_code_fail);
			}
		} else {
			setWhetherClick(true);
			mBtnClick = false;
			ToastUtil.showToast(this, R.string.login_fail_with_no_sim);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);
		
		initTitleLayout();
		// Must run before the listeners below are attached, because it fills the view fields they
		// use.
		getView();
		mAccountCtrl = AccountController.getInstance(this);
		onekeylogin.setOnClickListener(mLoginClick);
		onekeyTextVew.setOnClickListener(mLoginClick);
		mAgreementlayout.setOnClickListener(this);

		ruyi_login_layout.setOnClickListener( 
				new MainSelectLoginClickListener(this));

	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_RUYI_LOGIN) {
			// Login state is read from the controller, not from the returned intent.
			if (mAccountCtrl.isLogin(this)) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The agreement row opens its URL whether or not the box is checked. Every other view
		// reaches the switch only when the agreement box is checked; otherwise a toast asks for
		// agreement.
		if(view.getId() == R.id.agreementlayout){
			Uri uri = Uri.parse(ServerUrls.userServicePath);
			startActivity(new Intent("android.intent.action.VIEW", uri));
		}else{
			if(!mAgreementCheckBox.isChecked()){
				ToastUtil.showToast(this, R.string.user_agreement);
			}else{
				switch(view.getId()){
				case R.id.ruyi_login_layout:{
					break;
				}
				case R.id.oneKeyLoginText:{
					break;
				}
				default:{
					break;
				}


				}
			}
		}
	}

}
