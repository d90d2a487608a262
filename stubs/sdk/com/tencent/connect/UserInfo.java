/*
 * Stand-in for the Tencent QQ Open SDK's UserInfo API. Without a QQ session there is no user
 * info: getUserInfo reports an error to its listener.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		listener.onError(new UiError(-1, "QQ session is not valid"));
	}
}
