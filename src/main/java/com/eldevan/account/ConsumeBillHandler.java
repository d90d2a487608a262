/*
 * Applies background results to the consumption bill screen on the looper it was built with.
 * Message 1 shows the loading layout, and 2 hides it and shows the empty state when arg1 is 1.
 * Message 4 toasts a delete failure, and 3 handles a successful delete. DeleteConsumeThread sends
 * 3 and 4.
 */
package com.eldevan.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldevan.common.widget.ToastUtil;

/**
 * 消费账单类的handler
 * @category com.eldevan.account.ConsumeBillHandler
 *
 */
class ConsumeBillHandler extends Handler{

    public ConsumeBillHandler(ConsumeBill consumeBill, Looper looper) {
        super(looper);
        this.consumeBill = consumeBill;
    }

    final ConsumeBill consumeBill;
    
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 1:
            {
                consumeBill.mLoadingLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 2:
            {
                consumeBill.mLoadingLayout.setVisibility(View.GONE);
                if(msg.arg1 == 1)
                {
                    //消费记录为空
                    consumeBill.mListIsNull();
                }
                break;
            }

            case 4:
            {
                ToastUtil.showToast(consumeBill, consumeBill.getString(R.string.delete_fail));
                break;
            }
            
            // After a successful delete, selection goes back to normal mode: ChoiceAll 1, no
            // checked rows, isChoice false and no choice_list. ChoiceItemClickListener then
            // ignores row clicks until choice mode is entered again.
            case 3:
            {
                ToastUtil.showToast(consumeBill, consumeBill.getString(R.string.delete_success));
                
                consumeBill.ChoiceAll = 1;
                consumeBill.checkNum = 0;
                consumeBill.isChoice = false;

                //删除成功后就将选中删除的列表置为空
                consumeBill.choice_list = null;

                //将界面恢复到初始化时的状态(先隐藏按钮,再恢复标题栏）
                consumeBill.choice_delete_perform.setVisibility(View.GONE);
                // The title is restored to account_billrecord with both side buttons hidden. The
                // list is then fetched again and the adapter is reattached so the screen shows the
                // records left after the delete.
                if (consumeBill.mTitleLayoutView != null) {
                    consumeBill.mTitleLayoutView.setRightVisible(false);
                    consumeBill.mTitleLayoutView.setLeftVisible(false);
                    consumeBill.mTitleLayoutView.setTitle(R.string.account_billrecord);
                }
                
                //删除成功后，就重新取表，重新初始化列表
                consumeBill.getConsumeListFromServer();
                //再把集合赋给适配器
                consumeBill.mAdapter.setData(consumeBill.mList);
                //设置适配器
                consumeBill.mListView.setAdapter(consumeBill.mAdapter);
                
                break;
            }

        }
    }
}
