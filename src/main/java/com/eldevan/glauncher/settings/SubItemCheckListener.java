package com.eldevan.glauncher.settings;

import android.widget.CompoundButton;

import com.eldevan.glauncher.appmanager.AppManager;
import com.eldevan.glauncher.setupwizard.SettingItemType;

class SubItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingSubItemView itemView;
    
    SubItemCheckListener(SettingSubItemView settingsubitemview)
    {
        itemView = settingsubitemview;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        SettingsPrefs prefs = SettingsPrefs.getInstance(itemView.getContext());
        itemView.lockServiceEnabled = flag;

        if(itemView.mode == SettingItemType.APP_LOCK){
            prefs.setAppLockEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SettingItemType.SMS_LOCK){
            prefs.setSmsEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SettingItemType.LOCK){
            prefs.setLockEnabled(itemView.lockServiceEnabled);
        }
        else if(itemView.mode == SettingItemType.COVER_MODE){
            prefs.setCoverMode(itemView.lockServiceEnabled ? SettingsPrefs.STATE_ON:SettingsPrefs.STATE_OFF);
        }

        if(itemView.mode == SettingItemType.SMS_LOCK || itemView.mode == SettingItemType.LOCK){
            // These features need the speech package; offer it when it is missing
            if(itemView.lockServiceEnabled && !AppManager.getInstance(itemView.getContext()).isPackageInstalled(AppManager.speechPackage)){
                AppManager.getInstance(itemView.getContext()).launchOrDownload(itemView.getContext(), AppManager.speechPackage);
            }
        }
        else if(itemView.mode == SettingItemType.APP_LOCK){
            itemView.updateLockService();
        }
    }
}
