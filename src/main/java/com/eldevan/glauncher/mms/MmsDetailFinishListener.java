/*
 * Finishes the MmsDetailSubActivity passed in when the widget calls onClose, ending the detail
 * screen.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.FinishCallback;

class MmsDetailFinishListener implements FinishCallback {
    final MmsDetailSubActivity activity;
    
    MmsDetailFinishListener(MmsDetailSubActivity mmsdetailsubactivity){
        activity=mmsdetailsubactivity;
    }

    @Override
    public void onClose()

    {
        activity.finish();
    }
}
