/*
 * Reloads the consume list for one user on a worker thread under the df lock shared with
 * DouSignTask, then posts message 0 so the list is redrawn.
 */
package com.eldevan.account;

import com.eldevan.common.account.AccountController;

/**
 * 免费赚豆
 *
 */
class FreeGetDouSignTask
    implements Runnable
{

    private final String userId;

    final FreeGetDouUI freeGetDouUI;

    FreeGetDouSignTask(FreeGetDouUI ui, String s)
    {
        freeGetDouUI = ui;
        userId = s;
    }

    @Override
    public void run()
    {
       
        synchronized(freeGetDouUI.df){
            AccountController accountctrl = AccountController.getInstance(freeGetDouUI);
            accountctrl.fetchConsumeList(freeGetDouUI, userId);
            freeGetDouUI.mHandler.sendEmptyMessage(0);
        }
    }
}
