/*
 * On confirm, this closes the dialog, takes the id string of the selected records from the bill
 * and starts a DeleteConsumeThread. That thread reports back through the bill's handler with
 * message 3 or 4.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.common.widget.ConfirmDialog;

/**
 * 确认删除按钮单击事件
 * @category com.eldevan.account.ConfirmDeleteListener
 *
 */
class ConfirmDeleteListener implements ConfirmCallback{
	
	private final ConfirmDialog dialog;
	final ConsumeBill consumeBill;
	
    ConfirmDeleteListener(ConsumeBill consumeBill, ConfirmDialog dialog) {
        this.consumeBill = consumeBill;
        this.dialog = dialog;
    }
	
    @Override
    public void onConfirm() {
        dialog.dismiss();

        // The dialog is dismissed before the request thread starts, so it is already gone while
        // the delete runs.
        String ConsumeID = consumeBill.getConsumeId();
                        
        //发送到服务器端
        new DeleteConsumeThread(this, ConsumeID).start();
    }

}
