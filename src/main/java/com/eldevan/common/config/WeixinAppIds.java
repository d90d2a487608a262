/*
 * Maps a known package name to its WeChat app id by exact string match. Any unlisted package
 * yields null.
 */
package com.eldevan.common.config;

public class WeixinAppIds {
	
	/**
     * 根据包获取微信ID
     */
	public static String getWeixinAppId(String pkgName) {
	    String weixinAppId = null;
		// pkgName must not be null, since equals is called on it directly.
		if (pkgName.equals("com.yaoo.qlauncher")) {
			weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER_1";
		} else if (pkgName.equals("com.eldevan.calendar")) {
			weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER_2";
	    } else if (pkgName.equals("com.eldevan.lele")) {
	    	weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER_3";
	    } else if (pkgName.equals("com.eldevan.newscenter")) {
	    	weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER_4";
	    } else if (pkgName.equals("com.eldevan.healthalarm")) {
	    	weixinAppId = "WEIXIN_APP_ID_PLACEHOLDER_5";
	    }
		return weixinAppId;
	}

}
