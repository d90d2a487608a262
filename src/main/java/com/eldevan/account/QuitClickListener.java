/*
 * Shows MemberCenter's quit-account dialog on click.
 */
package com.eldevan.account;

import android.view.View;

class QuitClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    QuitClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      this.center.quitAccountDialog();
    }
}
