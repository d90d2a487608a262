/*
 * Keeps one ongoing notification for active downloads under a single fixed id. Callers add and
 * remove download names; with exactly one pending name updateProgress draws a progress layout with
 * percent and speed, and with two or more, add and remove replace it with a count title and a list
 * of names. Removing the last name cancels the notification.
 */
package com.eldevan.common.downloadmgr;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.remote.ApkUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadNotifier {

	/**
	 * A fixed id, so every notify call updates the same notification instead of posting a new one.
	 */
	private final int notificationId = 0;
	private Context context;
	/**
	 * Insertion order decides which name leads the combined message.
	 */
	private List<String> pendingNames = new ArrayList<String>();
	private NotificationManager notificationManager;
	private Notification notification;
	private PendingIntent contentIntent;
	private RemoteViews remoteViews;
	public String countSuffix;

	public DownloadNotifier(Context context) {
		this.context = context;

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		notification.icon = DrawableIds2.notificationIcon;
		// ONGOING keeps the user from swiping the notification away while downloads run.
		notification.flags = Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_ONGOING_EVENT;
		// The tap intent is attached only when the host package reports itself installed;
		// otherwise contentIntent stays null.
		if (ApkUtils.isPackageInstalled(this.context, this.context.getPackageName())) {
			Intent intent = new Intent();
			intent.setClassName(this.context.getPackageName(),
					"com.eldevan.common.downloadmgr.DownloadMgrUI");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Immutable, since the intent is fixed and needs no filling in.
			contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			notification.contentIntent = contentIntent;
		}

		remoteViews = new RemoteViews(this.context.getApplicationContext()
				.getPackageName(), LayoutIds.downloadNotification);
		countSuffix = this.context.getString(StringIds.appCountSuffix);
	}

	/**
	 * Draws only when exactly one name is pending, so a multi-download summary is never
	 * overwritten. Example: name "A", progress 42 and speed 120 give title "A-42%" and "120K/s".
	 */
	public void updateProgress(int progress, int speed) {
		if (pendingNames.size() == 1) {
			String name = pendingNames.get(0);
			notification.contentView = remoteViews;
			notification.contentView.setProgressBar(ViewIds.notificationProgress, 100, progress,
					false);
			notification.contentView.setTextViewText(ViewIds.notificationTitle, name + "-"
					+ progress + "%");
			notification.contentView.setTextViewText(ViewIds.notificationSpeed, speed + "K/s");
			notificationManager.notify(notificationId, notification);
		}
	}

	public synchronized void addPendingName(String name) {
		String title = "";
		String message = "";

		pendingNames.add(name);
		int count = pendingNames.size();

		// With a single name nothing is posted here; the next updateProgress call shows it.
		if (count == 1) {// 1个下载任务，使用ProgressBar
		} else if (count > 1) {
			// Example: names A then B give the count 2 followed by countSuffix as title, and "A、B"
			// as message.
			title = count + countSuffix;
			message = pendingNames.get(0);
			for (int i = 1; i < pendingNames.size(); i++) {
				message += "、" + pendingNames.get(i);
			}
			notification.setLatestEventInfo(context, title, message,
					contentIntent);
			// The timestamp is refreshed so the summary reads as a new event.
			notification.when = System.currentTimeMillis();
			notificationManager.notify(notificationId, notification);
		}
	}

	public synchronized void removePendingName(String name) {
		String title = "";
		String message = "";

		// Unknown names are ignored; remove drops only the first matching entry, so a name added
		// twice needs two removals.
		if (pendingNames.remove(name)) {
			int count = pendingNames.size();
			if (count > 0) {
				// Dropping back to one name posts nothing; the summary stays until updateProgress
				// redraws the progress layout.
				if (count == 1) {// 1个下载任务，使用ProgressBar
				} else if (count > 1) {
					title = count + countSuffix;
					message = pendingNames.get(0);
					for (int i = 1; i < pendingNames.size(); i++) {
						message += "、" + pendingNames.get(i);
					}
					notification.setLatestEventInfo(context, title, message,
							contentIntent);
					notification.when = System.currentTimeMillis();
					notificationManager.notify(notificationId, notification);
				}
			} else {
				notificationManager.cancel(notificationId);
			}
		}
	}
}
