/*
 * Finishes the contact detail screen with flag false whenever its onClose callback fires; it does
 * no other work.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.FinishCallback;

/**
 * 结束联系人详情页监听
 */
class ContactRefreshListener implements FinishCallback {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    ContactRefreshListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finishWithResult(false);
    }
}
