/*
 * Returns the edited text to the caller of EditMember as the "realname" extra with RESULT_OK and
 * closes the screen.
 */
package com.eldevan.account;

import android.app.Activity;
import android.content.Intent;

import com.eldevan.common.widget.HappyTopBarTitleListener;
import com.eldevan.common.widget.ToastUtil;

class EditMemberSaveListener implements HappyTopBarTitleListener {
    final EditMember member;

    EditMemberSaveListener(EditMember parent) {
        member = parent;
    }

    @Override
    public void actionClicked() {
        // An empty field is refused only when mPurpose is 1; for any other purpose an empty string
        // is returned as the result.
        if (member.mEditText.getText().toString().length() == 0 && member.mPurpose == 1) {
            ToastUtil.showToast(member, R.string.editmember_save_fail);
            return;
        }
        Intent intent = new Intent().putExtra("realname", member.mEditText.getText().toString());
        member.setResult(Activity.RESULT_OK, intent);
        member.finish();
    }

}
