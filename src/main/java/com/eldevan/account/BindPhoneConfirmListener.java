/*
 * When the confirm dialog is dismissed, asks MemberCenter to send the SMS that binds a phone to
 * the current account jid.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmListener;

class BindPhoneConfirmListener
    implements ConfirmListener
{
    final MemberCenter center;

    BindPhoneConfirmListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onDismiss() {
      this.center.sendSmsToBindPhone(this.center.accountModel.jid);
    }
}
