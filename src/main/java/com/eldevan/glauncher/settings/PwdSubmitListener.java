/*
 * Submits a password change: the first field must match the stored password, and on success the
 * second field's text is saved and the screen closes.
 */
package com.eldevan.glauncher.settings;

import android.view.View;

import com.eldevan.common.widget.ToastUtil;

class PwdSubmitListener implements View.OnClickListener {

    final PwdChangeMain activity;
    PwdSubmitListener(PwdChangeMain pwdchangemain){
        activity = pwdchangemain;
    }

    public void onClick(View view){
        
        String passwordString = activity.passwordInput.getText().toString();
        String confirmString = activity.confirmInput.getText().toString();
        
        SettingsPrefs prefs = SettingsPrefs.getInstance(activity);
        
        if(passwordString != null && passwordString.equals(prefs.getPassword())){
            prefs.setPassword(confirmString);
            activity.finish();
        }
        else{
            // On a mismatch the stored password is left unchanged and the activity stays open.
            ToastUtil.showToast(activity, activity.getString(2131362077));
        }
    }
}
