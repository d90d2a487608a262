/*
 * Performs the password change off the UI thread and reports to the screen's mEventHandler. When
 * validateSecureOperation returns -1, it stores the new password through AccountStore, updates the
 * cached account model and sends 2. Any other state sends 1.
 */
package com.eldevan.account;

import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.account.AccountStore;

class PasswordChangeTask implements Runnable {

	private final String account;
	private final String newPassword;
	private final String oldPassword;

	PasswordChangeTask(PasswordChange passwordChange,String account, String oldPwd, String newPwd) {
		this.activity = passwordChange;
		this.account = account;
		this.oldPassword = oldPwd;
		this.newPassword = newPwd;
	}

	@Override
	public void run() {
		AccountController accountCtrl = AccountController.getInstance(activity.mContext);
		int state = accountCtrl.validateSecureOperation(activity.mContext, account, oldPassword, newPassword);
		if (state == -1) {
			AccountStore.updateColumn(activity.mContext, newPassword,
					AccountColumns.passwordKey);
			AccountInfo info = accountCtrl.getAccountModel(activity, false);
			info.phone = newPassword;
			// PasswordChangeHandler turns 2 into the success toast and finish, and 1 into the
			// failure toast.
			activity.mEventHandler.sendEmptyMessage(2);
		} else if (state == -2) {
			activity.mEventHandler.sendEmptyMessage(1);
		} else {
			activity.mEventHandler.sendEmptyMessage(1);
		}
	}
	final PasswordChange activity;
}
