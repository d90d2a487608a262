/*
 * Stand-in for the Tencent QQ Open SDK's QQAuth. There is no QQ client or QQ server here: a
 * session is never valid, and login reports an error to its listener.
 */
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuth {
	private final QQToken token;

	private QQAuth(String appId) {
		token = new QQToken(appId);
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId);
	}

	public boolean isSessionValid() {
		return false;
	}

	public void logout(Context context) {
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError(-1, "QQ login is not available"));
		return -1;
	}

	public QQToken getQQToken() {
		return token;
	}
}
