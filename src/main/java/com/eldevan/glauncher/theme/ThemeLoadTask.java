/*
 * Runs ThemeManager.loadCurrentTheme on a background thread. Back on the main thread, it stores
 * the manager's package name as the saved theme package; the Integer result is not consulted
 * before saving.
 */
package com.eldevan.glauncher.theme;

import android.os.AsyncTask;

public class ThemeLoadTask extends AsyncTask<String, Integer, Integer>{
	
	final ThemeManager manager;
	
	public ThemeLoadTask(ThemeManager themeManager){
		
		this.manager = themeManager;
	}

	@Override
	protected Integer doInBackground(String... params) {

		return manager.loadCurrentTheme();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
		applyLoadedTheme(result);
    }
	
	protected void applyLoadedTheme(Integer result) {
		
		ThemeManager.setThemePackage(manager.themePackageName);
	}
	

}
