/*
 * Opens RuyidouActivity for a result under request code 1, one of the codes 1 to 5 that the
 * MemberCenter listeners each use once.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class RuyidouClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    RuyidouClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent rechargeViaCn = new Intent();
      rechargeViaCn.setClass(this.center, RuyidouActivity.class);
      this.center.startActivityForResult(rechargeViaCn, 1);
    }
}
