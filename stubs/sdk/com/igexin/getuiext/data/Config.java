/*
 * Stand-in for the Getui push extension SDK's settings (com.igexin.getuiext.data.Config): the code
 * sent with the install broadcast. The SDK fills it; nothing here does.
 */
package com.igexin.getuiext.data;

public class Config {

	public static String verifyCode = "";
}
