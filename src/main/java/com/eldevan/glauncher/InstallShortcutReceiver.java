/*
 * Handles the install-shortcut broadcast by taking the launch intent from EXTRA_SHORTCUT_INTENT
 * and starting a NewAppsRecorder thread with it and the launcher's private preferences. Broadcasts
 * with another action, or with no launch intent, are dropped. addToList is a helper that adds one
 * string to a string set kept in preferences.
 */
package com.eldevan.glauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Receives com.android.launcher.action.INSTALL_SHORTCUT and records the shortcut's intent on the
 * new-apps list (NewAppsRecorder), under sLock.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {

    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    static final String PREFS_NAME = "com.eldevan.glauncher.prefs";

    static final Object sLock = new Object();

    /**
     * Nothing is saved until the caller commits or applies the editor. A value already in the set
     * leaves it unchanged.
     */
    static void addToList(SharedPreferences prefs, SharedPreferences.Editor editor, String key, String value) {
        Set<String> values = prefs.getStringSet(key, null);
        // The set from getStringSet must not be changed in place, so a copy is modified. A missing
        // key starts a new empty set.
        values = values == null ? new HashSet<String>() : new HashSet<String>(values);
        values.add(value);
        editor.putStringSet(key, values);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        if (!ACTION_INSTALL_SHORTCUT.equals(data.getAction())) {
            return;
        }
        Intent launchIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (launchIntent == null) {
            return;
        }
        PendingShortcut pending = new PendingShortcut(data,
                data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), launchIntent);
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The recording runs on its own thread, so onReceive returns without waiting for it.
        new NewAppsRecorder("setNewAppsThread", prefs, -1, pending.launchIntent).start();
    }
}
