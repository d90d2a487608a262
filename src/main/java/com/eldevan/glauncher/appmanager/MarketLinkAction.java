/*
 * On confirmation, closes the app manager's dialog and opens a market details page for a fixed
 * package id through a view intent started on the stored context.
 */
package com.eldevan.glauncher.appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.widget.ConfirmCallback;

class MarketLinkAction implements ConfirmCallback {
    private final Context context;

    MarketLinkAction(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the market activity is started.
        AppManager.dismissDialog(this.context);
        Uri localUri = Uri.parse("market://details?id=om.family.calendar");
        Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
        this.context.startActivity(localIntent);
    }
}
