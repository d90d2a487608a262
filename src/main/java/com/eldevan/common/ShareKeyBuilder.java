/*
 * Builds a share key only for the newscenter package: the package name gets a channel suffix
 * chosen by shareApp, then its dots become underscores.
 */
package com.eldevan.common;

public class ShareKeyBuilder {
	
	public static String buildShareKey(String packageName, int shareApp) {
		String shareKey = null;
		// Any other package name, including null, yields a null key.
		if (packageName != null && "com.eldevan.newscenter".equals(packageName)) {
			shareKey = appendChannelSuffix("com.eldevan.newscenter", shareApp);
		}
		return shareKey;
	}

	/**
	 * 将shareApp值转换为对应的渠道后缀名称
	 * @param packageName
	 * @param shareApp
	 * @return channelName
	 */
	private static String appendChannelSuffix(String packageName, int shareApp) {
		String channelName = null;
		switch (shareApp) {
		case 0:     // 微信朋友圈
			channelName = packageName + "_weixin_circle";
			break;
		case 1:     // 微信好友
			channelName = packageName + "_weixin_friends";
			break;
		case 2:     // 短信
			channelName = packageName + "_sms";
			break;
		case 3:     // 原生短信
            channelName = packageName + "_original_sms";
            break;
		default:
			break;
		}
		// Example: shareApp 1 gives "com.eldevan.newscenter_weixin_friends", which becomes
		// "com_eldevan_newscenter_weixin_friends".
		return channelName.replace(".", "_");
	}
}
