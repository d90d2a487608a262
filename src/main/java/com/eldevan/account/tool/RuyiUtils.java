/*
 * Static helpers for package lookups, storage detection, telephony state and the call log. Package
 * checks either scan launcher activities (ACTION_MAIN with CATEGORY_LAUNCHER), scan installed
 * applications, or ask PackageManager for one package directly. Storage helpers call
 * StorageManager's getVolumePaths through reflection, keep only paths that exist and can be read,
 * and fall back to Environment's primary external storage when reflection fails. getSdcardLoadList
 * feeds hasSdcard and sdcardRootPath. isApkFile reads an archive through reflective PackageParser
 * and AssetManager calls. Many methods return null or false on failure instead of throwing.
 */
package com.eldevan.account.tool;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.eldevan.account.R;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(9)
public class RuyiUtils {
	private static String TAG = "RuyiUtils";
	/**
	 * Codes returned by getSdcardLoadState.
	 */
	public static int SDCARD_STATE_DOUBLE = 0;
	public static int SDCARD_STATE_SINGLE_MOBILE = 1;
	public static int SDCARD_STATE_SINGLE_SDCARD = 2;
	public static int SDCARD_STATE_NO_SDCARD = 3;

	// 是否可以卸载
	public static boolean canUninstall(Context context, String packageName) {
		boolean canuninstall = false;
		if (packageName == null || packageName.length() == 0)
			return false;
		List<ApplicationInfo> apps = context.getPackageManager()
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (int i = 0; i < apps.size(); i++) {
			ApplicationInfo ai = (ApplicationInfo) apps.get(i);
			// True only for a matching package whose FLAG_SYSTEM bit is clear, so a preinstalled
			// system app yields false even though it is installed.
			if (((apps.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0)
					&& (packageName.equals(apps.get(i).packageName))) {
				canuninstall = true;
				break;
			}
		}
		return canuninstall;
	}

	// 拨打电话
	public static void dailNumber(Context context, String publicNumber) {
		// The number is appended to "tel:" as given; ACTION_CALL places the call directly and
		// needs the call-phone permission.
		String data = "tel:" + publicNumber;
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse(data));
		context.startActivity(intent);
	}

	// 获取apk icon
	public static Drawable getApkIcon(Context context, String packageName) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
			for (int i = 0; i < apps.size(); i++) {
				ResolveInfo app = (ResolveInfo) apps.get(i);
				if (app.activityInfo.packageName.equals(packageName)) {
					return app.activityInfo.loadIcon(context.getPackageManager());
				}
			}
			return context.getResources().getDrawable(R.drawable.icon_apk_72);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	// 获取apk名称
	public static String getApkName(Context context, String packageName, boolean isTitle) {
		String apkName = null;
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
		for (int i = 0; i < apps.size(); i++) {
			ResolveInfo app = (ResolveInfo) apps.get(i);
			if (app.activityInfo.packageName.equals(packageName)) {
				apkName = app.activityInfo.loadLabel(context.getPackageManager()).toString();
				break;
			}
		}
		return apkName;
	}

	// 获取屏幕宽度的三分之一
	public static int getDisplay(Context context) {
		// The context must be an Activity or the cast throws; integer division truncates, for
		// example width 1000 gives 333.
		return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 3;
	}

