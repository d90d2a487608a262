/*
 * Opens EditMember with purpose 1 for a result; request code 2 keeps it apart from codes 1, 3, 4
 * and 5 used by the other MemberCenter listeners.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class EditMemberClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    EditMemberClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent edit_name = new Intent();
      edit_name.setClass(this.center, EditMember.class);
      edit_name.putExtra("purpose", 1);
      this.center.startActivityForResult(edit_name, 2);
    }
}
