/*
 * Closes the activity's deleteDialog when it is cancelled, leaving the message and the activity as
 * they are.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.DismissCallback;

class MmsDetailDismissListener implements DismissCallback {
    final MmsDetailSubActivity activity;
    
    MmsDetailDismissListener(MmsDetailSubActivity mmsdetailsubactivity){
        activity=mmsdetailsubactivity;
    }


    @Override
    public void onCancel()

    {
        activity.deleteDialog.dismiss();
    }
}
