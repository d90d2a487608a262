/*
 * Click handler for AuthorizeDetail's setting row. It opens AuthorizeInput only while the detail
 * screen's authorized field, refreshed on each onResume, is false; once authorized, taps do
 * nothing.
 */
package com.eldevan.glauncher.authorize;

import android.content.Intent;
import android.view.View;

class OpenAuthorizeInputListener implements View.OnClickListener {
    final AuthorizeDetail detail;

    OpenAuthorizeInputListener(AuthorizeDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View paramView) {
        if (!this.detail.authorized) {
            Intent localIntent = new Intent();
            Class<AuthorizeInput> localClass = AuthorizeInput.class;
            localIntent.setClass(detail, localClass);
            this.detail.startActivity(localIntent);
        }
    }
}
