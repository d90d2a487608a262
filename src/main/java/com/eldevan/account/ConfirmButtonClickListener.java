/*
 * On a button click, opens the member center from the welcome screen and then finishes the welcome
 * screen itself.
 */
package com.eldevan.account;

import android.view.View;

class ConfirmButtonClickListener implements View.OnClickListener {
    ConfirmButtonClickListener(final WelcomeMember enclosing) {
        super();
        this.member = enclosing;
    }

    @Override
    public void onClick(final View view) {
        WelcomeMember.startMemberCenter(this.member);
        this.member.finish();
    }

    final WelcomeMember member;
}
