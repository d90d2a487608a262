/*
 * Process-wide holder of the active theme plugin, serving drawables to the launcher UI from either
 * the plugin's resources or the built-in icon table. loadTheme or loadSavedTheme records the
 * package name and starts a ThemeLoadTask. The task's worker thread runs loadCurrentTheme to find,
 * load and instantiate the plugin, then publishes currentTheme, themeResources and pluginInfo;
 * afterwards the task writes the package name to settings. Every drawable getter checks
 * currentTheme first, and the cell getters fall back to ThemeIconTable when it is null. resetTheme
 * clears this state, blanks the saved package and restarts the launcher activity.
 */
package com.eldevan.glauncher.theme;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.eldevan.glauncher.Launcher;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.database.LauncherColumns;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.plugin.PluginFinder;
import com.eldevan.plugin.PluginInstanceFactory;
import com.eldevan.plugin.PluginLoader;
import com.eldevan.plugin.model.PluginInfo;

public class ThemeManager {
	
	private static ThemeManager instance = null;
	/**
	 * Static and overwritten by each constructor call. The static setters read it, so getInstance
	 * must have run before they are used.
	 */
	private static Context appContext = null;
	public static String themeLoadedKey = LauncherColumns.THEME_ENABLED;
	private PluginInfo pluginInfo;
	private PluginTheme currentTheme;
	private Resources themeResources;
	/**
	 * Package of the theme being loaded or last requested. It is set before the task starts so the
	 * worker can read it, and it is written to settings after the task finishes.
	 */
	public String themePackageName = null;  
	/**
	 * Copied from loadTheme's flag and checked on the worker thread after a successful load.
	 */
	private boolean restartAfterLoad = false;
	
	public ThemeManager(Context context){
		
		appContext = context;
		ThemeIconTable.populateDefaults();
	}
	
	/**
	 * Creates the instance lazily on the first call; later calls ignore their context argument.
	 */
	public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

	public static void setThemeEnabled(Context context, Boolean isEnabled) {
		
		SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(appContext);
		settingsPrefs.putSetting(LauncherColumns.THEME_ENABLED, (isEnabled ? "1" : "0"));
		
	}
	
	public static void setThemePackage(String packageName) {
		
		SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(appContext);
		settingsPrefs.putSetting(LauncherColumns.THEME_PACKAGE, packageName);
	}
	

