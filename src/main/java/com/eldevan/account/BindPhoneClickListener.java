/*
 * Forwards a click to MemberCenter's single action that either binds or unbinds the phone.
 */
package com.eldevan.account;

import android.view.View;

class BindPhoneClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    BindPhoneClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      this.center.doBindOrUnBindPhone();
    }
}