	// 获取当前资源的drawable
	public static Drawable getDrawable(Context context, int drawableid) {
		// A missing resource id throws Resources.NotFoundException, which is caught and turned
		// into null.
		try {
			return context.getResources().getDrawable(drawableid);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	// 判断包名
	public static boolean getPackageState(Context context, String packageName, boolean isTitle) {
		// Starts true and turns false only when the lookup returns null or throws
		// NameNotFoundException.
		boolean isInstalled = true;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			if (packageInfo == null) {
				isInstalled = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
			e.printStackTrace();
		}
		return isInstalled;
	}

	// 判断包名
	public static boolean getPackageState_Normal(Context context, String packageName) {
		boolean isInstalled = true;
		// Null or empty names give false before PackageManager is asked.
		if (packageName == null || packageName.length() == 0) {
			isInstalled = false;
		} else {
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				if (packageInfo == null) {
					isInstalled = false;
				}
			} catch (PackageManager.NameNotFoundException e) {
				isInstalled = false;
			}
		}
		return isInstalled;
	}

	// 获得sdcard 卡状态
	public static int getSdcardLoadState(Context context) {
		StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		Method getVolumePathsMethod = null;
		// 通过反射调用获取内置存储和外置sd卡根路径(通用)
		try {
			// Without getVolumePaths, the single primary external storage decides: mounted gives
			// SINGLE_SDCARD, otherwise NO_SDCARD.
			getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
		} catch (Exception e) {
			// 直接调用获取内置
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return SDCARD_STATE_SINGLE_SDCARD;
			} else {
				return SDCARD_STATE_NO_SDCARD;
			}
		}
		// 2读状态
		String[] paths = null;
		try {
			paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
		} catch (Exception e) {
			e.printStackTrace();
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return SDCARD_STATE_SINGLE_SDCARD;
			} else {
				return SDCARD_STATE_NO_SDCARD;
			}
		}
		// 判断状态
		if (paths != null) {
			List<String> loadList = new ArrayList<String>();
			for (int i = 0; i < paths.length; i++) {
				File file = new File(paths[i]);
				if (file != null && file.exists() && file.canRead()) {
					loadList.add(paths[i]);
				}
			}
			// With one readable path, removable primary storage means SINGLE_SDCARD, else
			// SINGLE_MOBILE; zero paths give NO_SDCARD, two give DOUBLE, and three or more fall
			// through to NO_SDCARD.
			if (loadList.size() == 1) {
				if (Environment.isExternalStorageRemovable()) {
					return SDCARD_STATE_SINGLE_SDCARD;
				} else {
					return SDCARD_STATE_SINGLE_MOBILE;
				}
			}else if(loadList.size() == 0){
				return SDCARD_STATE_NO_SDCARD;
			}else if(loadList.size() == 2){
				return SDCARD_STATE_DOUBLE;
			}
		}
		return SDCARD_STATE_NO_SDCARD;
	}

	// 获取所有可用的sd卡路径
	public static ArrayList<String> getSdcardLoadList(Context context) {
		StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		ArrayList<String> mPaths = new ArrayList<String>();
		Method getVolumePathsMethod = null;
		// 通过反射调用获取内置存储和外置sd卡根路径(通用)
		try {
			getVolumePathsMethod = mStorageManager.getClass().getMethod("getVolumePaths");
		} catch (Exception e) {
			// 直接调用获取内置
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				mPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
				return mPaths;
			} else {
				return null;
			}
		}
		// 2读状态
		String[] paths = null;
		try {
			paths = (String[]) getVolumePathsMethod.invoke(mStorageManager);
			if (paths == null) {
				return null;
			}
		} catch (Exception e) {
			// 直接调用获取内置
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				mPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
				return mPaths;
			} else {
				return null;
			}
		}
		// 判断状态
		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				File file = new File(paths[i]);
				// Only paths that exist and can be read are kept, so listed but unmounted volumes
				// are dropped.
				if (file != null && file.exists() && file.canRead()) {
					mPaths.add(paths[i]);
				}
			}
		}

		return mPaths;
	}

	public static String getTopAppPackage(Context context) {
		String packageName = null;
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent, and returns null when the list is null or
		// empty.
		List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(1);
		if (appTasks != null && !appTasks.isEmpty()) {
			packageName = appTasks.get(0).topActivity.getPackageName();
		}

		return packageName;
	}

	public static boolean hasSdcard(Context ctx) {
		boolean hashSdcard = false;
		// True when at least one readable volume path is found, or, in the fallback, when primary
		// storage is mounted.
		List<String> sdList = getSdcardLoadList(ctx);
		if (sdList != null && sdList.size() > 0)
			hashSdcard = true;
		return hashSdcard;
	}

	public static boolean isApkFile(Context ctx, File apkFile, String apkMatch) {
		Boolean iconexists = false;
		String str = apkFile.getPath();
		try {
			// Builds a PackageParser for the archive path and calls the four-argument
			// parsePackage, so any platform lacking that constructor or signature throws and the
			// method returns false.
			String PATH_PackageParser = "android.content.pm.PackageParser";
			Class<?> pkgParserCls = Class.forName(PATH_PackageParser);

			Constructor<?> constructor = pkgParserCls.getConstructor(String.class);
			Object packageParser = constructor.newInstance(str);

			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage",
					new Class<?>[] { File.class, String.class, DisplayMetrics.class,
							int.class });
			Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(packageParser, new Object[] { new File(str),
					str, metrics, 0 });

			Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");

			ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkgParserPkg);

			String assetPathStr = "android.content.res.AssetManager";
			Class<?> assetMagCls = Class.forName(assetPathStr);

			// A fresh AssetManager given the archive path lets a Resources object read the
			// archive's own label and icon with this app's display metrics and configuration.
			Constructor<?> assetMagCstr = assetMagCls.getConstructor((Class[]) null);
			Object assetMag = assetMagCstr.newInstance((Object[]) null);

			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", new Class[] {String.class});
			assetMag_addAssetPathMtd.invoke(assetMag, new Object[] { str });

			Resources res = ctx.getResources();
			Class<Resources> resClass = Resources.class;
			Constructor<Resources> resCstr = resClass.getConstructor(new Class[] {
					assetMag.getClass(), res.getDisplayMetrics().getClass(),
							res.getConfiguration().getClass() });
			res = (Resources) resCstr.newInstance(new Object[] { assetMag, res.getDisplayMetrics(),
					res.getConfiguration() });

			CharSequence app_name;
			if (info.labelRes != 0) {
				app_name = res.getText(info.labelRes);

			}

			// Loading the icon throws when the resource cannot be read, which turns the result
			// into false; true needs a non-zero icon and a package name equal to apkMatch.
			if (info.icon != 0) {
				Drawable draIcon = res.getDrawable(info.icon);

				if (info.packageName != null) {
					if (info.packageName.equals(apkMatch))
					iconexists = true;
				}
			}

			return iconexists;
		} catch (Exception e) {
			return false;
		} catch (OutOfMemoryError e) {
			return false;
		}
	}

	// 判断应用安装与否
	public static boolean isApkInstalled(Context context, String apkName) {
		boolean isInstalled = false;
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
		// Only packages with a launcher activity are found, so an installed package without one
		// reports false here.
		for (int i = 0; i < apps.size(); i++) {
			ResolveInfo app;
			try {
				app = (ResolveInfo) apps.get(i);
				if (app.activityInfo.packageName.equals(apkName)) {
					isInstalled = true;
					break;
				}
			} catch (Exception e) {

			}

		}
		return isInstalled;
	}

	public static boolean isMtkDoubleSimPhone() {
		boolean isTrue = false;
		try {
			// True when this class can be loaded; ClassNotFoundException is caught as an Exception
			// and gives false.
			Class<?> mtkPhoneClass = Class.forName("android.telephony.gemini.GeminiSmsManager");
			isTrue = true;
		} catch (Exception e) {
			isTrue = false;
		}
		return isTrue;
	}

	// 判断电话状态
	public static boolean phoneIsInUse(Context context) {
		boolean isphone = false;
		TelephonyManager telemanage = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			Method method = telemanage.getClass().getMethod("isIdle");
			// The reflective isIdle result is inverted; if the method is missing or the call
			// fails, the result stays false.
			isphone = !(Boolean) method.invoke(telemanage);
			return isphone;
		} catch (Exception e) {
		}
		return isphone;
	}

	public static String sdcardRootPath(Context context) {
		List<String> sdList = getSdcardLoadList(context);
		if (sdList != null && sdList.size() != 0) {
			// One path returns it directly, two return the primary external storage directory, and
			// none, null or three or more return null.
			if (sdList.size() == 1) {
				return sdList.get(0);
			} else if (sdList.size() == 2) {
				return Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		return null;
	}

	public static void updateReadStateForAll(Context context) {
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NEW, "0");
		// A null selection applies the update to every call-log row, setting each NEW flag to 0.
		resolver.update(CallLog.Calls.CONTENT_URI, values, null, null);
	}
}
