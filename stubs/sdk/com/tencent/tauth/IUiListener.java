/*
 * Stand-in for the Tencent QQ Open SDK's IUiListener: the callback of a QQ login or API call.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
