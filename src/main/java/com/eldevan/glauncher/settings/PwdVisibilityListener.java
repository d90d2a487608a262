/*
 * Toggles whether both password fields show their text, driven by the checked state of the clicked
 * CheckBox.
 */
package com.eldevan.glauncher.settings;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;

class PwdVisibilityListener implements View.OnClickListener{

    final PwdChangeMain activity;
    
    PwdVisibilityListener(PwdChangeMain pwdchangemain){
        activity = pwdchangemain;
    }

    public void onClick(View view){
        // The clicked view must be a CheckBox; any other view throws ClassCastException here.
        CheckBox checkBox = (CheckBox)view;
        
        if(checkBox.isChecked()){
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            activity.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else{
            // Adding TYPE_TEXT_VARIATION_PASSWORD masks the characters again in both fields
            // together.
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
