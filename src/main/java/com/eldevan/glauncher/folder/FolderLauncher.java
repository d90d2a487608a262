/*
 * Maps a numeric folder-entry id to a launch action and reports whether the id was recognised. Ids
 * 0 and 6 first record an event through EventReporter and then pass a package to
 * AppManager.launchOrDownload. Ids 1, 2 and 7 open a screen inside the market package when its
 * installed versionCode is above 13, and otherwise defer to launchOrPromptInstall. Ids 3 to 5 open
 * one of the fixed addresses with ACTION_VIEW. The class keeps no instance state, only public
 * static strings.
 */
package com.eldevan.glauncher.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.glauncher.EventReporter;
import com.eldevan.glauncher.appmanager.AppManager;

public class FolderLauncher {
	/**
	 * Fully qualified activity class names, public and non-final, so any code can read or reassign
	 * them.
	 */
	public static String musicActivity = "com.eldevan.glauncher.folder.Music";
	public static String wallPaperActivity = "com.eldevan.glauncher.folder.WallPaperActivity";
	public static String themeActivity = "com.eldevan.glauncher.folder.ThemeActivity";
	public static String appCategoryActivity = "com.eldevan.market.activity.main.AppCategoryActivity";
	public static String shoppingActivity = "com.eldevan.glauncher.folder.Shopping";
	public static String readingBookActivity = "com.eldevan.glauncher.folder.ReadingBook";
	public static String ringtoneActivity = "com.eldevan.glauncher.folder.Ringtone";
	public static String xiMaLaYaActivity = "com.eldevan.glauncher.folder.XiMaLaYa";
	
	/**
	 * Addresses opened by entries 3, 4 and 5 respectively; they are read at launch time, so a
	 * reassignment takes effect on the next call.
	 */
	public static String mallUrl = "http://mall.launcher.example/index.php/Home/Shop/index";
	public static String cmreadUrl = "http://api.openspeech.cn/cmread/NTNjYzcxOGE=";
	public static String kylsUrl = "http://api.openspeech.cn/kyls/NTNjYzcxOGE=";
	
	/**
	 * Returns true for every id from 0 to 7 even when the launch itself fails and is only logged;
	 * any other id, such as 8 or -1, reaches default and returns false.
	 */
	public static boolean launchEntry(Context context, int entryId){
		boolean ret = true;
		switch (entryId) {
		case 0:
			EventReporter.report(context, 2, "6032");
			AppManager.getInstance(context).launchOrDownload(context, AppManager.playerPackage);
			break;
		case 1:
		{
			ComponentName cn = new ComponentName(AppManager.marketPackage, "com.eldevan.market.theme.WallPaperActivity");						
			int versionCode = ApkUtils.getPackageVersionCode(context, AppManager.marketPackage);
			// A versionCode of 13 or lower skips the direct component launch and goes to
			// launchOrPromptInstall instead; cases 7 and 2 repeat the same check with a different
			// target activity.
			if(versionCode > 13)
			{
				try{
					Intent intent = new Intent();
					// NEW_TASK lets a non-Activity Context start the screen, and CLEAR_TASK, which
					// only takes effect together with NEW_TASK, clears the task the target would
					// join before it starts.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setComponent(cn);
					context.startActivity(intent);
				}catch(Exception e)
				{
					// A failed start, for instance a component missing from the installed market,
					// is only printed; launchEntry still returns true.
					e.printStackTrace();
				}
				
			}				
			else
				AppManager.getInstance(context).launchOrPromptInstall(context, AppManager.marketPackage);			
		}					
			break;
		case 7:
		{
			ComponentName cn = new ComponentName(AppManager.marketPackage, "com.eldevan.market.theme.ThemeActivity");						
			int versionCode = ApkUtils.getPackageVersionCode(context, AppManager.marketPackage);
			if(versionCode > 13)
			{
				try{
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setComponent(cn);
					context.startActivity(intent);
				}catch(Exception e)
				{
					e.printStackTrace();
				}				
			}				
			else
				AppManager.getInstance(context).launchOrPromptInstall(context, AppManager.marketPackage);				
		}				
			break;
		case 2:
		{
			ComponentName cn = new ComponentName(AppManager.marketPackage, "com.eldevan.market.activity.main.AppCategoryActivity");						
			int versionCode = ApkUtils.getPackageVersionCode(context, AppManager.marketPackage);
			if(versionCode > 13)
			{
				try{
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.setComponent(cn);
					context.startActivity(intent);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
			}				
			else
				AppManager.getInstance(context).launchOrPromptInstall(context, AppManager.marketPackage);				
		}
			break;
		case 3:
			// Cases 3 to 5 have no try/catch, so an exception from startActivity, for example when
			// no app handles the address, reaches the caller.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(mallUrl));
			context.startActivity(intent);
			break;
		case 4:
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_VIEW);
			intent1.setData(Uri.parse(cmreadUrl));
			context.startActivity(intent1);
			break;
		case 5:
			Intent intent2 = new Intent();
			intent2.setAction(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse(kylsUrl));
			context.startActivity(intent2);
			break;
		case 6:
			EventReporter.report(context, 2, "2026");
			AppManager.getInstance(context).launchOrDownload(context, AppManager.ximalayaPackage);
			break;
		default:
			ret = false;
			break;
		}
		
		return ret;
	}
}
