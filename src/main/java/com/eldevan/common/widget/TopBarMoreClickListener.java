/*
 * More tap: a registered MoreActionListener replaces the default, and otherwise the icon menu is
 * built on first use and shown below the top bar's root view.
 */
package com.eldevan.common.widget;

import android.view.View;

class TopBarMoreClickListener implements View.OnClickListener {

    final HappyTopBarView topBar;

    TopBarMoreClickListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (topBar.moreListener != null) {
            topBar.moreListener.onMoreClick();
        } else {
            // showMenu must assign iconListDialog before the next line uses it.
            if (topBar.iconListDialog == null)
                topBar.showMenu();
            topBar.iconListDialog.showBelow(topBar.rootView);
        }
    }

}
