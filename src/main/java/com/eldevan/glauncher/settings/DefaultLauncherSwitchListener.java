/*
 * Handles the default-launcher switch on the settings screen. If the activity is not the default
 * launcher, it finds which installed home app holds a preferred-activity entry and asks the
 * activity to confirm with that package. Otherwise it asks the activity for a restart dialog. The
 * switch's new checked state is never read; only activity.isDefaultLauncher picks the branch.
 */
package com.eldevan.glauncher.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

class DefaultLauncherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingCommon activity;

    DefaultLauncherSwitchListener(SettingCommon activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!activity.isDefaultLauncher) {
            final PackageManager pm = activity.getPackageManager();

            // A MAIN intent with the HOME category resolves to every activity that can serve as a
            // home screen, so apps lists all installed launchers.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
            String packageName = null;
            boolean hasPreferred = false;
            // Keep the last home app that has a preferred-activity entry
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo r = apps.get(i);
                String candidate = r.activityInfo.packageName;
                List<ComponentName> preferredActivities = new ArrayList<>();
                ArrayList<IntentFilter> intentFilter = new ArrayList<>();
                // getPreferredActivities fills both lists with the preferred entries registered
                // for candidate, so a non-empty component list means that package is set as a
                // default for some intent.
                activity.getPackageManager().getPreferredActivities(intentFilter,
                        preferredActivities, candidate);
                if (preferredActivities.size() != 0) {
                    hasPreferred = true;
                    packageName = candidate;
                }
            }
            // packageName stays null unless some candidate had entries, so the confirm dialog gets
            // either the last such package or null.
            if (hasPreferred) {
                activity.showConfirmDialog(packageName);
            } else {
                activity.showConfirmDialog(null);
            }
        } else {
            activity.showRestartDialog();
        }
    }
}
