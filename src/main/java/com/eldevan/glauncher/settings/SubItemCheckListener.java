/*
 * Applies a settings row's switch. The new state is stored on the row and written to the
 * preference for the row's mode. A mode-specific step follows: a speech package check for SMS
 * answer and theft lock, or a lock service update for app lock.
 */
package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;

class SubItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingSubItemView itemView;
    
    SubItemCheckListener(SettingSubItemView settingsubitemview)
    {
        itemView = settingsubitemview;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        SettingsPrefs prefs = SettingsPrefs.getInstance(itemView.getContext());
        // Each branch below reads this field, so it must be set first; modes matching no branch
        // only update it.
        itemView.lockServiceEnabled = flag;

        if(itemView.mode == SetupWizardExtras.MODE_APP_LOCK){
            prefs.setAppLockEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SetupWizardExtras.MODE_SMS_ANSWER){
            prefs.setSmsEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SetupWizardExtras.MODE_THEFT_LOCK){
            prefs.setLockEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SetupWizardExtras.MODE_PHONE_COVER){
            // Phone cover maps only to STATE_ON or STATE_OFF here, never to STATE_ALT.
            prefs.setCoverMode(itemView.lockServiceEnabled ? SettingsPrefs.STATE_ON:SettingsPrefs.STATE_OFF);
        }

        if(itemView.mode == SetupWizardExtras.MODE_SMS_ANSWER || itemView.mode == SetupWizardExtras.MODE_THEFT_LOCK){
            // These features need the speech package; offer it when it is missing
            if(itemView.lockServiceEnabled && !AppManager.getInstance(itemView.getContext()).isPackageInstalled(AppManager.speechPackage)){
                AppManager.getInstance(itemView.getContext()).launchOrDownload(itemView.getContext(), AppManager.speechPackage);
            }
        }
        else if(itemView.mode == SetupWizardExtras.MODE_APP_LOCK){
            // Runs on both enable and disable, after the app-lock preference has been written.
            itemView.updateLockService();
        }
    }
}
