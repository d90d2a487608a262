/*
 * Close callback that finishes the free-dou screen it holds when the close action fires.
 */
package com.eldevan.account;

import com.eldevan.common.widget.FinishCallback;

class FreeGetDouFinishListener implements FinishCallback
{
    final FreeGetDouUI freeGetDouUI;

    FreeGetDouFinishListener(FreeGetDouUI ui)
    {
        freeGetDouUI = ui;
    }

    @Override
    public void onClose()
    {
        freeGetDouUI.finish();
    }
}
