/*
 * Search tap: a registered search listener handles it; otherwise a fixed search activity in
 * another package is started by class name.
 */
package com.eldevan.common.widget;

import android.content.Intent;
import android.view.View;

class TopBarSearchClickListener implements View.OnClickListener {

    final HappyTopBarView topBar;

    TopBarSearchClickListener(HappyTopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void onClick(View v) {
        if (this.topBar.searchListener != null) {
            this.topBar.searchListener.onHappyTopBarBack();
        } else {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.eldevan.lele",
                        "com.eldevan.lele.search.SearchInUniversalActivity");
                // Any failure to start, such as a missing activity, is silently ignored.
                topBar.getContext().startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }

}