	/**
	 * Worker-thread body of ThemeLoadTask. It finds the plugin for themePackageName, loads it,
	 * creates a PluginTheme through the factory and takes the resources from the plugin's own
	 * context. Returns 1 on success and -1 when any step throws.
	 */
	final int loadCurrentTheme() {
		
		int result = -1;
		
		try {
			PluginFinder pluginFinder = new PluginFinder();
			PluginInfo info = pluginFinder.findPluginInfo(appContext, themePackageName);
			PluginLoader pluginLoader = new PluginLoader(appContext);
			if(info != null){
				info = pluginLoader.load(info);
			}
			PluginInstanceFactory<PluginTheme> factory = new PluginInstanceFactory<PluginTheme>(PluginTheme.class);
			currentTheme = factory.createInstance(appContext, info);
			themeResources = info.getContext().getResources();
			// Shared only once it is loaded, so a bind on the main thread never sees a partial info.
			pluginInfo = info;
			result = 1;
			Log.v("Theme","----loadCurrentTheme--ok");
			
			if (restartAfterLoad) {
				restartLauncher();
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			// A rejected theme leaves nothing set: the built-in drawables are used.
			pluginInfo = null;
			currentTheme = null;
			themeResources = null;
		}
		return result;
	}

	
	private void restartLauncher(){
		
		Intent intent = new Intent();
		intent.setClass(appContext, Launcher.class);	
		// Required because appContext is not an Activity; starting an activity from a non-Activity
		// context without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The new Launcher receives the theme-loaded flag under themeLoadedKey and the current
		// mode id under mode_setting.
		intent.putExtra(themeLoadedKey, true);
		intent.putExtra("mode_setting", ModeManager.getInstance(appContext).getCurrentModeConfig().getModeId());

		appContext.startActivity(intent);

	}
	
	
	
	/**
	 * Returns the main icon for a cell type. With a theme loaded, the plugin's id is resolved
	 * against the plugin's resources, and a non-positive id gives null. Without a theme, the
	 * built-in table is used, and an unknown type falls back to a fixed built-in drawable.
	 */
	public Drawable getCellDrawable(int cellType) {
		
		Drawable cellDrawable = null;
		
		if (currentTheme != null) {
			
			int cell = currentTheme.getCellIcon(cellType, true);
			if (cell > 0) {
				cellDrawable = themeResources.getDrawable(cell);
			}
			
		} else {

			int cell = ThemeIconTable.defaultCellIcons.get(cellType);
			if (cell <= 0) {
				cell = 2130837849;
			}
			cellDrawable = appContext.getResources().getDrawable(cell);
		}

		return cellDrawable;
	}
	
	
	/**
	 * Clears the in-memory theme state and saves an empty package with the enabled flag set, then
	 * restarts the launcher. Because currentTheme is now null, later drawable lookups use the
	 * built-in icons.
	 */
	public void resetTheme(){
		pluginInfo = null;
		themePackageName = null;
		currentTheme = null;
		themeResources = null;
		setThemePackage("");
		setThemeEnabled(appContext, true);
		restartLauncher();
	}
	
	
	/**
	 * Does nothing if a theme is already instantiated. An empty or missing saved package starts no
	 * task, but themePackageName still takes the value that was read.
	 */
	public void loadSavedTheme(Boolean restartAfter) {
		
		if (currentTheme == null) {
			SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(appContext);
			themePackageName = settingsPrefs.getSetting(LauncherColumns.THEME_PACKAGE);
			if (themePackageName != null && themePackageName.length() != 0) {
				this.loadTheme(themePackageName, restartAfter);
			}
		}
	}
	
	
	/**
	 * Returns at once and loading completes asynchronously. Until the worker sets currentTheme,
	 * the getters keep returning the previous or built-in drawables.
	 */
	public void loadTheme(String packageName, Boolean restartAfter){
		
		themePackageName = packageName;
		restartAfterLoad = restartAfter;
		ThemeLoadTask loadTask = new ThemeLoadTask(this);
		loadTask.execute(packageName);
	}

	
	/**
	 * Works like getCellDrawable, but passes false as the plugin's second argument and uses a
	 * different built-in fallback.
	 */
	public Drawable getAltCellDrawable(int cellType) {
		Drawable cellDrawable = null;

		if (currentTheme != null) {
			int cell = currentTheme.getCellIcon(cellType, false);
			if (cell > 0) {
				
				cellDrawable = themeResources.getDrawable(cell);
				
			}			
		} else {

			int cell = ThemeIconTable.defaultAltIcons.get(cellType);

			if (cell <= 0) {
				cell = 2130837650;
			}
			cellDrawable = appContext.getResources().getDrawable(cell);

		}

		return cellDrawable;
	}

	
	public PluginInfo getPluginInfo() {
		
		return pluginInfo;
	}
	
	public PluginTheme getTheme(){
		return currentTheme;
	}
	
	/**
	 * Turns an empty stored value into null, so callers need only a null check. The empty string
	 * that resetTheme stores therefore reads back as null.
	 */
	public String getSavedThemePackage(){
		
		SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(appContext);
		String pName = settingsPrefs.getSetting(LauncherColumns.THEME_PACKAGE); 
		if(pName == null || pName.length() == 0){
			pName = null;
		}
		return pName;
		
	}


	/**
	 * This getter and the similar ones below return null when no theme is loaded or when the
	 * plugin reports 0 or -1, so callers must handle null.
	 */
	public Drawable getBackgroundDrawable() {
		
		Drawable backgroundDrawable = null;
		
		if (currentTheme != null) {
			
			int background = currentTheme.getBackground();
			
			if (background != 0 && background != -1) {
				backgroundDrawable = themeResources.getDrawable(background);
			}
			
		}
		return backgroundDrawable;
	}
	
	
	/**
	 * The menu icon is alternate-icon type 4, taken from the plugin or from the built-in table.
	 */
	public Drawable getMenuDrawable() {
		
		Drawable drawable = null;

		if (currentTheme != null) {
			
			int menuIcon = currentTheme.getCellIcon(4, false);
			if (menuIcon > 0) {
				drawable = themeResources.getDrawable(menuIcon);
			}
		} else {
			int menuIcon = ThemeIconTable.defaultAltIcons.get(4);
			drawable = appContext.getResources().getDrawable(menuIcon);
		}

		return drawable;
	}


	public Drawable getWeatherBackground() {
		
		Drawable weatherBg = null;

		if (currentTheme != null) {
			int weatherViewBg = currentTheme.getWeatherViewBg();
			if (weatherViewBg != 0 && weatherViewBg != -1) {
				weatherBg = themeResources.getDrawable(weatherViewBg);
			}
		}

		return weatherBg;
	}


	public Drawable getLockScreenBackground() {
		
		Drawable drawable = null;

		if (currentTheme != null) {
			int lockScreenBg = currentTheme.getLockScreenBg();
			if (lockScreenBg != 0 && lockScreenBg != -1) {
				drawable = themeResources.getDrawable(lockScreenBg);
			}
		}

		return drawable;
	}
	
	
	/**
	 * False when no theme is loaded; otherwise the plugin decides.
	 */
	public boolean isLockScreenBackgroundEnabled() {
		
		if (currentTheme == null) {
			return false;
		}
		
		return currentTheme.isLockScreenBgEnabled();
	}


	public Drawable getCellClickDrawable() {
		
		Drawable drawable = null;

		if (currentTheme != null) {
			int cellClickEffect = currentTheme.getCellClickEffect();
			if (cellClickEffect != 0 && cellClickEffect != -1) {
				drawable = themeResources.getDrawable(cellClickEffect);

			}
		}

		return drawable;
	}


	public Drawable getHotseatBackground() {
		
		Drawable drawable = null;

		if (currentTheme != null) {
			int hotseatBg = currentTheme.getHotseatBg();
			if (hotseatBg != 0 && hotseatBg != -1) {
				drawable = themeResources.getDrawable(hotseatBg);
			}
		}

		return drawable;
	}


	/**
	 * True only after a successful loadCurrentTheme, and until resetTheme or a failed load clears
	 * it.
	 */
	public boolean isPluginLoaded() {
		
		return pluginInfo != null;
	}

}
