/*
 * Opens MemberCenter's gender selection dialog on click.
 */
package com.eldevan.account;

import android.view.View;

class GenderClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    GenderClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      this.center.selectGenderDialog();
    }
}
