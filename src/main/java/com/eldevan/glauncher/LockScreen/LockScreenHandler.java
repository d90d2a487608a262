package com.eldevan.glauncher.LockScreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.mms.SimUtils;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.glauncher.sos.SosShow;

/**
 * Main-thread side of the lock screen: shows what the background tasks found and runs the SOS
 * drawer countdown (one tick a second from timeoutSeconds down to 0, then the SOS call).
 */
class LockScreenHandler extends Handler {
	static final int MSG_INFO = 1;
	static final int MSG_SOS = 2;
	static final int MSG_TICK = 3;

	final MyLockScreenActivity activity;

	LockScreenHandler(MyLockScreenActivity act) {
		super(Looper.getMainLooper());
		activity = act;
	}

	void startCountdown() {
		removeMessages(MSG_TICK);
		activity.timeoutSeconds = 6L;
		activity.countdownText.setVisibility(View.VISIBLE);
		sendEmptyMessage(MSG_TICK);
	}

	void stopCountdown() {
		removeMessages(MSG_TICK);
		activity.timeoutSeconds = 6L;
		activity.countdownText.setText(String.valueOf(5));
	}

	/**
	 * Calls the first SOS contact and starts the SOS messages; without an SOS contact the SOS
	 * screen opens, which leads to the setup steps.
	 */
	void fireSos() {
		removeMessages(MSG_TICK);
		if (SosManager.getInstance(activity).hasSos()) {
			activity.startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + SosManager.getInstance(activity).getSosNumber())));
			final android.content.Context context = activity.getApplicationContext();
			new Thread(new Runnable() {
				public void run() {
					SimUtils.startSosCountdown(context);
				}
			}).start();
		} else {
			Intent intent = new Intent(activity, SosShow.class);
			intent.putExtra(SosShow.EXTRA_EXTERNAL, true);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_INFO:
			int missedCalls = msg.arg1;
			int unreadMessages = msg.arg2;
			activity.label1Text.setText(missedCalls > 0 ? String.valueOf(missedCalls) : "");
			activity.label2Text.setText(unreadMessages > 0 ? String.valueOf(unreadMessages) : "");
			activity.callLayout.setVisibility(missedCalls > 0 ? View.VISIBLE : View.GONE);
			activity.missedCallLayout.setVisibility(missedCalls > 0 ? View.VISIBLE : View.GONE);
			activity.smsLayout.setVisibility(unreadMessages > 0 ? View.VISIBLE : View.GONE);
			break;
		case MSG_SOS:
			if (msg.obj != null) {
				activity.sosText.setText((String) msg.obj);
			} else {
				activity.sosText.setText(R.string.ls_sos_not_set);
			}
			break;
		case MSG_TICK:
			activity.timeoutSeconds--;
			activity.countdownText.setText(String.valueOf(activity.timeoutSeconds));
			if (activity.timeoutSeconds <= 0) {
				fireSos();
			} else {
				sendEmptyMessageDelayed(MSG_TICK, 1000);
			}
			break;
		}
	}
}
