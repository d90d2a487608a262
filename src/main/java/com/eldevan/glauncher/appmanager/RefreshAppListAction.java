/*
 * Dismiss callback that, on cancel, closes the app manager's dialog through the static
 * AppManager.dismissDialog with the stored context.
 */
package com.eldevan.glauncher.appmanager;

import android.content.Context;

import com.eldevan.common.widget.DismissCallback;

class RefreshAppListAction implements DismissCallback {
    private final Context context;

    RefreshAppListAction(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        AppManager.dismissDialog(this.context);
    }
}
