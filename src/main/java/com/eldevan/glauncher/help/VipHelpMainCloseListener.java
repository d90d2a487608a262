/*
 * Closes the VIP help main screen by finishing that activity when the FinishCallback reports a
 * close.
 */
package com.eldevan.glauncher.help;

import com.eldevan.common.widget.FinishCallback;

class VipHelpMainCloseListener implements FinishCallback
{
    final VipHelpMain activity;

    VipHelpMainCloseListener(VipHelpMain act)
    {
        activity = act;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
