/*
 * Stand-in for the Getui push extension SDK's notification helper: the notification id the SDK's
 * downloader shows for a download id.
 */
package com.igexin.getuiext.util;

public class NotificationUtil {

	private static final int BASE_ID = 0x4000;

	public static int getNotificationId(int downloadId) {
		return BASE_ID + downloadId;
	}
}
