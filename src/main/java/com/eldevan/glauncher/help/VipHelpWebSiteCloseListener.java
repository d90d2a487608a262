/*
 * Closes the VIP help web site screen by finishing it when the FinishCallback reports a close.
 */
package com.eldevan.glauncher.help;

import com.eldevan.common.widget.FinishCallback;

class VipHelpWebSiteCloseListener implements FinishCallback
{
    final VipHelpWebSite site;

    VipHelpWebSiteCloseListener(VipHelpWebSite s)
    {
        site = s;
    }

    @Override
    public void onClose()
    {
        site.finish();
    }
}
