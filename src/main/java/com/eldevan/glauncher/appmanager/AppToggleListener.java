/*
 * Confirm callback for the adapter's add or toggle dialog: it closes the dialog, flips whether the
 * app is selected and broadcasts the change.
 */
package com.eldevan.glauncher.appmanager;

import android.content.Intent;

import com.eldevan.common.widget.ConfirmCallback;

class AppToggleListener implements ConfirmCallback {
    private final AppInfo info;
    final AppListAdapter adapter;

    AppToggleListener(AppListAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onConfirm() {
        adapter.dialog.dismiss();
        Intent intent = new Intent();
        // The action follows the state before the flip; the extra holds class name, package name
        // and icon type as strings, e.g. {"a.b.Main", "a.b", "2031"}.
        if (adapter.isSelected(info.component)) {
            adapter.removeSelected(info.component);
            intent.setAction("allapplist.application.removed");
            intent.putExtra("application", new String[] { info.component.getClassName(), info.component.getPackageName(), String.valueOf(info.iconType) });
        } else {
            adapter.addSelected(info.component);
            intent.setAction("allapplist.application.added");
            intent.putExtra("application", new String[] { info.component.getClassName(), info.component.getPackageName(), String.valueOf(info.iconType) });
        }
        adapter.context.sendBroadcast(intent);
    }
}
