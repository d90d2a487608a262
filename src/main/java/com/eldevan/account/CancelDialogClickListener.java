/*
 * When its view is clicked, this dismisses the item list dialog and changes nothing on the bill.
 * onClick only calls dismiss.
 */
package com.eldevan.account;

import android.view.View;

import com.eldevan.common.widget.ItemListDialog;

/**
 * 取消对话框单击事件
 * @category com.eldevan.account.CancelDialogClickListener
 *
 */
class CancelDialogClickListener implements View.OnClickListener{
    private final ItemListDialog dialog;

    CancelDialogClickListener(ConsumeBill consumeBill, ItemListDialog dialog) {
        this.consumeBill = consumeBill;
        this.dialog = dialog;
    }

    final ConsumeBill consumeBill;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
