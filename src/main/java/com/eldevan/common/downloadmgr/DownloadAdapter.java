/*
 * Binds rows of a download-records cursor to a list in which rows whose clsorder is 0 or 10 become
 * section headers and all other rows become item views holding a ViewHolder. bindView reads each
 * record, picks the icon source, compares the local install or file state from ApkUtils with the
 * stored state to choose the button label and whether progress or size is shown, and attaches a
 * DownloadClickListener2. On click that listener reloads the record and calls handleAction, which
 * resumes or pauses through DownloadController or starts a launch or install intent. The counts
 * given to setSectionCounts decide whether each header is shown.
 */
package com.eldevan.common.downloadmgr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.eldevan.common.ColorRes;
import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.downloadmgr.remote.FileSizeFormatter;
import com.eldevan.common.image.ImageLoader;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ToastUtil;

import java.io.File;

@SuppressLint({ "NewApi", "InlinedApi", "ResourceAsColor" })
public class DownloadAdapter extends ResourceCursorAdapter {

	private LayoutInflater inflater;

	// Index of the clsorder column, -1 until getItemViewType first looks it up; after that the
	// cached index is reused for every row.
	private int clsOrderColumn = -1;

	private final int viewTypeFirst = 1;
	private final int viewTypeSecond = 2;
	private final int viewTypeItem = 3;

	private FontManager textSizes;
	private LayoutSizer layoutSizes;

	// Row counts for the two sections; a header whose count is zero or less becomes a hidden
	// one-pixel view in getView.
	private int sectionOneCount = 0;
	private int sectionTwoCount = 0;

	Context context;

	private final static boolean debug = ServerUrls.useTestServer;

	// Starts with no cursor and auto-requery on, so rows appear only once a cursor is set.
	// ImageLoader is initialised here because bindView loads icons through it.
	public DownloadAdapter(Context context) {
		super(context, LayoutIds.downloadItem, null, true);

		inflater = LayoutInflater.from(context);
		this.context = context;
		ImageLoader.init(this.context);

		textSizes = FontManager.getInstance(this.context);
		layoutSizes = LayoutSizer.getInstance(this.context);
	}

