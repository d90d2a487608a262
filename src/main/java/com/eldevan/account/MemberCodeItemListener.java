/*
 * Handles a pick in the member-code menu. Whatever the position, it dismisses the menu and opens
 * MemberActivate from the MemberUpgrade screen, which it reaches through the listener that built
 * the menu.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.widget.ItemListDialog;

class MemberCodeItemListener implements AdapterView.OnItemClickListener {
    MemberCodeItemListener(
            final UpgradeRightClickListener listener,
            final ItemListDialog menuDialog) {
        super();
        this.menu = listener;
        this.dialog = menuDialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        this.dialog.dismiss();
        final Intent would = new Intent(this.menu.memberUpgrade, MemberActivate.class);
        // Android hands request code 4 back to MemberUpgrade together with MemberActivate's
        // result.
        this.menu.memberUpgrade.startActivityForResult(would, 4);
    }

    final UpgradeRightClickListener menu;
    private final ItemListDialog dialog;
}
