/*
 * List adapter for app download rows: getView builds or reuses a row, loads its icon and, when
 * buttons are enabled, wires a DownloadClickListener and calls refreshState to style the action
 * button. refreshState asks the shared DownloadController whether a thread runs for the package;
 * if one does, it reattaches progress to this row's holder, otherwise it labels the button from
 * ApkUtils.checkApkState. Clicks come back through handleAction, which opens the installer,
 * launches the app, or starts a download at once on Wi-Fi and after a confirm dialog otherwise.
 */
package com.eldevan.common.downloadmgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ColorRes;
import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.image.ImageLoader;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ToastUtil;

import java.io.File;
import java.util.List;

public class DownloadAppAdapter extends BaseAdapter {

	/**
	 * Package-visible because the listener classes read it for resources and controller lookups.
	 */
	Context context;
	private List<AppInfo> apps;
	/**
	 * When false, getView hides the action button and shows the status icon, with no click
	 * listener and no state refresh.
	 */
	boolean buttonsEnabled = true;

	private LayoutInflater inflater;
	private FontManager sizeHelper;
	private String openText;
	/**
	 * installText and downloadText are package-visible because the progress listeners use them as
	 * button labels.
	 */
	String installText;
	private String updateText;
	String downloadText;
	private LayoutSizer layoutHelper;

	public DownloadAppAdapter(Context context, List<AppInfo> apps) {
		super();
		this.context = context;
		// Initialised before any getView call asks ImageLoader.loadDrawable for icons.
		ImageLoader.init(this.context);
		this.apps = apps;
		this.sizeHelper = FontManager.getInstance(this.context);
		this.layoutHelper = LayoutSizer.getInstance(this.context);
		this.inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		// Labels are resolved once here and reused for every row instead of being read from
		// resources on each bind.
		openText = this.context.getString(StringIds.open);
		installText = this.context.getString(StringIds.install);
		updateText = this.context.getString(StringIds.update);
		downloadText = this.context.getString(StringIds.download);
	}

	/**
	 * Dispatches on the state from ApkUtils.checkApkState; any state other than 2, 11, 12 or 13
	 * does nothing.
	 */
	final void handleAction(Context context, AppInfo appInfo, int state,
			AppViewHolder holder) {

		if (state == 11 || state == 13) {
			// the APK file is present: open the installer
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The APK file is located by appInfo.name, not by the package name.
			String path = ApkUtils.getApkFilePath(context, appInfo.name);
			File file = new File(path);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			// No NEW_TASK flag is added here, so context must be an Activity context for
			// startActivity to succeed.
			context.startActivity(intent);
		} else if (state == 2) {
			// Checks run in order, storage, any network, then Wi-Fi; the first failing check shows
			// its toast and no download starts.
			if (!ApkUtils.hasStorageVolumes(context)) {
				ToastUtil.showToast(context, StringIds.noStorage);
			} else if (!NetworkUtils.isNetworkAvailable(context)) {
				ToastUtil.showToast(context, StringIds.noNetwork);
			} else if (NetworkUtils.isWifiConnected(context)) {
				// On Wi-Fi the download starts at once behind a starting label; other networks go
				// through the confirm dialog.
				holder.actionButton.setText(StringIds.downloadStarting);
				startDownload(context, appInfo, holder);
			} else {
				showConfirmDialog(context, appInfo, holder);
			}
		} else if (state == 12) {
			// the app is installed: launch it
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(appInfo.packageName);
			// getLaunchIntentForPackage returns null when the package has no launcher activity,
			// and then the click does nothing.
			if (intent != null) {
				context.startActivity(intent);
			}
		}
	}

