/*
 * Applies worker-thread results to the free-dou list on the handler's thread and redraws it
 * through the adapter.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Message;

import com.eldevan.common.widget.ToastUtil;

/**
 * 消息传递处理类，更新列表
 *
 */
class FreeGetDouHandler extends Handler
{
    final FreeGetDouUI freeGetDouUI;

    FreeGetDouHandler(FreeGetDouUI ui)
    {
        freeGetDouUI = ui;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // On failure, the redraw after the toast re-enables the tapped button, because the item's
        // signed flag is still false.
        case 2:
            ToastUtil.showToast(freeGetDouUI, freeGetDouUI.getString(R.string.get_ruyidou_fail));
            freeGetDouUI.mLocalAdapter.notifyDataSetChanged();
            break;

        case 1:
            int i = message.arg1;
            ((DouItem)freeGetDouUI.mListData.get(i)).signed = true;
            // Row 0 is the sign-in row and row 1 the share row, matching the positions used by
            // DouButtonClickListener.
            if(i==0){
                ((DouItem)freeGetDouUI.mListData.get(i)).labelRes=R.string.completesign;
            }else if(i==1){
                ((DouItem)freeGetDouUI.mListData.get(i)).labelRes=R.string.completeshared;
            }
            freeGetDouUI.mLocalAdapter.notifyDataSetChanged();
            break;

        case 0:
            freeGetDouUI.mLocalAdapter.notifyDataSetChanged();
            break;
        }
    }
}
