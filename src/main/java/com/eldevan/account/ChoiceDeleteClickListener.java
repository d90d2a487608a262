/*
 * Handles the delete button shown in choice mode. With nothing selected it shows the no-choice
 * toast, and otherwise it asks the bill to show its delete confirmation dialog.
 */
package com.eldevan.account;

import android.view.View;

import com.eldevan.common.widget.ToastUtil;

/**
 * 选择删除模式下点删除单击事件
 * @category com.eldevan.account.ChoiceDeleteClickListener
 *
 */
class ChoiceDeleteClickListener implements View.OnClickListener{
	final ChoiceModeClickListener choiceListener;
	ChoiceDeleteClickListener(ChoiceModeClickListener choiceListener) {
		this.choiceListener = choiceListener;
    }

    @Override
    public void onClick(View v) {
        // checkNum is the running count of checked rows kept by ChoiceItemClickListener, so zero
        // means no row is checked.
        if (choiceListener.consumeBill.checkNum == 0) {
            ToastUtil.showToast(choiceListener.consumeBill, choiceListener.consumeBill.getString(R.string.no_choice));
        } else {
            choiceListener.consumeBill.sureDeleteDialog();
        }
 
    }

}
