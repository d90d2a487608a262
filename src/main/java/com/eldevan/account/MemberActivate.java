/*
 * A screen for entering a member code. It shows the device id and MAC address, sends the trimmed
 * code with the device id to ActivateThread, and closes with RESULT_OK from a close button. The
 * two buttons get runtime ids 0 and 1 so onClick can switch on them. ActivateHandler receives
 * ACTIVATE_START before the thread starts, and the ACTIVATE_* codes are public for other classes.
 * onCreate loads the account controller and model, then builds the layout, then resolves
 * accountUri.
 */
package com.eldevan.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.account.AccountStore;
import com.eldevan.common.device.DeviceInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.protocol.Response;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.CommonWaittingView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;

public class MemberActivate extends BaseActivity implements View.OnClickListener{
	AccountController mAccountCtrl;
	AccountInfo accountModel;
	Uri accountUri;
	private static final int MEMBER_CODE_BTN = 0;
	private static final int MEMBER_CLOSE_BTN = 1;
	private TopBarView mTitleLayoutView;
	LinearLayout member_activate;
	LinearLayout member_activate_success;
	TextView activate_success_text;
	TextView current_member_level;
	TextView current_total_recharge;
	CommonWaittingView mLoadingLayout;
	private TextView member_code_btn;
	private EditText member_code_edt;
	private TextView phone_imei;
	private TextView phone_mac;
	Response activate_result;
	public static final int ACTIVATE_FAIL = 0;
	public static final int ACTIVATE_SUCCESS = 1;
	public static final int ACTIVATE_REFUSE = 2;
	public static final int ACTIVATE_START = 4;
	/**
	 * Created in a field initializer with the looper of the thread constructing the activity.
	 */
	ActivateHandler mEventHandler = new ActivateHandler(this, Looper.myLooper());
	private void initLayout(){
		mTitleLayoutView = (TopBarView) findViewById(R.id.member_code_title);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.member_code);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new ActivateFinishListener(this));
		member_activate = (LinearLayout)findViewById(R.id.member_activate);
		member_code_btn = (TextView)findViewById(R.id.member_code_btn);
		member_code_btn.setId(MEMBER_CODE_BTN);
		member_code_btn.setOnClickListener(this);
		member_code_edt = (EditText)findViewById(R.id.member_code_edt);
		phone_imei = (TextView)findViewById(R.id.phone_imei);
		phone_mac = (TextView)findViewById(R.id.phone_mac);
		// The device id and MAC address are formatted into string resources once, when the layout
		// is built.
		phone_imei.setText(getString(R.string.phone_imei, DeviceInfo.getDeviceId2(this)));
		phone_mac.setText(getString(R.string.phone_mac, DeviceInfo.getMacAddress3(this)));
		member_activate_success = (LinearLayout)findViewById(R.id.member_activate_success);
		activate_success_text = (TextView)findViewById(R.id.activate_success_text);
		current_member_level = (TextView)findViewById(R.id.current_member_level);
		current_total_recharge = (TextView)findViewById(R.id.current_total_recharge);
		// From here the field holds the close view. The code view keeps the id and listener it was
		// given above.
		member_code_btn = (TextView)findViewById(R.id.member_close_btn);
		member_code_btn.setId(MEMBER_CLOSE_BTN);
		member_code_btn.setOnClickListener(this);
		mLoadingLayout = (CommonWaittingView)findViewById(R.id.ruyimember_waitingView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case MEMBER_CODE_BTN:
			// With no network, only a toast is shown; no message is sent and no thread starts.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, getString(R.string.no_network));
			} else {
				// Only surrounding whitespace is removed, so an empty code is still sent to the
				// thread.
				String code = member_code_edt.getText().toString().trim();
				String imei = DeviceInfo.getDeviceId2(this);
				// The start message is queued before the thread starts, so the handler sees it
				// first.
				mEventHandler.sendEmptyMessage(ACTIVATE_START);
				new ActivateThread(this, imei, code).start();
			}
			break;
		case MEMBER_CLOSE_BTN:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ruyi_member_activate);
		mAccountCtrl = AccountController.getInstance(this);
		accountModel = mAccountCtrl.getAccountModel(this, false);
		initLayout();
		// Resolved last, after the layout is built and the account model is loaded.
		accountUri = AccountStore.resolveAccountUri(this);
	}
}
