/*
 * A titleless activity that shows one dialog chosen from its launch intent. A non-empty
 * EXTRA_WEIXIN_ID together with a sender opens a bind confirmation whose buttons go to
 * BindConfirmListener and BindCancelListener. Otherwise ACTION_LAUNCHER_MISS_YOU shows the
 * EXTRA_ACTION_DATA text in a ConfirmDialog. With neither, no dialog appears.
 */
package com.eldevan.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.widget.ConfirmDialog;

public class BindRequestDialog extends Activity {
	private static final String TAG = "AccountBind";
	public static final String EXTRA_WEIXIN_ID = "weixinId";
	public static final String EXTRA_SENDER = "sender";
	public static final String EXTRA_ACTION = "action";
	public static final String EXTRA_ACTION_DATA = "data";
	public static final String EXTRA_PACKAGE_NAME = "package";
	public static final String EXTRA_APP_NAME = "appname";
	
	public static final int ACTION_LAUNCHER_MISS_YOU = 1003;
	
	private String weixinId;
	private String sender;
	private AccountInfo accountModel = null;
	private int mAction = 0;
	private String mContent;
	private String mPackageName = null;
	private String mAppName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = this.getIntent();
		weixinId = intent.getStringExtra(EXTRA_WEIXIN_ID);
		sender = intent.getStringExtra(EXTRA_SENDER);
		// The value is -1 when the extra is missing, which never equals ACTION_LAUNCHER_MISS_YOU.
		mAction = intent.getIntExtra(EXTRA_ACTION, -1);
		mContent = intent.getStringExtra(EXTRA_ACTION_DATA);
		mPackageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
		mAppName = intent.getStringExtra(EXTRA_APP_NAME); //应用名
		Log.d(TAG, "weixinId:" + weixinId + ";sender:" + sender);
		// The bind case is tested first, so an intent carrying both a sender id and the miss-you
		// action shows only the bind dialog.
		if (weixinId != null && sender != null && weixinId.length() > 0) {
			handleWeixinBind();
		}
		else if (mAction == ACTION_LAUNCHER_MISS_YOU) {
			handleMissyou(mContent);
		}
	}

	private void handleMissyou(String content) {
	    ConfirmDialog confirm = new ConfirmDialog(BindRequestDialog.this); 
	    confirm.setTitleText(getString(R.string.remind));
	    confirm.setMessage(content);
	    confirm.setButtonText(getString(R.string.already_know));
	    confirm.setOnDismissListener(new MissYouDismissListener(this));
	    confirm.showDialog();
	}

	private void handleWeixinBind() {
		accountModel = AccountController.getInstance(this).getAccountModel(this, false);
		// Without an account model, the request is logged and dropped, and no dialog appears.
		if (accountModel == null) {
			Log.e(TAG, "accountModel==null    weixinId="+weixinId+"sender="+sender);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.apply_relevance));
		builder.setMessage(getString(R.string.is_sure_bind,sender));
		builder.setPositiveButton(android.R.string.ok, new BindConfirmListener(this));
		builder.setNegativeButton(R.string.not_agree, new BindCancelListener(this));
		AlertDialog alert = builder.create();
		// Touches outside do not dismiss the dialog; cancelability otherwise stays at its default.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	protected void reply2Server(int allow) {
		// ReplyServerTask runs with this activity on a new thread, off the UI thread.
		Thread thread = new Thread(new ReplyServerTask(this));
		thread.start();
	}

}
