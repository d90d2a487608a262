/*
 * Click handler that clears the confirmInput field of the password-setting screen by setting its
 * text to null.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class PwdSetConfirmClearListener implements View.OnClickListener{

    final PwdSetMain activity;
    PwdSetConfirmClearListener(PwdSetMain pwdsetmain){
        activity = pwdsetmain;
    }

    public void onClick(View view){
        activity.confirmInput.setText(null);
    }
}
