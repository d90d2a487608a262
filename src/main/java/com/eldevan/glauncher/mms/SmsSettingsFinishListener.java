/*
 * Finishes the held SmsSettingsActivity whenever the callback reports onClose.
 */
package com.eldevan.glauncher.mms;

import com.eldevan.common.widget.FinishCallback;

class SmsSettingsFinishListener implements FinishCallback {

    final SmsSettingsActivity activity;

    SmsSettingsFinishListener(SmsSettingsActivity a) {
        activity = a;
    }

    @Override
    public void onClose()
 {
      activity.finish();
    }

}
