/*
 * Login button handler for the select screen: it opens RuyiAccountLogin with request code 1 only
 * when the user agreement box is checked, otherwise it shows the agreement toast.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

import com.eldevan.common.widget.ToastUtil;

class MainSelectLoginClickListener implements View.OnClickListener {
    final MainSelectLogin activity;

    MainSelectLoginClickListener(MainSelectLogin activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.mAgreementCheckBox.isChecked()) {
            ToastUtil.showToast(activity, R.string.user_agreement);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, RuyiAccountLogin.class);
            activity.startActivityForResult(intent, 1);
        }
    }
}
