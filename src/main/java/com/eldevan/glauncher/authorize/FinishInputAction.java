/*
 * Top-bar close callback for AuthorizeInput; onClose finishes it directly, without the result code
 * that onBackPressed sets.
 */
package com.eldevan.glauncher.authorize;

import com.eldevan.common.widget.FinishCallback;

class FinishInputAction implements FinishCallback {
    final AuthorizeInput input;

    FinishInputAction(AuthorizeInput input) {
        this.input = input;
    }

    @Override
    public void onClose() {
        this.input.finish();
    }
}
