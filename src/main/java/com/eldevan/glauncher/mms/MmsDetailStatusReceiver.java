/*
 * On an ACTION_REFRESH broadcast, returns the detail activity's toggle to its idle state: back
 * icon on the top bar and pendingBack false, as MmsDetailToggleListener does on a second press;
 * other actions are ignored.
 */
package com.eldevan.glauncher.mms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldevan.glauncher.R;

class MmsDetailStatusReceiver extends BroadcastReceiver{
    final MmsDetailSubActivity activity;
    
    MmsDetailStatusReceiver(MmsDetailSubActivity mmsdetailsubactivity){
        super();
        activity = mmsdetailsubactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(SmsMessageDbHelper.ACTION_REFRESH))
        {
        	activity.topBar.setRightIcon(
R.drawable.btn_mms_detail_back_selector);
        	activity.pendingBack = false;
        }
    }
}
