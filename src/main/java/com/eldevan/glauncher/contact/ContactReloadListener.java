/*
 * Answers onReloadRequested only by asking the contact detail screen to show its more menu; no
 * data is reloaded in this class.
 */
package com.eldevan.glauncher.contact;

import com.eldevan.common.widget.ComposeConfirmListener;

/**
 * 打开更多菜单监听器
 */
class ContactReloadListener implements ComposeConfirmListener {

    final ContactDetailActivity activity;

    /**
     * @param activity the outer class
     */
    ContactReloadListener(ContactDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReloadRequested() {
        activity.showMoreMenu();
    }
}
