/*
 * Runs on a worker thread to claim a row's award and reports the outcome to the activity's
 * handler. It posts message 1 with the row in arg1 on success, and message 2 on failure or when
 * the row is already signed.
 */
package com.eldevan.account;

import android.os.Message;

/**
 * 免费赚豆的签到类
 *
 */
class DouSignTask implements Runnable {
	private final int amount;
	private final int action;
	private final int position;
	private final DouItem item;
	final DouListAdapter adapter;

	DouSignTask(DouListAdapter doulistadapter, int i, DouItem douitem, int j,
			int k) {
		this.adapter = doulistadapter;
		this.position = i;
		item = douitem;
		this.action = j;
		this.amount = k;
	}

	@Override
	public void run() {

		// Holding the activity's df lock serializes this with FreeGetDouSignTask and other row
		// tasks; the inner block on the same object re-enters the lock the thread already owns.
		synchronized (adapter.activity.df) {
			if (!adapter.activity.displayState(position, item).signed) {
				// A spendDou result of -2 is the only failure case; any other result reloads the
				// consume list before reporting success.
				if (adapter.activity.mAccountCtrl.spendDou(adapter.activity,
						adapter.activity.mAccountModel.jid, action, 1, amount) == -2) {
					Message msg = adapter.activity.mHandler
							.obtainMessage(2);
					adapter.activity.mHandler.sendMessage(msg);
				} else {
					synchronized (adapter.activity.df) {
						adapter.activity.mAccountCtrl.fetchConsumeList(
								adapter.activity, adapter.activity.mAccountModel.jid);
					}
					Message msg = adapter.activity.mHandler
							.obtainMessage(1);
					msg.arg1 = position;
					adapter.activity.mHandler.sendMessage(msg);
				}
			} else {
				Message msg = adapter.activity.mHandler
						.obtainMessage(2);
				adapter.activity.mHandler.sendMessage(msg);
			}
		}

	}
}
