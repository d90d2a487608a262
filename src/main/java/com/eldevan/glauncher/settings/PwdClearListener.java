/*
 * Click handler that empties the password-change screen's passwordInput field by setting null
 * text.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class PwdClearListener implements View.OnClickListener{
    final PwdChangeMain activity;

    PwdClearListener(PwdChangeMain pwdchangemain){
        activity = pwdchangemain;
    }

    public void onClick(View view){
        activity.passwordInput.setText(null);
    }
}
