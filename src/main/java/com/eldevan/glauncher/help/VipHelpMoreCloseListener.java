/*
 * Closes the VIP help "more" screen by finishing that activity when the FinishCallback reports a
 * close.
 */
package com.eldevan.glauncher.help;

import com.eldevan.common.widget.FinishCallback;

class VipHelpMoreCloseListener implements FinishCallback
{
    final VipHelpMore activity;

    VipHelpMoreCloseListener(VipHelpMore act)
    {
        activity = act;
    }

    @Override
    public void onClose()
    {
        activity.finish();
    }
}
