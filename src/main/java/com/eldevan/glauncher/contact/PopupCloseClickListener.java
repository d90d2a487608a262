/*
 * Closes the multi-number choice popup (phoneMenu) on tap without running any call, SMS or
 * location action.
 */
package com.eldevan.glauncher.contact;

import android.view.View;

/**
 * 关闭多号码选择窗口监听器
 */
class PopupCloseClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    PopupCloseClickListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.phoneMenu.dismiss();
    }
}
