/*
 * Handles taps in the top bar's add menu: rows 0 and 1 each open a fixed activity by explicit
 * class name, and other rows start nothing.
 */
package com.eldevan.common.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TopBarAddMenuItemListener implements
        AdapterView.OnItemClickListener {

    final HappyTopBarView topBar;

    TopBarAddMenuItemListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
        Intent intent = null;
        switch (position) {
        case 0:
            intent = new Intent();
            // Row 0 names a fixed package, so it works only where that package is installed.
            intent.setClassName("com.eldevan.lele",
                    "com.eldevan.lele.qinjia_im.activity.StartGroupChatActivity");
            break;
        case 1:
            intent = new Intent();
            // Row 1 resolves within the hosting app's own package.
            intent.setClassName(topBar.context.getPackageName(),
                    "com.eldevan.lele.contacts.AddOrNewFriend");
            break;
        default:
            break;
        }
        if (intent != null)
            try {
                topBar.context.startActivity(intent);
            } catch (Exception e) {
            }
        // The menu is dismissed for every row, including rows that start nothing.
        topBar.iconListDialog.dismiss();
    }
}
