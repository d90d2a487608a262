/*
 * Closes the SOS main screen by finishing that activity when the FinishCallback reports a close.
 */
package com.eldevan.glauncher.help;

import com.eldevan.common.widget.FinishCallback;

class SosMainCloseListener implements FinishCallback
{
    final SosMainActivity activity;

    SosMainCloseListener(SosMainActivity act)
    {
        activity = act;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
