/*
 * Debug logging helpers: one prefixes a message with its caller, the other logs only when a level
 * gate allows it.
 */
package com.eldevan.glauncher.tool;

import android.util.Log;

public class LogUtil {

	public static int logLevel = 2;

	public static void logWithCaller(String msg) {
		StackTraceElement[] e = new Exception().getStackTrace();

		// Index 0 of the fresh stack trace is this method, so index 1 is its caller.
		StackTraceElement t = e[1];

		StringBuffer buf = new StringBuffer("[").append(t.getFileName())
				.append(" | ").append(t.getLineNumber()).append(" | ")
				.append(t.getMethodName()).append("]");
		buf.append("::").append(msg);
		
		Log.d("YAOO", buf.toString());
	}

	public static void debugLog(String tag, String message) {

		// Log.DEBUG is 3, so this logs while logLevel is 3 or lower.
		if (Log.DEBUG >= logLevel) {
			Log.d(tag, message);
		}
	}
	
}
