/*
 * On the member upgrade title's right control, builds an options dialog with a single member-code
 * item. It wires the item click to MemberCodeItemListener and the close click to
 * MemberCodeCancelListener, and both dismiss this same dialog.
 */
package com.eldevan.account;

import com.eldevan.common.widget.ComposeConfirmListener;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;

import java.util.ArrayList;

class UpgradeRightClickListener implements ComposeConfirmListener {
    UpgradeRightClickListener(final MemberUpgrade enclosing) {
        super();
        this.memberUpgrade = enclosing;
    }

    @Override
    public void onReloadRequested() {
        final ItemListDialog menu = new ItemListDialog(this.memberUpgrade);
        menu.setTitle(R.string.menu_options);
        final ArrayList<ListItem> options = new ArrayList<ListItem>();
        final ListItem mi = new ListItem(R.string.input_member_code, R.drawable.bg_selector_blue);
        options.add(mi);
        menu.setItems(options);
        // Each listener gets this object and the menu, so it can reach memberUpgrade and dismiss
        // the dialog.
        menu.setOnItemClickListener(new MemberCodeItemListener(this, menu));
        menu.setCloseClickListener(new MemberCodeCancelListener(this, menu));
    }

    final MemberUpgrade memberUpgrade;
}
