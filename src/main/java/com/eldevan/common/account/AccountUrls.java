/*
 * Builds fixed endpoint URLs for downloads, apk listing, search and advertisements from the server
 * host, all under index.php.
 */
package com.eldevan.common.account;

import com.eldevan.common.config.ServerUrls;

public class AccountUrls {
	/**
	 * The host is read once, when the class initializes. Later changes to useTestServer or to the
	 * glauncher.host property do not alter these constants. With host H, for example, apkListUrl
	 * is H + "/index.php/Mobile/Apk/getApk?catid=".
	 */
	private static final String hostRoot = ServerUrls.getHost();

    /** index.php 根地址 */
	public static final String indexUrl = hostRoot + "/index.php/";

	/** 上传文件根目录 */
	public static final String uploadsBaseUrl = hostRoot + "/Public/uploads/";

	/**  下载链接，ptype=2  */
    public static final String downloadType2Url = indexUrl + "mobile/Download/get?ptype=2&url=";
    
    /**  下载链接，ptype=4  */
    public static final String downloadType4Url = indexUrl + "mobile/Download/get?ptype=4&url=";
    
    /**  下载链接，ptype=3  */
    public static final String downloadType3Url = indexUrl + "mobile/Download/get?ptype=3&url=";

    /**  参数为catid  */
    public static final String apkListUrl = indexUrl + "Mobile/Apk/getApk?catid=";
    
    /**  搜索应用  */
    public static final String apkSearchUrl = indexUrl + "Mobile/Apk/searchApk";
    
    /** 广告 */
    public static final String advUrl = indexUrl + "Mobile/Advertisement/getAdv";
    
    /** 广告2  */
    public static final String adv2Url = indexUrl + "Mobile/Advertisement/getAdv2";
}
