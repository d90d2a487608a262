/*
 * Stand-in for the Tencent QQ Open SDK's UiError, the error a QQ call reports. The app reads its
 * message through the field c.
 */
package com.tencent.tauth;

public class UiError {
	public final int errorCode;
	public final String c;

	public UiError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.c = message;
	}

	@Override
	public String toString() {
		return "UiError " + errorCode + ": " + c;
	}
}
