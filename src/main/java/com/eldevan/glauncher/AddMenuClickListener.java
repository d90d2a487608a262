/*
 * Handles clicks on a three-entry add menu, where the result depends on both the clicked position
 * and the mode given at construction. Position 0 opens the setup wizard for steps 2 to 3 in mode
 * 1, and otherwise opens the app list in choose mode with the target cell. Position 1 acts only in
 * mode 1: it opens settings when the current config is a FlashlightConfig, and otherwise shows the
 * app manager's share dialog. Position 2 opens settings in every mode. Any other position does
 * nothing.
 */
package com.eldevan.glauncher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.glauncher.appmanager.AppListMain;
import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.settings.SettingMain;
import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

class AddMenuClickListener implements AdapterView.OnItemClickListener {
    final Launcher launcher;
    private final int mode;
    /**
     * Target cell coordinates. They are passed unchanged as the "cellxy" extra and are used only
     * on the position 0, non-mode-1 path.
     */
    private final int[] cellXY;
    
    AddMenuClickListener(Launcher launcher, int mode, int[] cellXY) {
        this.launcher = launcher;
        this.mode = mode;
        this.cellXY = cellXY;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        switch (position) {
        case 0:
            if (mode == 1) {
                EventReporter.report(launcher, 0,
                        String.valueOf(6003));
                intent.setClass(launcher, SetupWizard.class);
                intent.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 2);
                intent.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 3);
                // Marks this as a partial run of the wizard rather than a full setup pass.
                intent.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
                launcher.startActivity(intent);
                return;
            } else {
                intent.setClass(launcher, AppListMain.class);
                // The app list runs in a new task, unlike the other targets started from this
                // listener.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("choose", true);
                intent.putExtra("cellxy", cellXY);
                launcher.startActivity(intent);
            }
            break;
        case 1:
            // In any mode other than 1, position 1 falls through with the intent unused.
            if (mode == 1) {
                if (ConfigManager.getInstance(launcher).getConfig() instanceof FlashlightConfig) {
                    // 进入设置页面
                    EventReporter.report(launcher, 0,
                            String.valueOf(6030));
                    intent.setClass(launcher, SettingMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launcher.startActivity(intent);
                } else {
                    EventReporter.report(launcher, 0,
                            String.valueOf(6017));
                    AppManager.getInstance(launcher).showShareDialog(
                            launcher);
                }
            }
            break;
        case 2:
            EventReporter.report(launcher, 0,
                    String.valueOf(6030));
            intent.setClass(launcher, SettingMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launcher.startActivity(intent);
            break;

        default:
            break;
        }
    }
}
