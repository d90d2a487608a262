/*
 * Stand-in for the Tencent QQ Open SDK's Tencent entry point: keeps the app id, open id and
 * access token it is given.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
	private final String appId;
	private String openId;
	private String accessToken;
	private String expiresIn;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * Ignores the context, unlike the real SDK.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
}
