/*
 * Finishes the quick-set activity when its close callback fires.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.FinishCallback;

class QuickSetCloseListener implements FinishCallback {
	final ContactQuickSet quickSet;

	QuickSetCloseListener(ContactQuickSet quickSet1) {
		this.quickSet = quickSet1;
	}

	@Override
	public void onClose() {
		quickSet.finish();
	}
}
