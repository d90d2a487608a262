/*
 * Stand-in for the Tencent QQ Open SDK's QQToken: the app id and the token of a QQ session.
 */
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;
	private String accessToken;
	private String openId;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}
}
