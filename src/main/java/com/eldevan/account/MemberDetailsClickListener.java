/*
 * Opens MemberDetails under request code 4, passing as dou the model count minus MemberCenter's
 * dou field, e.g. 500 - 200 = 300.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class MemberDetailsClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    MemberDetailsClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent viewDetails = new Intent();
      viewDetails.setClass(this.center, MemberDetails.class);
      viewDetails.putExtra("dou", this.center.accountModel.count - this.center.dou);
      this.center.startActivityForResult(viewDetails, 4);
    }
}
