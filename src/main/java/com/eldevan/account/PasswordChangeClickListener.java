/*
 * Opens PasswordChange on click without waiting for a result, unlike the other MemberCenter
 * launchers, which use request codes.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class PasswordChangeClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    PasswordChangeClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent changePsw = new Intent();
      changePsw.setClass(this.center, PasswordChange.class);
      this.center.startActivity(changePsw);
    }
}
