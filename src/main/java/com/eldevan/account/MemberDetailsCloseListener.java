/*
 * Closes the member details screen when the widget holding this callback reports that it has
 * closed.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class MemberDetailsCloseListener
    implements FinishCallback
{
    final MemberDetails details;

    MemberDetailsCloseListener(MemberDetails paramMemberDetails)
    {
      this.details = paramMemberDetails;
    }

    public void onClose() {
      this.details.finish();
    }
}
