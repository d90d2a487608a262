/*
 * Closes the activation screen when the widget holding this callback reports that it has closed.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class ActivateFinishListener
    implements FinishCallback
{
    final MemberActivate activity;

    ActivateFinishListener(MemberActivate paramMemberActivate)
    {
      this.activity = paramMemberActivate;
    }
    public void onClose() {
      this.activity.finish();
    }
}
