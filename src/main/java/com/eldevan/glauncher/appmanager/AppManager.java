/*
 * Turns launcher taps into intents for apps and system screens, and offers an install or download
 * prompt when the target package is missing. A lazily created singleton holds the application
 * context and a ConfigManager. launchComponent is the main entry point: it maps the launcher's own
 * placeholder activity classes to external package names and routes most of them through
 * launchOrDownload. That method checks whether the package is installed, then tries a local APK
 * through installFromSource (theme directory first, then a finished download record), and finally
 * shows a confirm or download dialog. Static tables pair placeholder classes with label resources
 * and icon types, and getShortcutItems and loadLauncherApps build AppInfo lists from them. One
 * static ConfirmDialog is shared across calls, so showInstallDialog and dismissDialog can replace
 * or close whichever dialog is current.
 */
package com.eldevan.glauncher.appmanager;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.image.ImageUtil2;
import com.eldevan.common.widget.AppDownloadDialog;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ShareDialog;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.browser.WebMain;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.DefaultTarget;
import com.eldevan.glauncher.database.QuickAccessTable;
import com.eldevan.glauncher.subactivity.MyAlarm;
import com.eldevan.glauncher.subactivity.MyCalculator;
import com.eldevan.glauncher.subactivity.MyCalendar;
import com.eldevan.glauncher.subactivity.MyCamera;
import com.eldevan.glauncher.subactivity.MyClean;
import com.eldevan.glauncher.subactivity.MyFlashlight;
import com.eldevan.glauncher.subactivity.MyGallery;
import com.eldevan.glauncher.subactivity.MyHealth;
import com.eldevan.glauncher.subactivity.MyNews;
import com.eldevan.glauncher.subactivity.MyNotepad;
import com.eldevan.glauncher.subactivity.MyParentStreet;
import com.eldevan.glauncher.subactivity.MyVoiceHelp;
import com.eldevan.glauncher.subactivity.MyWechat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppManager {

	public static String logTag = "AppManager";
	/**
	 * These package names are compared with equals in getPackageFolderName, getAppTitle and
	 * launchComponent, so each value must match the installed package name exactly. They are
	 * public static and not final, so any class can reassign them and change that routing.
	 */
	public static String sohuNewsPackage = "com.sohu.newsclient";
	public static String minimapPackage = "com.autonavi.minimap";
	public static String healthCenterPackage ="com.eldevan.healthcenter";
	public static String calendarPackage ="com.eldevan.calendar";
	public static String calculatorPackage ="com.eldevan.calculator";	
	public static String notepadPackage ="com.eldevan.notepad";
	public static String playerPackage ="com.eldevan.player";
	public static String speechPackage ="com.iflytek.speechcloud";
	public static String wechatPackage ="com.tencent.mm";
	public static String nokiaSafePackage ="com.nokia.safecenter";
	public static String bydSafePackage ="com.byd.bydsafecenter";
	public static String qqPimSecurePackage ="com.tencent.qqpimsecure";
	public static String huaweiManagerPackage ="com.huawei.systemmanager";
	public static String lbeSecurityPackage ="com.lbe.security";
	public static String meizuSafePackage ="com.meizu.safe";
	public static String zteHeartyPackage ="com.zte.heartyservice";
	public static String yulongSecurityPackage ="com.yulong.android.seccenter";
	public static String lenovoSafePackage ="com.lenovo.safecenter";
	public static String gioneeCleanPackage ="com.android.gionee.clean";
	public static String dianxinSuperuserPackage ="com.dianxinos.superuser";
	public static String lewaSecurityPackage ="com.lewa.security";
	public static String aliyunSecurityPackage ="com.aliyun.SecurityCente";
	public static String hmctSafePackage ="com.android.hmct.safe";
	public static String cmccPackage ="com.iflytek.cmcc";
	public static String chunyuPackage ="me.chunyu.CYElder";
	public static String marketPackage ="com.eldevan.market";
	public static String healthAlarmPackage ="com.eldevan.healthalarm";
	public static String ucBrowserPackage ="com.UCMobile";
	public static String ximalayaPackage ="com.ximalaya.ting.android";
	
	/**
	 * launchComponent checks this package before its generic branch and opens it through its
	 * launch intent instead of the component it was given.
	 */
	private static String soundRecorderPackage = "com.android.soundrecorder";
	
	private static String launcherPackage = "com.android.launcher";
	/**
	 * openSettings opens this package only when isPackageInstalled reports it present.
	 */
	public static String settingsPackage = "com.android.settings";
	public static String miuiSecurityPackage = "com.miui.securitycenter";
	private static String settingsActivity = "com.android.settings.Settings";
	
	/**
	 * Entry i here pairs with row i of shortcutResources in getShortcutItems. Both arrays must
	 * keep the same length and order, or labels and icons shift onto the wrong shortcut, or
	 * indexing throws.
	 */
	public static String[] shortcutClassNames =
	{
		WebMain.class.getName(), MyVoiceHelp.class.getName(), MyClean.class.getName()
	};
			
	// label resource and icon type for each shortcut
	public static int[][] shortcutResources = 
	{
		{R.string.web,	    2008},
		{R.string.speech,	2018},
		{R.string.clean,	2014}
	};

	/**
	 * Paired by index with appResources in the same way as the shortcut tables, so the two arrays
	 * must stay the same length and order.
	 */
	public static String[] appClassNames =
	{
		MyFlashlight.class.getName(), MyGallery.class.getName(), MyCamera.class.getName(), MyWechat.class.getName()
	};
			
	// label resource and icon type for each app
	public static int[][] appResources = 
	{
		{R.string.flashlight,	2006},			
		{R.string.gallery,		2001},
		{R.string.camera,		2002},
		{R.string.micromessager,2007}
	};	
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static AppManager instance = null;
	/**
	 * Platform settings actions fired by openDateSettings and openSoundSettings.
	 */
	private String dateSettingsAction = "android.settings.DATE_SETTINGS";
	private String  soundSettingsAction = "android.settings.SOUND_SETTINGS";
	
	
	/**
	 * Holds the application context when one is available, so the long-lived singleton does not
	 * keep an Activity alive. Starting activities from a non-Activity context needs
	 * FLAG_ACTIVITY_NEW_TASK, which is why every launch here adds it.
	 */
	Context context = null;
	private ConfigManager configManager;
	/**
	 * Rebuilt by showShareDialog only when there is none or it is not showing.
	 */
	private ShareDialog shareDialog = null;	
	/**
	 * Static, so the install dialog outlives any single caller. showInstallDialog replaces it and
	 * dismissDialog closes it.
	 */
	private static ConfirmDialog dialog;
		
	/**
	 * Synchronized so two threads cannot each create an instance. Once the instance exists, the
	 * context passed on later calls is ignored.
	 */
	public static synchronized AppManager getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new AppManager(context);
		}
		return instance;
	}
	
	private AppManager(Context context)
	{
		// The field is always null in a freshly constructed object, so this branch always runs. It
		// falls back to the passed context only when getApplicationContext returns null.
		if(this.context == null)
		{
			Context appContext = context.getApplicationContext();
			if(appContext != null)
			{
				this.context = appContext;				
			}
			else
			{
				this.context = context;
			}
			configManager = ConfigManager.getInstance(this.context);
		}
	}
	
	/**
	 * Starts the platform sound settings screen. A failure to resolve the action is not caught
	 * here, so it reaches the caller.
	 */
	public void openSoundSettings()
	{
		Intent sound_setting = new Intent();
		sound_setting.setAction(soundSettingsAction);
		sound_setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(sound_setting);
	}
	
	/**
	 * Same pattern as openSoundSettings, using the date settings action.
	 */
	public void openDateSettings()
	{
		Intent date_setting = new Intent();
		date_setting.setAction(dateSettingsAction);
		date_setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(date_setting);
	}
	
	
	/**
	 * Returns false for null or empty names without querying the package manager.
	 * NameNotFoundException is the normal "not installed" signal, so it maps to false rather than
	 * failing.
	 */
	public boolean isPackageInstalled(String strPackName)
	{
		boolean found = false;
		try {
			if((strPackName !=null) && (!strPackName.isEmpty()))
			{
				PackageManager pm = context.getPackageManager();
				PackageInfo pi = pm.getPackageInfo(strPackName,    PackageManager.GET_ACTIVITIES );
				if(pi != null)
				{
					found = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
				found = false;
		}
	return found;
	}
	
	/**
	 * Picks the first launcher activity whose label equals one of three fixed strings and starts
	 * it by explicit class name. It returns true only when a match was found and startActivity did
	 * not throw; any exception is swallowed and yields false.
	 */
	private boolean launchGalleryByLabel(PackageManager pm, List<ResolveInfo> mApps)
	{
		boolean isOpenedAppBrowser = false;
		String packageName = null;
		String activityName=null;
		int appsCnt = mApps.size();
		int galleryIndex = 0;
		for (galleryIndex = 0; galleryIndex<appsCnt; galleryIndex++)
		{
		    ActivityInfo mActivityInfo=mApps.get(galleryIndex).activityInfo;
		    if(mActivityInfo.loadLabel(pm).equals("图库")||mActivityInfo.loadLabel(pm).equals("相册")||mActivityInfo.loadLabel(pm).equals("多媒体资料"))
		    {
		    	packageName=mApps.get(galleryIndex).activityInfo.packageName;
		    	activityName=mApps.get(galleryIndex).activityInfo.name;		    	
		    	break;
		    }
		}
		// The index reaches appsCnt only when the loop finished without a break, meaning no label
		// matched. An empty list gives appsCnt 0 and lands here as well.
		if(galleryIndex == appsCnt)
		{
			//gallery not found
		}
		else
		{
			//gallery found
			try
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.setClassName(packageName,activityName);		    	
				context.startActivity(intent);
				isOpenedAppBrowser = true;
			}catch (Exception e) {
			}
		}
		return isOpenedAppBrowser;		
	}
	
	/**
	 * Tries the gallery sources in a fixed order. First it tries the launch intent of the fixed
	 * package that hasCooliris looks for, then an activity found by label, then a generic image
	 * viewer chosen by the system.
	 */
	public void openGallery()
	{
		boolean bFail = false;
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);    	    	
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);    		    		
		List<ResolveInfo> mApps = pm.queryIntentActivities(mainIntent, 0);
		
		// The preferred package is attempted only when it appears among the launcher activities
		// just queried.
		boolean coolIrisisOpenedAppBrowser = hasCooliris(mApps);
		if(coolIrisisOpenedAppBrowser)
		{			
		    try
		    {
		    	Intent sleepIntent = context.getPackageManager().getLaunchIntentForPackage("com.cooliris.media");
						
				if (sleepIntent != null) 
				{
					sleepIntent.setAction(Intent.ACTION_MAIN);				
					sleepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(sleepIntent);	
				} 			
		    }catch (Exception e) {
		    	bFail = true;
		    }
		}
		else{
			if(launchGalleryByLabel(pm, mApps) == false)
			{
					bFail = true;					
			}
		}
		
		if(bFail)
		{
			if(launchGalleryByLabel(pm, mApps)  == false)
			{
				//fail to find designated gallery, resort to common browser:)
				try
				{
					// A VIEW intent carrying only a MIME type and no data lets the system offer
					// any activity that declares it can view images.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setType("image/*"); 
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            context.startActivity(intent);
				}catch(Exception ex)
				{					
				}
			}							
		}
	}
	
	/**
	 * Returns true as soon as any activity in the list belongs to the fixed package. An exception
	 * on any entry, such as a missing activityInfo, ends the scan and returns false.
	 */
	public boolean hasCooliris(List<ResolveInfo> mApps)
	{
		int cnt = mApps.size();
		for (int i = 0; i < cnt; i++)
		{
			ResolveInfo mInfo = mApps.get(i);
			try
			{
				if (mInfo.activityInfo.packageName.equals("com.cooliris.media"))
				{
					return true;
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Appends a substring match on the intent column to the caller's selection, which must already
	 * be a valid SQL condition. For example, selection "type=1" with package "a.b" becomes "type=1
	 * and intent like '%a.b%'". Because it is a substring match, "a.b" also matches rows for
	 * "a.bc". Returns true when at least one row comes back.
	 */
	public boolean hasIntentRecord(String strPackName, String strSelection)
	{
		String strFormat = " and ";		
		
		// quotes in the package name are doubled so they stay inside the literal
		strSelection = strSelection + strFormat + "intent" + " like '%" + strPackName.replace("'", "''") +"%'";
		  
		  Cursor cursor = null;
		  boolean retval = false;
		  try 
		  {
			cursor = context.getContentResolver().query(QuickAccessTable.QUICK_ACCESS_MULTI_MEDIA_SOURCE_CONTENT_URI, 
					   new String[] { "_id"}, 
					   strSelection, 
					   null, null);
			  if (cursor != null)
			  { 
				  retval = cursor.getCount() > 0;
			  } 
			  else 
			  { 
				  retval = false;
			  } 
			  cursor.close(); 
		  } catch (Exception e) 
		  {      
			  // Any query failure leaves retval false, so errors read as "no record".
			  if (cursor != null)
			  { 
		         cursor.close(); 
			  } 
		  } 
		  return retval; 	
	}
	
		/**
		 * A new ShareDialog replaces the field only when none exists or the existing one is not
		 * showing, so a visible dialog is never rebuilt. The title comes from the application
		 * context, while the share text comes from the passed context.
		 */
		public void showShareDialog(Context context) {
			if (shareDialog == null || !shareDialog.isShowing()) {
				String title = this.context.getString(R.string.app_name);
				String text = context.getString(R.string.share_text);
				String[] mTitles = { text, title };
				String[]mSummrys = { text, text, text };
				String[] mContents = { "http://suo.im/hm6dq",
						"http://suo.im/hm6dq", };
				// The notepad launcher icon is drawn onto a white background and passed to
				// ShareDialog as the share image.
				Bitmap target = ImageUtil2.decodeResourceWithWhiteBackground(
						this.context, R.drawable.ic_launcher_notepad);

				shareDialog = new ShareDialog(context, mTitles,
						context.getPackageName(), mSummrys, mContents, target,
						0);
			}
		}
	
	/**
	 * Asks which preferred activities this app holds for the MAIN/HOME filter. If it holds any, it
	 * clears its own preferred activities, then sends a HOME intent so the system resolves home
	 * afresh. Any failure is only printed.
	 */
	public void resetHomePreference(Context context)
	{	   	 
		try 
		{
			PackageManager pm = this.context.getPackageManager();	    	
			List<ComponentName> prefActList = new ArrayList<ComponentName>();
			List<IntentFilter> intentList = new ArrayList<IntentFilter>();
			IntentFilter mHomeFilter = new IntentFilter();
	    	mHomeFilter.addAction(Intent.ACTION_MAIN);
	    	mHomeFilter.addCategory(Intent.CATEGORY_HOME);
	    	intentList.add(mHomeFilter);
			pm.getPreferredActivities(intentList, prefActList, this.context.getPackageName());
			
			// A non-empty list means this app is the preferred home. Only then are its defaults
			// cleared, so the following HOME intent no longer resolves straight to this app.
			if(prefActList.size() > 0)
			{							
				pm.clearPackagePreferredActivities(context.getPackageName());
			}
			
			// Fired whether or not defaults were cleared, so calling this always leaves the user
			// at a home screen.
			Intent sleepIntent = new Intent(Intent.ACTION_MAIN, null);
		    sleepIntent.addCategory(Intent.CATEGORY_HOME);
		    sleepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		    this.context.startActivity(sleepIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans every row of the download table and returns the name of the first row whose trimmed
	 * packagename matches and whose state equals 11. Returns null when nothing matches or the
	 * query gives no cursor. packageName must be non-null because trim is called on it.
	 */
	public static String findDownloadedAppName(Context context, String packageName){
		
		
	    String retName = null;
		ContentResolver cr = context.getContentResolver();
        
		Cursor c = cr.query(DownloadProvider.getTableUri(context), //
                null, //
                null, //
                null, //
                null);
        
        if (c == null) {
        } else {
            // One AppInfo object is reused for every row; its fields are overwritten on each pass
            // and it is only read for comparison.
            com.eldevan.common.downloadmgr.AppInfo appInfo = new com.eldevan.common.downloadmgr.AppInfo();
            try {
                while (c.moveToNext()) {
                	
                    appInfo.name = c.getString(c.getColumnIndex("name"));
                    appInfo.packageName = c.getString(c.getColumnIndex("packagename"));
                    appInfo.status = c.getInt(c.getColumnIndex("state"));                   
                    
                	// Both sides are trimmed, so a stored " com.x " still matches "com.x". A row
                	// for the right package in any other state is skipped, and the scan continues.
                	if(appInfo.packageName != null && appInfo.packageName.trim().equals(packageName.trim())){
                		
                		//found who it is
                		if(appInfo.status == 11){
                			retName = appInfo.name;
                			break;
                		}
                	}
                }

            } finally {
            	// 关闭资源
            	c.close();
            }
        }
		
		return retName;
	}
	
	/**
	 * A DELETE intent on a package: URI opens the system uninstall confirmation for that package;
	 * nothing is removed without the user's consent there.
	 */
	public void uninstallPackage(String strPackageName)
	{		
		Uri packageURI = Uri.parse("package:" + strPackageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(uninstallIntent);
	}
	
	/**
	 * Does nothing when the settings package is absent.
	 */
	public void openSettings()
	{
		if(isPackageInstalled(settingsPackage))
		{
			launchPackage(settingsPackage);
		}
	}
	
	/**
	 * Does nothing when no dialog is open. Clearing the field afterwards lets showInstallDialog
	 * start fresh.
	 */
	public static void dismissDialog(Context context)
	{
		if(dialog != null)
		{
	        dialog.dismiss();
	        dialog = null;
		}
	}
	
	/**
	 * Maps a known package to the file-name prefix used to find its bundled APK, for example
	 * notepadPackage gives "Notepad". Any other package returns null, which makes
	 * installFromSource and installDownloadedApk offer nothing. A null argument throws.
	 */
	public static String getPackageFolderName(String strPackageName)
	{
		String strFolderName = null;
		if(strPackageName.equals(AppManager.cmccPackage))
		{
			strFolderName = "Lingxi";
		}
		else if(strPackageName.equals(AppManager.notepadPackage))
		{
			strFolderName = "Notepad";
		}
		else if(strPackageName.equals(AppManager.calendarPackage))
		{
			strFolderName = "Calendar";
		}
		else if(strPackageName.equals(AppManager.marketPackage))
		{
			strFolderName = "ParentStreet";
		}
		else if(strPackageName.equals(AppManager.healthCenterPackage))
		{
			strFolderName = "Health";
		}
		else if(strPackageName.equals(AppManager.healthAlarmPackage))
		{
			strFolderName = "Alarm";
		}
		else if(strPackageName.equals(AppManager.calculatorPackage))
		{
			strFolderName = "Calculator";
		}
		else if(strPackageName.equals(AppManager.speechPackage))
		{
			strFolderName = "Xunfeibaodu";
		}
		else if(strPackageName.equals(AppManager.chunyuPackage))
		{
			strFolderName = "SpringRainDoctor";
		}
		else if(strPackageName.equals(AppManager.ximalayaPackage))
		{
			strFolderName = "TingPhone";
		}
		else if(strPackageName.equals(AppManager.playerPackage))
		{
			strFolderName = "Player";
		}
		else if(strPackageName.equals(AppManager.minimapPackage))
		{
			strFolderName = "MiniMap";
		}
		else if(strPackageName.equals(AppManager.wechatPackage))
		{
			strFolderName = "Wechat.apk";
		}

				
		return strFolderName;		
	}
	
	
	/**
	 * Closes any shared dialog still open, so at most one install prompt exists at a time.
	 * Confirming runs MarketLinkAction; dismissing runs RefreshAppListAction. The message is the
	 * calendar label, and launchOrDownload calls this only for calendarPackage.
	 */
	public static void showInstallDialog(Context context, String strPackageName)
	{
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}

		dialog = new ConfirmDialog(context);
		dialog.setTitleText(context.getString(R.string.install_confirm));
		dialog.setMessage(context.getString(R.string.calendar));

		dialog.setConfirmCallback(new MarketLinkAction(context));

        dialog.setDismissCallback(new RefreshAppListAction(context));
		dialog.showDialog();
	}
	
	/**
	 * Searches depth first and returns the absolute path of the first regular file whose name
	 * starts with the prefix. Subdirectories are entered in whatever order listFiles returns them.
	 * Returns an empty string when nothing matches or the directory cannot be listed.
	 */
	private String findFileByPrefix(String strDirectoryPath,String strPrefix) 
	{        
		File directory = new File(strDirectoryPath);
	    String filePath = "";
	    File[] files = directory.listFiles();
	    if (files != null)
	    {
		    for (File file : files) 
		    {
		        if (file.isDirectory())
		        {
		            // 递归
		        	String found = findFileByPrefix(file.getAbsolutePath(), strPrefix);
		        	// An empty result means this subtree had no match, so the scan goes on to the
		        	// next entry.
		        	if (!found.isEmpty())
		        	{
		        		filePath = found;
		        		break;
		        	}
		        }
		        else
		        {
		            if (file.getName().startsWith(strPrefix)) 
		            {
		            	filePath = file.getAbsolutePath();
		            	break;
		            }
		        }
		    }
	    }
	    return filePath;
	}
	
	
    /**
     * Reads the version code from an APK file on disk without installing it. Returns 0 when the
     * file cannot be parsed or an exception occurs.
     */
    public static int getArchiveVersionCode(Context context,String strFilePath)
    {
    	int versionCode = 0;
    	try
    	{
	    	PackageManager pm = context.getPackageManager(); 
	    	PackageInfo info = pm.getPackageArchiveInfo(strFilePath,
	    	                            PackageManager.GET_ACTIVITIES); 
	    	
	    	if(info != null)
	    	{
	    		versionCode = info.versionCode;
	    	}
    	}catch (Exception e) {
		}
    	
    	return versionCode;        
    }

	
	/**
	 * Offers a local APK only for packages with a folder name, and only when either a theme
	 * directory is configured or a finished download record exists. The theme directory takes
	 * precedence. If a theme directory is set but holds no matching file, the path is "" and
	 * exists() is false, so the method returns false without trying the download record. It
	 * returns true only when the dialog was shown.
	 */
	private boolean installFromSource(Context context, String strPackageName)
	{
		boolean bFindInstallSource = false;
		
		String strApkFolderName = AppManager.getPackageFolderName(strPackageName);
		boolean bFromThemeDir = configManager.getThemeDirectory() != null;
		String foundAppName = findDownloadedAppName(context, strPackageName);
		
		if((strApkFolderName != null) && (bFromThemeDir || (foundAppName != null)))
		{
			//there exists theme package named strPackageName, install it
			String strApkFilePath = "";
			if(bFromThemeDir)
			{
				strApkFilePath = findFileByPrefix(configManager.getThemeDirectory(), strApkFolderName);
			}
			else
			{
				strApkFilePath = ApkUtils.getApkFilePath(this.context, foundAppName);
			}
			File apkfile = new File(strApkFilePath);
	    	if (apkfile.exists())
	    	{	                		 
				//Shows installation prompt here
				ConfirmDialog dialog = new ConfirmDialog(context);
				dialog.setTitleText(context.getString(R.string.hint_install));
				// Every package that has a folder name also has a title in getAppTitle, so replace
				// is never called on a null title here. One string resource in the title is
				// swapped for another.
				dialog.setMessage(getAppTitle(context, strPackageName).replace(context.getString(R.string.localhost_opt), context.getString(R.string.uninstall_pkg)));
				dialog.setConfirmCallback(new ApkViewAction(this, apkfile, context));
				dialog.setDismissCallback(new NoOpCancelCallback(this));
				dialog.showDialog();
    	        bFindInstallSource = true;                		 
	    	}
		}
		return bFindInstallSource;
	}
	
	/**
	 * Uses only the finished download record, never the theme directory. The archive is offered
	 * only if its version code is at least 13; unreadable archives read as 0 and are skipped.
	 * Confirming runs ApkInstallAction rather than the ApkViewAction used by installFromSource.
	 */
	private boolean installDownloadedApk(Context context, String strPackageName)
	{
		boolean bFindInstallSource = false;
		
		String strApkFolderName = AppManager.getPackageFolderName(strPackageName);
		String foundAppName = findDownloadedAppName(context, strPackageName);
		
		if((strApkFolderName != null) && (foundAppName != null))
		{
			String strApkFilePath = "";
			strApkFilePath = ApkUtils.getApkFilePath(this.context, foundAppName);
			File apkfile = new File(strApkFilePath);
	    	if (apkfile.exists())
	    	{
	    		int versionCode = getArchiveVersionCode(this.context, strApkFilePath);
	    		if(versionCode >= 13)
	    		{
					//Shows installation prompt here
					ConfirmDialog dialog = new ConfirmDialog(context);
					dialog.setTitleText(context.getString(R.string.hint_install));
					dialog.setMessage(getAppTitle(context, strPackageName).replace(context.getString(R.string.localhost_opt), context.getString(R.string.uninstall_pkg)));
					dialog.setConfirmCallback(new ApkInstallAction(this, apkfile, context));
					dialog.setDismissCallback(new NoOpDismissCallback(this));
					dialog.showDialog();
					bFindInstallSource = true; 
	    		}

	    	}
		}
		
		return bFindInstallSource;
	}
	
	/**
	 * Dispatches on the class name of the tapped component. Placeholder classes map to external
	 * packages, gallery and camera use their own lookups, the app list opens in edit mode, and any
	 * other component is started explicitly. The component must be non-null, because its names are
	 * read first.
	 */
	public void launchComponent(Context context, ComponentName component)
	{
		String packageName = component.getPackageName();
		String className = component.getClassName();
		
		// Reported before dispatch, so every tap is counted even when the launch later fails.
		EventReporter.report(this.context, 1, className);
		
		//speech recognition
		if(className.equals(MyVoiceHelp.class.getName()))
		{
			launchOrDownload(context, AppManager.cmccPackage);
		}
		else if (className.equals(MyCalculator.class.getName())) 
		{
			//open the configured default calculator
			DefaultTarget dt = configManager.getDefaultTarget("Calcultor");
			if ((dt != null) && (dt.target != null)
					&& getInstance(this.context).isPackageInstalled(
							dt.target.getPackageName())) {
				launchOrDownload(context, dt.target.getPackageName());
			} else {
				launchOrDownload(context, AppManager.calculatorPackage);
			}
		} else if (className.equals(MyCalendar.class.getName()))
		{
			//open the default calendar
				launchOrDownload(context, AppManager.calendarPackage);
		} else if (className.equals(MyParentStreet.class.getName())) {
			// open the market
			launchOrDownload(context, AppManager.marketPackage);
		} else if (className.equals(MyHealth.class.getName()))
		{
			//open the default health center
			launchOrDownload(context, AppManager.healthCenterPackage);
		} else if (className.equals(MyNotepad.class.getName()))
		{
			//open the default notepad
			launchOrDownload(context, AppManager.notepadPackage);
		} else if (className.equals(MyAlarm.class.getName()))
		{
			//open the health alarm
			launchOrDownload(context, AppManager.healthAlarmPackage);
		} else if (className.equals(MyGallery.class.getName()))
		{
			//open gallery components
			openGallery();
		} else if (className.equals(MyCamera.class.getName()))
		{
			openCamera();
		} else if (className.equals(MyWechat.class.getName()))
		{
			launchOrDownload(context, AppManager.wechatPackage);
		} else if (className.equals(MyNews.class.getName()))
		{
			// -1 is passed through as the "index" extra to the news app.
			openNewsCenter(-1);
		} 
		else if(className.equals(AppListMain.class.getName()))
		{
			// Opens this app's own list screen with the "edit" extra set to true.
			Intent intent = new Intent();

			intent.setClass(this.context, AppListMain.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("edit", true);
			this.context.startActivity(intent);
		}
		else if(component != null && component.getPackageName() != null && soundRecorderPackage.equals(component.getPackageName()))
		{
			Intent soundRecorder = this.context.getPackageManager().getLaunchIntentForPackage(soundRecorderPackage);
			if(soundRecorder != null)
			{
				soundRecorder.setAction(Intent.ACTION_MAIN);
				soundRecorder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.context.startActivity(soundRecorder);
			}
		}
		else
		{
			try 
			{
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(component);
				// Components of other packages also get RESET_TASK_IF_NEEDED, so an existing task
				// of that app is brought forward in its reset state. This app's own components get
				// only NEW_TASK.
				if(!packageName.equalsIgnoreCase(this.context.getPackageName()))
				{
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				}
				this.context.startActivity(intent);
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * An installed package is launched directly. Otherwise a local APK is offered first; if there
	 * is none, the calendar gets the shared confirm dialog and every other package gets a download
	 * dialog titled by getAppTitle.
	 */
	public void launchOrDownload(Context context, String strPackageName)
	{
		if(!isPackageInstalled(strPackageName))
		{
			if(!installFromSource(context, strPackageName))
			{
				if(strPackageName.equals(calendarPackage))
				{
					showInstallDialog(context, strPackageName);
				}
				else
				{
					AppDownloadDialog dialog = new AppDownloadDialog(context,
							strPackageName);
					dialog.setDialogMessage(getAppTitle(context, strPackageName));
					dialog.start();
				}
			}
		} else
		{
			launchPackage(strPackageName);
		}
	}
	
	/**
	 * Does not check whether the package is installed. It offers a downloaded APK when one passes
	 * the version check, and otherwise falls back to a download dialog.
	 */
	public void launchOrPromptInstall(Context context, String strPackageName)
	{
		if(!installDownloadedApk(context, strPackageName))
		{
				AppDownloadDialog dialog = new AppDownloadDialog(context,
							strPackageName);
				dialog.setDialogMessage(getAppTitle(context, strPackageName));
				dialog.start();
		}
	}
	
	/**
	 * Like launchOrDownload, but without the local-APK step. The download message is built from
	 * the caller's app name, so it also works for packages that getAppTitle does not know.
	 */
	public void launchOrPromptInstallNamed(Context context, String strPackageName, String strAppName){
		if(isPackageInstalled(strPackageName))
		{			
			try{
				Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(strPackageName);
				if(intent != null) {
					intent.setAction(Intent.ACTION_MAIN);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.context.startActivity(intent);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			AppDownloadDialog dialog = new AppDownloadDialog(context,
							strPackageName);
			dialog.setDialogMessage(context.getString(R.string.app_install_format, strAppName));
			dialog.start();					
		}			
	}
	
	/**
	 * A null launch intent, from a package with no launcher activity or one that is not installed,
	 * leaves this doing nothing. Launch errors are only printed.
	 */
	public void launchPackage(String pkg)
	{
		try 
		{
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);			
			if(intent != null)
			{
				intent.setAction(Intent.ACTION_MAIN);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}		
	}
	
	
	 /**
	  * Returns the localized label for a known package, or null for any other.
	  */
	 public static String getAppTitle(Context context, String packageName)
	 {
		 String appTitle = null;		 
		 
		 if(packageName.equals(AppManager.cmccPackage))
		 {
			 appTitle = context.getResources().getString(R.string.voice_assistant);
		 }
		 else if(packageName.equals(AppManager.minimapPackage))
		 {
			 appTitle = context.getResources().getString(R.string.map);
		 }
		 else if(packageName.equals(AppManager.chunyuPackage))
		 {
			 appTitle = context.getResources().getString(R.string.doctor);
		 }
		 else if(packageName.equals(AppManager.speechPackage))
		 {
			 appTitle = context.getResources().getString(R.string.readtext);
		 }
		 else if(packageName.equals(AppManager.wechatPackage))
		 {
			 appTitle = context.getResources().getString(R.string.wechat);
		 }
		 else if(packageName.equals(AppManager.calculatorPackage))
		 {
			 appTitle = context.getResources().getString(R.string.calculator);
		 }
		 else if(packageName.equals(AppManager.notepadPackage))
		 {
			 appTitle = context.getResources().getString(R.string.notepad);
		 }
		 else if(packageName.equals(AppManager.calendarPackage))
		 {
			 appTitle = context.getResources().getString(R.string.calendar);
		 }
		 else if(packageName.equals(AppManager.healthCenterPackage))
		 {
			 appTitle = context.getResources().getString(R.string.health_management);
		 }
		 else if(packageName.equals(AppManager.sohuNewsPackage))
		 {
			 appTitle = context.getResources().getString(R.string.news);		 
		 }
		 else if(packageName.equals(AppManager.playerPackage))
		 {
			 appTitle = context.getResources().getString(R.string.media_player);
		 }
		 else if(packageName.equals(AppManager.marketPackage))
		 {
			 appTitle = context.getResources().getString(R.string.parent_street);
		 }
		 else if(packageName.equals(AppManager.ucBrowserPackage))
		 {
			 appTitle = context.getResources().getString(R.string.uc);
		 }
		 else if(packageName.equals(AppManager.healthAlarmPackage))
		 {
			 appTitle = context.getResources().getString(R.string.healthalarm);
		 }
		 else if(packageName.equals(AppManager.ximalayaPackage))
		 {
			 appTitle = context.getResources().getString(R.string.tingphone);
		 }
		 	 
		return appTitle;
	 }
	  
	 /**
	  * Picks the first launcher activity that passes any of three tests: the exact package
	  * com.android.camera, any package containing "camera", or a fixed label. Scanning stops at
	  * the first hit, so a package like "x.cameraplus" listed before com.android.camera is the one
	  * chosen.
	  */
	 public void openCamera()
	 {
		 try {
			 
			 	String packageName = null;
			 	String activityName = null;
				PackageManager pm =  context.getPackageManager();
				Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
				mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				List<ResolveInfo> mApps = pm.queryIntentActivities(mainIntent, 0);
				int appsCnt = mApps.size();
				int cameraIndex = 0;
				for (cameraIndex = 0; cameraIndex<appsCnt; cameraIndex++)
				{
				    ActivityInfo mActivityInfo=mApps.get(cameraIndex).activityInfo;
				    if(mActivityInfo.packageName.equalsIgnoreCase("com.android.camera"))
				    {
				    	packageName=mApps.get(cameraIndex).activityInfo.packageName;
				    	activityName = mApps.get(cameraIndex).activityInfo.name;
				    	break;
				    }
				    else if(mActivityInfo.packageName.contains("camera"))
				    {
				    	packageName=mApps.get(cameraIndex).activityInfo.packageName;
				    	activityName = mApps.get(cameraIndex).activityInfo.name;
				    	break;
				    }
				    else if(mActivityInfo.loadLabel(pm).equals("相机"))
				    {
				    	packageName=mApps.get(cameraIndex).activityInfo.packageName;
				    	activityName = mApps.get(cameraIndex).activityInfo.name;
				    	break;
				    }
				}
				// When nothing matched, a fixed camera class is tried. If starting it throws, the
				// system image-capture action is used instead.
				if(packageName == null)
				{
					try
					{
						Intent intent = new Intent();
						if (intent != null) 
						{
							intent.setAction(Intent.ACTION_MAIN);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							intent.setClassName("com.android.gallery3d",
									"com.android.camera.CameraLauncher");
							context.startActivity(intent);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						//finally stopped at claiming its own system action if all detections failed.
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		                context.startActivity(intent);

					}
				}
				else
				{
					// Reuses the query intent, which still carries the LAUNCHER category, and
					// narrows it to the matched class.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					mainIntent.setClassName(packageName, activityName);
					context.startActivity(mainIntent);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	 }

	/**
	 * pos reaches the news app as the "index" extra. When that app is missing,
	 * NewsCenterInstallTask runs on a new background thread, so this call returns at once.
	 */
	public void openNewsCenter(int pos) {
		if (isPackageInstalled("com.eldevan.newscenter")) {
			try {
				Intent intent = context.getPackageManager()
						.getLaunchIntentForPackage("com.eldevan.newscenter");
				if (intent != null) {
					intent.setAction(Intent.ACTION_MAIN);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("index", pos);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Thread newsCenterInstallTask = new Thread(new NewsCenterInstallTask(this));
			newsCenterInstallTask.start();
		}
	}

	/**
	 * Builds one item per placeholder class. For example, index 0 gives a component of this app's
	 * package with WebMain, the R.string.web label and icon type 2008.
	 */
	public List<AppInfo> getShortcutItems()
	{	

		List<AppInfo> shortcutItems = new ArrayList<AppInfo>();		
		
		int length = shortcutClassNames.length;
		String packageName = this.context.getPackageName();
		
		for(int index=0; index<length; index++)
		{
			AppInfo item = new AppInfo();
			
			item.component = new ComponentName(packageName, shortcutClassNames[index]);
			item.label = context.getString(shortcutResources[index][0]);
			item.iconType = shortcutResources[index][1];			
			
			shortcutItems.add(item);
		}
		
		return shortcutItems;
	}
	
	/**
	 * Appends the shortcut items first and then every launcher activity outside this app to
	 * appsAndShortcuts. Activities of non-system apps are also added to apps, as the same object.
	 * Results arrive only through the two caller-owned lists; the returned value stays null.
	 */
	public List<List<AppInfo>> loadLauncherApps(List<AppInfo> appsAndShortcuts, List<AppInfo> apps)
	{	
		List<List<AppInfo>> extraList = null;
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);    	    	
    	mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    	
		//add shortcuts
		List<AppInfo> shortcutItems = getShortcutItems();
		
		for(AppInfo shortcutItem : shortcutItems)
		{
			appsAndShortcuts.add(shortcutItem);
		}

		//add apps
		AppInfo app = new AppInfo();
		List<ResolveInfo> intentApps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
		
		for(int i = 0; i<intentApps.size(); i++)
		{
			try
			{
				ResolveInfo resolveInfo = intentApps.get(i);
				
				// This app's own launcher entries are skipped, so the launcher does not list
				// itself.
				if (resolveInfo.activityInfo.packageName.equals(context.getPackageName()))
				{
					continue;
				}
				
				int flags = resolveInfo.activityInfo.applicationInfo.flags;
				
				app.component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
				app.label = resolveInfo.activityInfo.loadLabel(context.getPackageManager()).toString();
				// Every installed activity gets the same icon type, unlike the per-entry types of
				// the shortcut table.
				app.iconType = 2031;
				
				appsAndShortcuts.add(app);
				
				// A clear FLAG_SYSTEM bit marks an app that was not installed as part of the
				// system image; only such apps go into the second list.
				if((flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				{
					apps.add(app);
				}
				
				// A fresh object is made after both adds, so each listed entry is distinct. If an
				// entry throws before this point, the current object is reused for the next
				// activity.
				app = new AppInfo();
			}catch (Exception e)
			{
			}
		}		
		return extraList;
	}
	
}
