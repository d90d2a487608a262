package com.eldevan.glauncher.settings;

import com.eldevan.common.widget.ConfirmCallback;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.mms.MmsSender;

class GprsRefreshAction
        implements ConfirmCallback {
    final SettingGprsMain owner;

    GprsRefreshAction(SettingGprsMain settingGprsMain) {
        this.owner = settingGprsMain;
    }

    @Override
    public void onConfirm() {
        this.owner.dialog.dismiss();
        // The SIM selector is used only with FlashlightConfig and exactly two SIMs; otherwise
        // mobile data is turned on directly.
        if ((ConfigManager.getInstance(owner.getApplicationContext()).getConfig() instanceof FlashlightConfig)) {
            // With two SIM cards the user picks which one carries mobile data.
            if (MmsSender.getSimInfos(owner).size() == 2) {
                // True means data is already active, and it is passed to showSimMenu.
                if (this.owner.networkManager.isMobileNetworkActive()) {
                    this.owner.showSimMenu(true);
                    return;
                }
                this.owner.showSimMenu(false);
                return;
            }
        }
        this.owner.networkManager.enableMobileData();
    }
}