	// state is the local state captured at bind time and data is the freshly queried record.
	// Without network only a toast is shown, so even launching an installed app does nothing
	// offline. The stored status is tested first: a record stored as 2 is resumed and one stored
	// as 1 is paused, before local states 12 (launch) or 11 and 13 (install) are considered.
	final void handleAction(Context context, int state, AppInfo data,
			ViewHolder holder) {
		Log.i("DownloadAdapter", "downloadApk :: id=" + data.id
				+ " local_down_state=" + state + " db_state=" + data.status
				+ " name=" + data.name);

		int db_state = data.status;
		boolean isnetwork = NetworkUtils.isNetworkAvailable(context);
		if (!isnetwork) {
			ToastUtil.showToast(context, StringIds.networkUnavailable);
		} else {

			String apkFile = null;

			if (db_state == 2) {
				DownloadController manager = DownloadController
						.getInstance(context);
				// The label switches to downloading at once, before the controller reports any
				// progress.
				holder.actionButton.setText(StringIds.downloadingButton);
				holder.actionButton.setTextColor(context.getResources().getColor(ColorRes.downloadingButtonText));
				manager.addTask(data);
				Log.i("DownloadMgrAdapter", "resumeDownloadTask----");

			} else if (db_state == 1) {
				DownloadController manager = DownloadController
						.getInstance(context);
				holder.actionButton.setText(StringIds.pausedButton);
				holder.actionButton.setTextColor(context.getResources().getColor(ColorRes.pausedButtonText));
				// Disabled so a second press cannot repeat the pause; bindView re-enables the
				// button on the next bind.
				holder.actionButton.setEnabled(false);
				manager.pauseTask(data.packageName);
				Log.i("DownloadMgrAdapter", "pauseDownloadTask+++++");
			} else if (state == 12) {
				PackageManager pm = context.getPackageManager();
				Intent intent = pm.getLaunchIntentForPackage(data.packageName);
				if (intent != null)
					context.startActivity(intent);
			} else if (state == 11
					|| db_state == 11
					|| state == 13) {
				// The file is located from the record's name and opened with the package-archive
				// MIME type so the system installer handles it.
				apkFile = ApkUtils.getApkFilePath(context, data.name);
				File f = new File(apkFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(f),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * 设置分区数据
	 */
	public void setSectionCounts(int section1Count, int section2Count) {
		sectionOneCount = section1Count;
		sectionTwoCount = section2Count;
	}
	
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Only views made by newView carry a ViewHolder; any other view is left unbound.
		ViewHolder holder = (ViewHolder) view.getTag();

		if (holder == null) {
			Log.e("DownloadAdapter", "bindView: null.");
			return;
		}
		
		int local_id = cursor.getInt(cursor.getColumnIndex("_id"));
		cursor.getLong(cursor.getColumnIndex("date"));
		String apkName = cursor.getString(cursor.getColumnIndex("name"));
		String packageName = cursor.getString(cursor
				.getColumnIndex("packagename"));
		int process = cursor.getInt(cursor
				.getColumnIndex("progress"));// 进度

		cursor.getString(cursor.getColumnIndex("path"));
		int size = cursor.getInt(cursor.getColumnIndex("size"));
		int db_state = cursor
				.getInt(cursor.getColumnIndex("state"));// status
		String iconUrl = cursor
				.getString(cursor.getColumnIndex("icon"));

		if (debug) {
			Log.i("DownloadAdapter", "db_state=[ _id=" + local_id + " name="
					+ apkName + " state=" + db_state + " packageName="
					+ packageName + " iconUrl=" + iconUrl);
		}
		// 短字符串为本地资源 id 或 "theme"，否则作为图片地址加载
		if (iconUrl == null || iconUrl.length() <= 0 || iconUrl.length() >= 11) {
			Drawable icon = null;
			// ImageLoader may return a drawable at once; otherwise the default icon stays until
			// ImageSetCallback sets the loaded one.
			icon = ImageLoader.load(iconUrl, holder.icon, new ImageSetCallback(
					this));
			if (icon != null) {
				holder.icon.setImageDrawable(icon);
			} else {
				holder.icon
						.setImageResource(DrawableIds2.defaultIcon);
			}
		} else {
			// Values of 1 to 10 characters land here: "theme" selects the theme icon, a numeric
			// string is used as a drawable resource id, and anything that fails to parse falls
			// back to the default icon.
			if (iconUrl.equals("theme")) {
				holder.icon.setImageResource(DrawableIds2.themeIcon);
			} else {
				try {
					holder.icon.setImageResource(Integer.valueOf(iconUrl));
				} catch (NumberFormatException e) {
					holder.icon.setImageResource(DrawableIds2.defaultIcon);
				}
			}
		}

		// The name is cut at the first ".apk" only when it occurs after the first character, so
		// "game.apk" shows as "game" while ".apk" alone is kept.
		String displayName = apkName;
		if (apkName.indexOf(".apk") > 0) {
			int len = apkName.indexOf(".apk");
			displayName = apkName.substring(0, len);
		}
		holder.nameText.setText(displayName);
		int local_app_state = ApkUtils.checkApkState(context, packageName,
				apkName, size);
		if (debug) {
			Log.d("DownloadAdapter", "DB state = " + db_state
					+ ", localfilestate= " + local_app_state);
		}
		// Re-enabled on every bind because handleAction disables it on pause and views are
		// recycled between rows.
		holder.actionButton.setEnabled(true);

		// Local state wins over the stored state: 12 shows Open, 13 Update, and 11 (or a stored
		// 11) Install, each with the formatted size instead of progress.
		if (local_app_state == 12) {
			holder.actionButton.setText(StringIds.openButton);

			holder.progressContainer.setVisibility(View.GONE);
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.sizeText.setText(FileSizeFormatter.formatSize(size));

		} else if (local_app_state == 13) {
			holder.actionButton.setText(StringIds.updateButton);

			holder.progressContainer.setVisibility(View.GONE);
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.sizeText.setText(FileSizeFormatter.formatSize(size));
		} else if (local_app_state == 11
				|| db_state == 11) {

			holder.actionButton.setText(StringIds.installButton);
			holder.progressContainer.setVisibility(View.GONE);
			holder.sizeText.setVisibility(View.VISIBLE);
			holder.sizeText.setText(FileSizeFormatter.formatSize(size));
		} else {
			holder.actionButton.setBackgroundResource(DrawableIds2.actionButtonBackground);
			holder.actionButton.setPadding(5, 3, 5, 3);

			// Only when no local state applies does the stored status decide: 1 shows downloading
			// and 2 paused, both with the bar and a percentage in place of the size, e.g. progress
			// 42 shows "42%".
			if (db_state == 1) {
				holder.actionButton.setText(StringIds.downloadingButton);
				holder.actionButton.setTextColor(context.getResources().getColor(ColorRes.downloadingButtonText));

				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(process);
				holder.percentText.setText(process + "%");
				holder.sizeText.setVisibility(View.GONE);
			} else if (db_state == 2) {
				holder.actionButton.setText(StringIds.pausedButton);
				holder.actionButton.setTextColor(context.getResources().getColor(ColorRes.pausedButtonText));

				holder.progressContainer.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(process);
				holder.percentText.setText(process + "%");

				holder.sizeText.setVisibility(View.GONE);
			} else {
				holder.actionButton.setText("未知");
				holder.progressBar.setVisibility(View.GONE);
				holder.sizeText.setVisibility(View.VISIBLE);
			}

		}

		// The listener gets the record's _id, not the list position, and reloads the record on
		// click; the state is the one computed in this bind.
		final int state = local_app_state;
		final int position = local_id;
		holder.actionButton.setOnClickListener(new DownloadClickListener2(this,
				state, position, holder));

	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public int getItemViewType(int position) {
		Cursor c = (Cursor) getItem(position);
		clsOrderColumn = (clsOrderColumn == -1) ? c
				.getColumnIndex("clsorder") : clsOrderColumn;
		// clsorder 为 0 和 10 的行是分区标题
		int type = c.getInt(clsOrderColumn);
		return type == 0 ? viewTypeFirst : type == 10 ? viewTypeSecond
				: viewTypeItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Header rows are built as a new TextView on every call and never reuse convertView; item
		// rows go through the cursor adapter.
		View view = convertView;
		int type = getItemViewType(position);
		if (type == viewTypeFirst || type == viewTypeSecond) {
			TextView txt = null;
			txt = new TextView(context);
			view = txt;
			txt.setPadding(8, 10, 8, 8);
			txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					textSizes.getMinorTextSize());
			txt.setTextColor(Color.rgb(102, 102, 102));
			txt.setEnabled(false);
			if (type == viewTypeFirst) {
				// With no entries the header row still exists but is gone and one pixel high.
				if (sectionOneCount <= 0) {
					txt.setHeight(1);
					txt.setVisibility(View.GONE);
				} else {
					txt.setVisibility(View.VISIBLE);
					txt.setText(context
							.getString(StringIds.sectionOneTitle));
				}
			} else if (type == viewTypeSecond) {
				if (sectionTwoCount <= 0) {
					txt.setHeight(1);
					txt.setVisibility(View.GONE);
				} else {
					txt.setVisibility(View.VISIBLE);
					txt.setText(String.format(context.getString(StringIds.sectionTwoTitle), sectionTwoCount));
				}
			}

		} else {
			// A recycled header TextView has no tag, so it is swapped for a freshly inflated item
			// view before super.getView binds the row through bindView.
			if (view == null || view.getTag() == null) {
				view = newView(context, null, parent);
			}
			view = super.getView(position, view, parent);
		}

		return view;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The tag set below is what lets bindView and getView tell item views from headers.
		View v = inflater.inflate(LayoutIds.downloadItem, parent,
				false);
		ViewHolder holder = new ViewHolder(this);
		holder.container = (LinearLayout) v.findViewById(ViewIds.itemContainer);
		holder.container.setLayoutParams(layoutSizes.getListItemParams());
		holder.progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
		holder.nameText = (TextView) v.findViewById(ViewIds.nameText);
		holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSizes.getTitleTextSize());
		holder.sizeText = (TextView) v.findViewById(ViewIds.sizeText);
		holder.icon = (ImageView) v.findViewById(ViewIds.icon);
		holder.icon.setLayoutParams(layoutSizes.getLeftMarginParams());
		holder.progressContainer = (LinearLayout) v.findViewById(ViewIds.progressContainer);
		holder.percentText = (TextView) v.findViewById(ViewIds.percentText);
		holder.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSizes.getMinorTextSize());
		holder.progressBar = (ProgressBar) v.findViewById(ViewIds.progressBar);
		holder.actionButton = (Button) v.findViewById(ViewIds.actionButton);
		holder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				textSizes.getButtonTextSize());
		v.setTag(holder);
		return v;
	}
}
