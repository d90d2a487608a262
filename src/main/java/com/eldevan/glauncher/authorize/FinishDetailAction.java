package com.eldevan.glauncher.authorize;

import com.eldevan.common.widget.FinishCallback;

class FinishDetailAction implements FinishCallback {

    final AuthorizeDetail detail;

    FinishDetailAction(AuthorizeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onFinish() {
        this.detail.finish();
    }
}
