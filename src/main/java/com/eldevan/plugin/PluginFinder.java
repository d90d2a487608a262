/*
 * Looks up one installed package by name and wraps it as a PluginInfo holding its package info and
 * application label. Returns null when no installed package matches.
 */
package com.eldevan.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import com.eldevan.plugin.model.PluginInfo;

public class PluginFinder {

	public PluginInfo findPluginInfo(Context context, String pkgName) throws PackageManager.NameNotFoundException{
		PluginInfo pluginInfo = null;
		PackageManager mPackageManager = context.getPackageManager();  
		PackageInfo packageInfo = mPackageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);  
		String sharedUserId = packageInfo.sharedUserId;  
		// GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept. The loop
		// returns on the first name match.
		List<PackageInfo> packageInfos = mPackageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for(PackageInfo pi : packageInfos){
			if(pi.packageName.equals(pkgName)){
				pluginInfo = new PluginInfo();
				pluginInfo.setPackageInfo(pi);
				pluginInfo.setLabel(mPackageManager.getApplicationLabel(pi.applicationInfo).toString());
				return pluginInfo;
			}
		}
		return pluginInfo;
	}
	
}
