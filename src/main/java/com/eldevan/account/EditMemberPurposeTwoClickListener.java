/*
 * Opens EditMember with purpose 2 for a result under request code 5; the purpose 1 launcher uses
 * code 2.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class EditMemberPurposeTwoClickListener
    implements View.OnClickListener
{
    final MemberCenter center;

    EditMemberPurposeTwoClickListener(MemberCenter center)
    {
      this.center = center;
    }

    public void onClick(View v) {
      Intent edit_time = new Intent();
      edit_time.setClass(this.center, EditMember.class);
      edit_time.putExtra("purpose", 2);
      this.center.startActivityForResult(edit_time, 5);
    }
}
