/*
 * Handles confirmation of the multi-delete dialog. It dismisses the dialog and, when contacts are
 * selected, starts a background thread to delete them, shows a progress toast and clears the
 * selection. An empty selection does nothing beyond the dismiss.
 */
package com.eldevan.glauncher.contact;

import android.util.Log;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.glauncher.R;

class DeleteConfirmListener implements ConfirmCallback {
	final ContactsListActivity activity;

	DeleteConfirmListener(ContactsListActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onConfirm() {
		activity.deleteDialog.dismiss();
		// Reads the selection size while holding the map's lock.
		synchronized (activity.selectedItems) {
			if (activity.selectedItems == null) {
				return;
			}
			int count = activity.selectedItems.size();
			Log.e("ContactManager", (new StringBuilder("[contacts list do delete]:")).append("size=").append(count).toString());
			if (count > 0) {
				Thread thread = new Thread(new DeleteContactsTask(this));
				thread.start();
				ToastUtil.showToast(activity, activity.getString(R.string.operate_handling_tip));
				activity.clearSelection();
			}
		}
	}
}
