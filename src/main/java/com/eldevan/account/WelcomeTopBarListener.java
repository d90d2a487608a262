/*
 * Treats the welcome screen's top bar close like its confirm buttons: it opens the member center,
 * then finishes the welcome screen.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class WelcomeTopBarListener implements FinishCallback {
    WelcomeTopBarListener(final WelcomeMember enclosing) {
        super();
        this.member = enclosing;
    }

    @Override
    public void onClose() {
        WelcomeMember.startMemberCenter(this.member);
        this.member.finish();
    }

    final WelcomeMember member;
}
