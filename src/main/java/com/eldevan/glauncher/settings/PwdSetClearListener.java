/*
 * Click handler that clears the passwordInput field of the password-setting screen by setting null
 * text.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

class PwdSetClearListener implements View.OnClickListener{

    final PwdSetMain activity;
    
    PwdSetClearListener(PwdSetMain pwdsetmain){
        activity = pwdsetmain;
    }

    public void onClick(View view){
        activity.passwordInput.setText(null);
    }
}
