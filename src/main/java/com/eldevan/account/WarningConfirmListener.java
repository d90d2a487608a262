/*
 * On dismissal of the warning dialog, closes it explicitly and then starts the bind-or-unbind
 * phone action.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmListener;

class WarningConfirmListener
    implements ConfirmListener
{
    final MemberCenter center;

    WarningConfirmListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onDismiss() {
      this.center.mWarningDialog.dismiss();
      this.center.doBindOrUnBindPhone();
    }
}
