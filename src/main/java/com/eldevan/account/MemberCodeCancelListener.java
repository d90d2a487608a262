/*
 * Dismisses the member-code menu dialog when its close control is clicked; it keeps the listener
 * that built the menu alongside the dialog it closes.
 */
package com.eldevan.account;

import android.view.View;

import com.eldevan.common.widget.ItemListDialog;

class MemberCodeCancelListener implements View.OnClickListener {
    MemberCodeCancelListener(
            final UpgradeRightClickListener listener,
            final ItemListDialog menuDialog) {
        super();
        this.menu = listener;
        this.dialog = menuDialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }

    final UpgradeRightClickListener menu;
    private final ItemListDialog dialog;
}
