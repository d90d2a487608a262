/*
 * Register button handler for the select screen; it requires the agreement box to be checked.
 */
package com.eldevan.account;

import android.view.View;

import com.eldevan.common.widget.ToastUtil;

class MainSelectRegisterClickListener implements View.OnClickListener {
    final MainSelectLogin activity;

    MainSelectRegisterClickListener(MainSelectLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!activity.mAgreementCheckBox.isChecked()) {
            ToastUtil.showToast(activity, R.string.user_agreement);
        } else {
            // mBtnClick latches on the first accepted tap, so later taps are ignored while it
            // stays true and registerAccount is not called again.
            if (!this.activity.mBtnClick) {
                this.activity.mBtnClick = true;
                this.activity.setWhetherClick(false);
                this.activity.registerAccount();
            }
        }
    }
}
