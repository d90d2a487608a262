/*
 * Account tap on HappyTopBarView: opens the login activity by class name when no account info is
 * held, and otherwise does nothing.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarAccountClickListener implements View.OnClickListener {

    final HappyTopBarView topBar;

    TopBarAccountClickListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View viw) {
        // Not logged in yet: open the login screen
        if (this.topBar.accountInfo == null) {
            this.topBar.startActivityByName(
                    "com.eldevan.account.AccountLogin");
        }
    }

}
