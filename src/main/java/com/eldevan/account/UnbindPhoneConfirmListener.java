/*
 * When the unbind confirmation is dismissed, runs the unbind check on a new thread instead of the
 * dialog callback's thread.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmListener;

class UnbindPhoneConfirmListener
    implements ConfirmListener
{
    final MemberCenter center;

    UnbindPhoneConfirmListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onDismiss() {
      new UnbindPhoneThread(this).start();
    }
}
