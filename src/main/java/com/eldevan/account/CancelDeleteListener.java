/*
 * When the user cancels, this dismisses the delete confirmation dialog and leaves the bill's
 * selection state and checked rows as they were.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.DismissCallback;

/**
 * 取消删除按钮单击事件
 * @category com.eldevan.account.CancelDeleteListener
 *
 */
class CancelDeleteListener implements DismissCallback{
	
	private final ConfirmDialog dialog;
	final ConsumeBill consumeBill;
	
	CancelDeleteListener(ConsumeBill consumeBill, ConfirmDialog dialog) {
	    this.consumeBill = consumeBill;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        
    }

}
