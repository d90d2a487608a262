/*
 * Finish callback that closes the password-change activity given at construction once onClose
 * fires.
 */
package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.FinishCallback;

class PwdCallback implements FinishCallback {

    final PwdChangeMain activity;
    
    PwdCallback(PwdChangeMain pwdchangemain){
        activity = pwdchangemain;
    }

    @Override
    public void onClose(){
        activity.finish();
    }
}
