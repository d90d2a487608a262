/*
 * Confirmation callback that builds the same intent as ApkInstallAction: a view intent with a file
 * URI for the stored APK and the package-archive MIME type, started from the stored context when
 * onConfirm fires.
 */
package com.eldevan.glauncher.appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.widget.ConfirmCallback;

import java.io.File;

class ApkViewAction implements ConfirmCallback {
    private final File apkFile;

    private final Context context;

    final AppManager owner;

    ApkViewAction(AppManager owner, File apkFile, Context context) {
        this.owner = owner;
        this.apkFile = apkFile;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        Uri localUri = Uri.fromFile(this.apkFile);
        localIntent.setDataAndType(localUri, "application/vnd.android.package-archive");
        this.context.startActivity(localIntent);
    }
}
