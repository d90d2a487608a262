/*
 * Flips the detail screen between idle and replaying on each reload request, using pendingBack as
 * the flag it shares with MmsDetailStatusReceiver.
 */
package com.eldevan.glauncher.mms;

import android.content.Intent;

import com.eldevan.common.widget.ComposeConfirmListener;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.service.InitializeService;

class MmsDetailToggleListener implements ComposeConfirmListener {
    final MmsDetailSubActivity activity;
    
    MmsDetailToggleListener(MmsDetailSubActivity mmsdetailsubactivity){
        activity=mmsdetailsubactivity;
    }


    @Override
    public void onReloadRequested()
    {
        if (activity.pendingBack) {
			//点击后变为原来的样子
        	activity.pendingBack = false;
            activity.topBar.setRightIcon(
R.drawable.btn_mms_detail_back_selector);
            // Only this branch broadcasts InitializeService.speakStopAction; the other branch
            // resends instead.
            Intent intent = new Intent();
            intent.setAction(InitializeService.speakStopAction);
            activity.sendBroadcast(intent);
        } else {
			//没有点击或者点击前状态变为停止
        	activity.pendingBack = true;
            activity.resendMessage();
            activity.topBar.setRightIcon(
R.drawable.btn_mms_detail_back_stop_selector);
        }
    }
}