	/**
	 * The dialog's confirm callback calls startDownload with this same context, app and holder.
	 */
	private void showConfirmDialog(Context context, AppInfo appInfo,
			AppViewHolder holder) {
		ConfirmDialog confirmDialog = new ConfirmDialog(context);
		confirmDialog.setTitleResource(StringIds.downloadDialogTitle);
		confirmDialog.setMessageResource(StringIds.downloadDialogMessage);
		confirmDialog.setButtonResource(StringIds.downloadDialogConfirm);
		confirmDialog.setConfirmCallback(new DialogConfirmListener(this, context, appInfo,
				holder));
		confirmDialog.showDialog();
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden progress icon takes no space in the row.
	 */
	void setProgressVisible(ImageView v, boolean show) {
		Log.i("ProgressLoader", "ProgressLoader-show()..:" + show);
		if (show) {
			v.setVisibility(View.VISIBLE);
			v.postInvalidate();
		} else {
			v.setVisibility(View.GONE);
			v.postInvalidate();
		}
	}

	/**
	 * A running thread for the package takes precedence over the file state. Without one, the
	 * label follows checkApkState: 12 gives open, 11 install, 13 update, anything else download.
	 */
	private void refreshState(AppInfo appInfo, AppViewHolder holder) {

		DownloadController downloadController = DownloadController
				.getInstance(context);
		DownloadThread downloadingThread = downloadController
				.findThread(appInfo.packageName);
		if (downloadingThread != null) {
			Log.i("DownloadApplistAdapter", "************downloadingThread!=null");
			setProgressVisible(holder.progressIcon, true);
			// Rebinding the listener on every bind sends progress to the holder now showing this
			// app, even after its old row was recycled.
			downloadingThread
					.setProgressListener(new DownloadProgressListener(this,
							holder));

		} else {
			Log.i("DownloadApplistAdapter", "---downloadingThread===null");
			setProgressVisible(holder.progressIcon, false);
			int state = ApkUtils.checkApkState(context, appInfo.packageName,
					appInfo.name, appInfo.size);
			if (state == 12) {
				holder.actionButton.setText(openText);
				holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonStateBackground);
				holder.actionButton.setTextColor(context.getResources()
						.getColor(ColorRes.actionButtonStateText));

			} else if (state == 11) {
				holder.actionButton.setText(installText);
				holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonStateBackground);
				holder.actionButton.setTextColor(context.getResources()
						.getColor(ColorRes.actionButtonStateText));

			} else if (state == 13) {
				holder.actionButton.setText(updateText);
				holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonStateBackground);
				holder.actionButton.setTextColor(context.getResources()
						.getColor(ColorRes.actionButtonStateText));

			} else {
				// Other states keep the default background and text colour that getView set just
				// before.
				holder.actionButton.setText(downloadText);
			}
		}

		// Padding is reapplied last because setBackgroundResource replaces it with the drawable's
		// own padding.
		holder.actionButton.setPadding(5, 3, 5, 3);

	}

	/**
	 * addTask reuses an existing thread for the package and only swaps its listener;
	 * notifyDataSetChanged then rebinds rows so refreshState shows the running download.
	 */
	final void startDownload(Context context, AppInfo app, AppViewHolder holder) {
		DownloadController downloadController = DownloadController
				.getInstance(context);
		downloadController.addTask(app, new ProgressUpdateListener(this, holder));
		this.notifyDataSetChanged();
	}

	/**
	 * Does not notify; callers such as the list handlers call notifyDataSetChanged afterwards.
	 */
	public void setApps(List<AppInfo> apps) {
		this.apps = apps;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return apps != null ? apps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppViewHolder holder = null;

		// New rows look up and size their views once and keep the holder as the tag; recycled rows
		// read it back.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.downloadAppItem, null);
			holder = new AppViewHolder();
			holder.layoutContainer = (LinearLayout) convertView
					.findViewById(ViewIds.itemContainer);
			holder.layoutContainer.setLayoutParams(this.layoutHelper
					.getListItemParams());
			holder.icon = (ImageView) convertView.findViewById(ViewIds.itemIcon);
			holder.icon.setLayoutParams(this.layoutHelper.getLeftMarginParams());
			holder.titleView = (TextView) convertView.findViewById(ViewIds.itemTitle);
			// The helper's sizes are applied as raw pixels.
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					this.sizeHelper.getTitleTextSize());
			holder.progressIcon = (ImageView) convertView
					.findViewById(ViewIds.itemProgressIcon);
			holder.actionButton = (Button) convertView
					.findViewById(ViewIds.itemActionButton);
			holder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					sizeHelper.getButtonTextSize());
			holder.statusIcon = (ImageView) convertView
					.findViewById(ViewIds.itemStatusIcon);
			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		final AppInfo appInfo = apps.get(position);
		Log.i("marketApkAdapter", appInfo.id + " name=" + appInfo.name + " pn="
				+ appInfo.packageName + " size=" + appInfo.size + " state="
				+ appInfo.status);

		// Each bind resets every shown field, since a recycled row still carries the previous
		// app's values.
		holder.titleView.setTextColor(Color.BLACK);
		holder.titleView.setText(appInfo.name);
		// DrawableSetter, passed as the callback, puts any drawable it later receives on the view;
		// a null return shows the default icon for now.
		Drawable drawable = ImageLoader.loadDrawable(appInfo.iconUrl, holder.icon,
				new DrawableSetter(this));
		if (drawable != null) {
			holder.icon.setImageDrawable(drawable);
		} else {
			holder.icon.setImageResource(DrawableIds2.defaultAppIcon);
		}

		if (buttonsEnabled) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.statusIcon.setVisibility(View.GONE);
			holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonBackground);
			holder.actionButton.setTextColor(context.getResources().getColor(
					ColorRes.actionButtonText));
			// The listener is replaced on each bind so a click acts on the app now bound to this
			// row.
			holder.actionButton.setOnClickListener(new DownloadClickListener(
					this, appInfo, holder));
			// Runs after the default styling so its branches can override label, background and
			// colour.
			this.refreshState(appInfo, holder);
		} else {
			// Hides the button and shows the status icon; the enabled branch restores them when
			// buttons are enabled again on a recycled row.
			holder.actionButton.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
