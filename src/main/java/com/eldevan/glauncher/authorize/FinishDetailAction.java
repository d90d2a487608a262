/*
 * Top-bar close callback for AuthorizeDetail; onClose just finishes that activity.
 */
package com.eldevan.glauncher.authorize;

import com.eldevan.common.widget.FinishCallback;

class FinishDetailAction implements FinishCallback {

    final AuthorizeDetail detail;

    FinishDetailAction(AuthorizeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClose() {
        this.detail.finish();
    }
}
