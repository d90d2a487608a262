/*
 * Implements FinishCallback so that onClose finishes the given ContactChooseIcon activity. finish
 * is called directly, so it runs on whatever thread calls onClose.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

/**
 * 在主线程中关闭这个Activity
 * @category com.eldevan.account.CloseActivityListener
 *
 */
class CloseActivityListener implements FinishCallback{

	CloseActivityListener(ContactChooseIcon activity) {
		this.activity = activity;
    }

    final ContactChooseIcon activity;

    @Override
    public void onClose() {
        activity.finish();
    }
}
