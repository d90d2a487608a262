/*
 * Confirm callback for deleting one contact: it dismisses the dialog, starts DeleteContactTask on
 * a new thread with the raw and contact ids, and shows a progress toast without waiting for the
 * delete.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class DeleteContactListener implements ConfirmCallback {
	final ContactsListActivity activity;
	private final int rawContactId;
	private final int contactId;

	DeleteContactListener(ContactsListActivity activity1,int rawContactId,int contactId) {
		activity = activity1;
		this.rawContactId = rawContactId;
		this.contactId = contactId;
	}

	@Override
	public void onConfirm() {
		activity.confirmDialog.dismiss();
		Thread thread = new Thread(new DeleteContactTask(this,rawContactId,contactId));
		thread.start();
		ToastUtil.showToast(activity, activity.getString(R.string.operate_handling_tip));
	}
}
