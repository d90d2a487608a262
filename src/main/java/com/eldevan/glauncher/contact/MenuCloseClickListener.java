/*
 * Closes the contact detail screen's more menu when the view this listener is attached to is
 * tapped; no other state changes.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

/**
 * 更多界面关闭监听器
 */
class MenuCloseClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    MenuCloseClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onClick(View arg0) {
        activity.moreMenu.dismiss();
    }
}
