/*
 * Resolves the server host and assembles request URLs from it and fixed paths. Each builder calls
 * getHost when invoked, so a host change affects later calls. Also holds directory paths on
 * external storage.
 */
package com.eldevan.common.config;

import android.os.Environment;

public class ServerUrls {
	
	/**
	 * This is evaluated once, at class load, from the external storage root.
	 */
	public static String sdcardDir = Environment.getExternalStorageDirectory().toString();
	public static String huijiaDir = sdcardDir + "/ruyiui/huijiakk/";
	
	/**
	 * This is public and mutable. Flipping it switches which host getHost returns on its next
	 * call, unless the system property is set.
	 */
	public static boolean useTestServer = true;
	private static String testHost = "http://tmarket.vendor.example";
	private static String prodHost = "http://market.vendor.example";
	
	public static String newsCenterHost = "http://tnewscenter.vendor.example";
	
	public static String apkJsonPath = "/index.php/Mobile/Apk/getApkJson?packageName=";
	
	public static String apkUploadsPath = "/index.php/Public/uploads/";
	public static String publicUploadsPath = "/Public/uploads/";
	public static String recommendPath = "/index.php/Mobile/Apk/getRecommend";
	public static String healthIndexPath = "/index.php/mobile/Healthcenter/getHealthIndexPercentage";
	
	public static String userServicePath = "http://www.vendor.example/userservice.htm";
	
	public static String downloadPathPrefix = "Mobile/Download/get?ptype=";
	public static String urlParam = "&url=";
	public static String productIdParam = "&productId=";

	public static String getHost() {
		// A set glauncher.host system property overrides the test/production choice entirely.
		String host = System.getProperty("glauncher.host");
		if (host != null) {
			return host;
		}
	    if (useTestServer) {
			return testHost;
		} else {
			return prodHost;
		}
	}
	
	/**
	 * Example: buildDownloadUrl(2, "a.apk", 7) gives host +
	 * "/index.php/Mobile/Download/get?ptype=2&productId=7&url=a.apk". The url is appended last and
	 * unchanged.
	 */
	public static String buildDownloadUrl(int priorityType,
			String url, int productId) {
		StringBuffer sb = new StringBuffer();
		sb.append(getHost());
		sb.append("/index.php/");
		sb.append(downloadPathPrefix);
		sb.append(priorityType);
		sb.append(productIdParam);
		sb.append(productId);
		sb.append(urlParam);
		sb.append(url);
		return sb.toString();
	}
	
	public static String buildApkJsonUrl(String pkgName) {
		return getHost() + apkJsonPath + pkgName;
	}
	
    public static String getPublicUploadsUrl() {
        return getHost() + publicUploadsPath;
    }

    /**
     * This returns the same string as getPublicUploadsUrl.
     */
    public static String getUploadsUrl() {
		return getHost() + publicUploadsPath;
	}

	public static String getRecommendUrl() {
		return getHost() + recommendPath;
	}

	public static String getManualsUrl() {
		// This address is fixed and ignores getHost, so useTestServer and the system property do
		// not affect it.
		return "http://market.vendor.example/manuals/";
	}

}
