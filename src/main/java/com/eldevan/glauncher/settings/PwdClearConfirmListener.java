/*
 * Click handler that empties the password-change screen's confirmInput field by setting its text
 * to null.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class PwdClearConfirmListener implements View.OnClickListener{

    final PwdChangeMain activity;

    PwdClearConfirmListener(PwdChangeMain pwdchangemain){
        activity = pwdchangemain;
    }

    public void onClick(View view){
        activity.confirmInput.setText(null);
    }
}
