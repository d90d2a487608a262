/*
 * Helpers for downloaded package files. They find where a file lives on storage, ask
 * PackageManager for installed and archive version codes, and combine these in checkApkState into
 * a status code. The storage root comes from StorageManager's volume list, read through
 * reflection, with primary external storage as the fallback. A network connectivity check is also
 * provided.
 */
package com.eldevan.common.downloadmgr.remote;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ApkUtils {

	/*
	 * Returns 13 when installed and a complete newer archive is downloaded,
	 * 12 when installed otherwise (2 if the downloaded file is incomplete),
	 * 11 when not installed but a complete valid archive is downloaded, else 2.
	 */
	public static int checkApkState(final Context context, final String packageName, final String filename, long expectedSize) {
		final PackageManager packageManager = context.getPackageManager();
		int installedVer = getInstalledVersionCode(packageManager, packageName);
		int apkState;
		// An installed version code of 0 is treated the same as not installed.
		if (installedVer > 0) {
			final String filePath = getApkFilePath(context, filename);
			final File file = new File(filePath);
			if (file == null || !file.exists()) {
				apkState = 12;
			} else {
				final long size = file.length();
				// A file counts as complete when it is at most 4 bytes shorter than expected. For
				// an expected size of 1000, a 997-byte file passes (difference 3), while a
				// 990-byte file gives state 2. A larger file gives a negative difference and also
				// passes.
				if (expectedSize - size > 4) { 
					apkState = 2;
				} else {
					final PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
					// Only a strictly higher archive version gives 13, so equal versions give 12.
					if (pkgInfo != null && pkgInfo.versionCode > installedVer) {
						apkState = 13;
					} else {
						apkState = 12;
					}
				}
			}
		} else {
			final String filePath = getApkFilePath(context, filename);
			final File file = new File(filePath);
			if (file != null && file.exists()) {
				final long size = file.length();
				if (expectedSize - size <= 4 && isValidArchive(context, filePath)) {
					apkState = 11;
				} else {
					apkState = 2;
				}
			} else {
				apkState = 2;
			}
		}
		return apkState;
	}
	
	/**
	 * Returns 0 for an empty name or an unknown package, and callers read 0 as not installed.
	 */
	private static int getInstalledVersionCode(final PackageManager pkgManager, final String pkgName) {
		int versionCode = 0;
		if (pkgName == null || pkgName.length() == 0) return versionCode;
		try {
			PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
			if (pkgInfo != null) {
				versionCode = pkgInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * With more than one readable volume this returns primary external storage, with exactly one
	 * it returns that volume, and otherwise it returns the empty string. In the empty case, file
	 * paths built from it start at the filesystem root.
	 */
	public static String getStoragePath(Context context) {
		ArrayList<String> outputPaths = listStoragePaths(context);
		if (outputPaths != null && outputPaths.size() > 1) {
			return Environment.getExternalStorageDirectory().getPath();
		} else if (outputPaths != null && outputPaths.size() > 0) {
			return outputPaths.get(0);
		}
		return "";
	}

	/**
	 * Image names go into a Wallpaper subfolder with ".temp" appended. Other names get ".apk"
	 * appended unless they already end with it, so "game" and "game.apk" map to the same file.
	 */
	public static String getApkFilePath(Context context, String filename) {
		if (filename.endsWith(".jpg") || filename.endsWith(".png")
				|| filename.endsWith(".jpeg")) {
			return getStoragePath(context) + "/ruyiui/" + "Wallpaper/"
					+ filename + ".temp";
		}
		return (filename.endsWith(".apk")) ? (getStoragePath(context) + "/ruyiui/" + filename)
				: (getStoragePath(context) + "/ruyiui/" + filename + ".apk");
	}

	public static boolean hasStorageVolumes(Context context) {
		List<String> paths = listStoragePaths(context);
		return (paths != null && paths.size() > 0);
	}

	public static boolean isPackageInstalled(Context context, String pkgName) {
		int versionCode = getInstalledVersionCode(context.getPackageManager(),
				pkgName);
		return versionCode > 0;
	}

	/**
	 * Returns the archive's version code, or 0 when the file cannot be parsed or the lookup
	 * throws.
	 */
	public static int getArchiveVersionCode(Context context, String packagePath) {
		int versionCode;
		try {
			PackageInfo pkgInfo = context.getPackageManager()
					.getPackageArchiveInfo(packagePath,
							PackageManager.GET_ACTIVITIES);
			if (pkgInfo == null) {
				versionCode = 0;
			} else {
				return pkgInfo.versionCode;
			}
		} catch (Exception e) {
			versionCode = 0;
		}
		return versionCode;
	}

	/**
	 * True only when there is an active network and it reports itself connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean isNetConnected;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if ((networkInfo == null) || (!networkInfo.isConnected())) {
			isNetConnected = false;
		} else {
			isNetConnected = true;
		}
		return isNetConnected;
	}

	/**
	 * Performs the same lookup as getInstalledVersionCode and is exposed publicly.
	 */
	public static int getPackageVersionCode(final Context context,
			final String packageName) {
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();

		PackageInfo info;
		if ((packageName == null) || (packageName.length() == 0)) {
			return versionCode;
		}

		try {
			info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				versionCode = info.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<String> listStoragePaths(Context context) {
		StorageManager sm = (StorageManager) context
				.getSystemService("storage");
		ArrayList<String> storagePaths = new ArrayList<String>();
		Method mMethodGetPaths = null;
		try {
			mMethodGetPaths = sm.getClass().getMethod("getVolumePaths");
			String[] paths = (String[]) mMethodGetPaths.invoke(sm);
			if (paths != null) {
				for (int i = 0; i < paths.length; ++i) {
					File path = new File(paths[i]);
					if ((path != null) && (path.exists())
							&& (path.canRead())) {
						storagePaths.add(paths[i]);
					}
				}
				return storagePaths;
			}
			return null;
		} catch (Exception e) {
			// fall back to the primary external storage when volume paths are unavailable
			for (;;) {
				String extPath = Environment.getExternalStorageState();
				// When primary storage is not mounted, the method returns null.
				if (!extPath.equals("mounted"))
					break;
				storagePaths.add(Environment.getExternalStorageDirectory()
						.getAbsolutePath());
				return storagePaths;
			}
		}
		return null;
	}

	/**
	 * True when PackageManager can parse the file as a package archive. It returns false on a null
	 * result or any exception.
	 */
	public static boolean isValidArchive(Context context, String packagePath) {
		try {
			return (context
					.getPackageManager()
					.getPackageArchiveInfo(packagePath,
							PackageManager.GET_ACTIVITIES) == null) ? false
					: true;
		} catch (Exception e) {
		}
		return false;
	}
}
