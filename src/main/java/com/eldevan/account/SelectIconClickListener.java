/*
 * Opens ContactChooseIcon for a result under request code 3, distinct from the codes the other
 * MemberCenter listeners use.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class SelectIconClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    SelectIconClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent selectIcon = new Intent();
      selectIcon.setClass(this.center, ContactChooseIcon.class);
      this.center.startActivityForResult(selectIcon , 3);
    }
}
