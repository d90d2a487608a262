/*
 * Same as the confirm button: a click on the frame opens the member center, then finishes the
 * welcome screen.
 */
package com.eldevan.account;

import android.view.View;

class FrameConfirmClickListener implements View.OnClickListener {
    FrameConfirmClickListener(final WelcomeMember enclosing) {
        super();
        this.member = enclosing;
    }

    @Override
    public void onClick(final View v) {
        WelcomeMember.startMemberCenter(this.member);
        this.member.finish();
    }

    final WelcomeMember member;
}
