/*
 * Builds and drives one update dialog for a single app, plus up to four recommended apps, with
 * every view and piece of state held in static fields. show inflates the layout using resource ids
 * looked up by name, fills texts from the intent's extras, decorates views with asset bitmaps and
 * wires the click listeners. It also registers each recommendation row in pendingItems and sends
 * one combined report for them. Later callbacks (updateProgress, updateState, onAppOpened) find
 * either the main app or a matching pendingItems row and change its progress, status text and
 * state. show must run first, because the other methods read the appContext, dialogIntent and view
 * fields it sets.
 */
package com.igexin.getuiext.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.download.Downloader;
import com.igexin.getuiext.data.AppInfo;
import com.igexin.getuiext.data.Config;
import com.igexin.getuiext.data.DownloadRequest;
import com.igexin.getuiext.record.DownloadRecorder;
import com.igexin.getuiext.service.GetuiExtService;
import com.igexin.getuiext.util.ChecksumUtil;
import com.igexin.getuiext.util.NotificationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageDialog
{

	/**
	 * show looks up and assigns each view field below, so every call replaces the previous
	 * dialog's views; they stay null until show has run.
	 */
	public static ProgressBar appProgress;
	public static ProgressBar recommendProgress1;
	public static ProgressBar recommendProgress2;
	public static ProgressBar recommendProgress3;
	public static ProgressBar recommendProgress4;
	public static ImageView closeButton;
	public static ImageView uploadButton;
	public static TextView appNeedSize;
	public static TextView appNameTitle;
	public static TextView appName;
	public static TextView appVersion;
	public static TextView appSize;
	public static TextView updateMsg;
	public static TextView updateMsg1;
	public static TextView updateMsg2;
	public static ImageView appLogo;
	public static TextView recommendName1;
	public static ImageView recommendLogo1;
	public static TextView recommendName2;
	public static ImageView recommendLogo2;
	public static TextView recommendName3;
	public static ImageView recommendLogo3;
	public static TextView recommendName4;
	public static ImageView recommendLogo4;
	public static LinearLayout downClickLayout;
	public static LinearLayout clickDownLayout;
	public static ImageView clickDownImage;
	public static TextView manageApp;
	public static TextView wifiDownload;
	public static TextView nextTime;
	public static TextView uploadStatus;
	/**
	 * Intent given to show. updateProgress matches the main app by its name extra and onAppOpened
	 * by its pkgname extra; a null value makes both return without doing anything.
	 */
	public static Intent dialogIntent;
	/**
	 * Activity given to show; later methods use it for assets, broadcasts and starting activities.
	 */
	public static Context appContext;
	public static TextView status1;
	public static TextView status2;
	public static TextView status3;
	public static TextView status4;
	public static TextView install1;
	public static TextView install2;
	public static TextView install3;
	public static TextView install4;
	/**
	 * Third argument of the last updateProgress call for the main app.
	 */
	public static String lastResult;
	
	/**
	 * Recommended AppInfo entries read by show. Only the first four get rows, and show sets each
	 * entry's position to its 1-based slot.
	 */
	public static List recommendList = new ArrayList();
	/**
	 * Main download id given to show. updateState compares incoming ids against it to choose
	 * between the main button and the recommendation rows; it is -1 before any show.
	 */
	public static int dialogId = -1;
	
	/**
	 * One listener instance is shared by all four recommendation logos.
	 */
	static View.OnClickListener recommendClickListener = new RecommendClickListener();
	static Activity dialogActivity;
	/**
	 * Replaced with a new ImageHandler on each show call.
	 */
	public static Handler handler = null;
	/**
	 * One RecommendItem per shown recommendation row, in slot order. show clears it first, and
	 * updateProgress, updateState and onAppOpened search it.
	 */
	static List pendingItems = new ArrayList();
	/**
	 * Main app's package from the pkgname extra; show uses it as the key into appsByPackage.
	 */
	static String pkgName = "";
	static boolean initialized = false;
	static int recommendCount = 0;
	/**
	 * show resets it to 0, or sets 1 when paused. updateProgress moves it to 3, updateState to 1
	 * or 2, and onAppOpened to 4.
	 */
	static int buttonState = 0; // 0 更新 1 暂停 2 继续 3 安装 4 打开

	/**
	 * Resolves a resource id by name and type in the host application's package at run time;
	 * Resources.getIdentifier returns 0 when no such resource exists.
	 */
	public static int getResId(Context context, String s, String s1)
	{
		ApplicationInfo applicationinfo = context.getApplicationInfo();
		return context.getResources().getIdentifier(s, s1, applicationinfo.packageName);
	}

	/**
	 * Queues appInfo's download URL, name and icon URL with the shared Downloader, registers the
	 * AppInfo with the service and returns the Downloader's id. The same id is saved against the
	 * AppInfo when a database is open.
	 */
	public static int download(AppInfo appInfo, boolean flag)
	{
		// A missing update type defaults to full before addDownload and save run, so both see a
		// non-null value.
		if (appInfo.getUpdateType() == null)
			appInfo.setUpdateType("full");
		String name = appInfo.getName();
		String iconUrl = appInfo.getIconUrl();
		String downloadUrl = appInfo.getDownloadUrl();

		Downloader downloader = Downloader.getInstance(appContext);
		// The directory is set on the shared instance before each enqueue, so it applies to this
		// request.
		downloader.setDownloadDir("/libs/tmp/");
		DownloadRequest request = new DownloadRequest(downloadUrl, name, iconUrl);
		int downloadId = downloader.enqueue(request.getUrl(), request.getName(), request.getIconUrl(), flag, "GETUI_INC");
		GetuiExtService.addDownload(appInfo);
		// With no database the record is skipped, but the download stays queued and its id is
		// still returned.
		if (GetuiExtService.database != null)
		{
			DownloadRecorder recorder = new DownloadRecorder(GetuiExtService.database);
			recorder.save(downloadId, appInfo);
		}
		return downloadId;
	}

	/**
	 * Returns the dialog view for the app described by intent's extras, or null when the layout
	 * resource is missing. id becomes dialogId, and paused picks the button's starting state.
	 * State is reset before anything else, so rows and button states from an earlier dialog are
	 * not matched by later callbacks.
	 */
	public static View show(Intent intent, boolean paused, Activity activity, int id)
	{
		View dialogView = null;
		buttonState = 0;
		dialogId = id;
		handler = new ImageHandler();
		pendingItems.clear();
		dialogActivity = activity;
		appContext = activity;
		pkgName = intent.getStringExtra("pkgname");
		dialogIntent = intent;

		LayoutInflater inflater = LayoutInflater.from(appContext);
		int layoutId = getResId(appContext, "increment_popup_dialog", "layout");
		// getResId gives 0 for a missing layout; then none of the steps below run and null is
		// returned.
		if (layoutId != 0)
		{
			dialogView = inflater.inflate(layoutId, null);
			int bgId = getResId(appContext, "m_background", "id");
			View backgroundView = dialogView.findViewById(bgId);
			try
			{
				AssetManager bgAssetManager = appContext.getAssets();
				// The asset becomes the background only when the decoded chunk passes
				// isNinePatchChunk; otherwise the inflated background stays. A missing asset is
				// only logged.
				InputStream bgInputStream = bgAssetManager.open("inc_bg.9.png");
				Bitmap bgBitmap = BitmapFactory.decodeStream(bgInputStream);
				byte[] chunk = bgBitmap.getNinePatchChunk();
				if (NinePatch.isNinePatchChunk(chunk))
				{
					Rect paddingRect = new Rect();
					NinePatchDrawable bgDrawable = new NinePatchDrawable(bgBitmap, chunk, paddingRect, null);
					if (bgDrawable != null)
					{
						backgroundView.setBackgroundDrawable(bgDrawable);
					}
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}

			// Null when no AppInfo is registered under pkgName; the value is handed to the
			// listeners below as is.
			AppInfo appInfo = (AppInfo) GetuiExtService.appsByPackage.get(pkgName);
			int id_title = getResId(appContext, "app_name_title", "id");
			appNameTitle = (TextView) dialogView.findViewById(id_title);
			String title = intent.getStringExtra("name");
			// Title reads as the app name followed by "正在升级...".
			title = String.format("%1$s正在升级...", new Object[] { title });
			appNameTitle.setText(title);
			int id_name = getResId(appContext, "app_name", "id");
			appName = (TextView) dialogView.findViewById(id_name);
			String name = intent.getStringExtra("name");
			appName.setText(name);

			int version = getResId(appContext, "app_version", "id");
			appVersion = (TextView) dialogView.findViewById(version);
			String readableVersion = String.format("版本:%1$s", new Object[] { intent.getStringExtra("versionName") });
			appVersion.setText(readableVersion);

			int id_status = getResId(appContext, "upload_status", "id");
			uploadStatus = (TextView) dialogView.findViewById(id_status);
			uploadStatus.setText("更新");

			// Both sizes default to 0 when the extra is absent.
			long fullsize = intent.getLongExtra("fullSize", 0);
			long diffsize = intent.getLongExtra("diffSize", 0);

			int id_size = getResId(appContext, "app_size", "id");
			appSize = (TextView) dialogView.findViewById(id_size);
			// Bytes to megabytes with two decimals: 5,242,880 bytes gives 5.0 and shows as
			// 大小:5.00M.
			float fullSizeMB = fullsize / (1024 * 1024.0f);
			String readableFullSize = String.format("大小:%1$s", new Object[] { String.format("%.2f", new Object[] { Float.valueOf(fullSizeMB) }) + "M" });
			appSize.setText(readableFullSize);

			// A positive diff size marks an incremental package. The full size gets paint flags 17
			// (STRIKE_THRU_TEXT_FLAG 16 plus ANTI_ALIAS_FLAG 1), and the needed size (0 =
			// View.VISIBLE) and a badge appear; for example, 1,572,864 bytes shows 只需:1.50M.
			if (diffsize > 0)
			{
				appSize.getPaint().setFlags(17);
				int id_need_size = getResId(appContext, "app_need_size", "id");
				appNeedSize = (TextView) dialogView.findViewById(id_need_size);
				appNeedSize.setVisibility(0);
				float needSizeMB = diffsize / (1024 * 1024.0f);
				String readableNeedSize = String.format("只需:%1$s", new Object[] { String.format("%.2f", new Object[] { Float.valueOf(needSizeMB) }) + "M" });
				appNeedSize.setText(readableNeedSize);
				// If the badge asset fails, the view is left visible but without the image, and
				// the error is swallowed.
				try
				{
					int id_province = getResId(appContext, "app_logo_province", "id");
					ImageView imageView = (ImageView) dialogView.findViewById(id_province);
					imageView.setVisibility(View.VISIBLE);
					AssetManager assetManager2 = appContext.getAssets();
					InputStream inputStream = assetManager2.open("inc_province.png");
					Bitmap provinceBitmap = BitmapFactory.decodeStream(inputStream);
					imageView.setImageBitmap(provinceBitmap);
				} catch (IOException e)
				{
					//ignore
				}
			}

			// The description is split on <br>, and only the first two parts are shown.
			// "A<br>B<br>C" shows A and B; text with no <br> goes whole into update_msg1, and
			// update_msg2 keeps its layout text.
			String updateMsg = intent.getStringExtra("description");
			String[] descArray = updateMsg.split("<br>");
			if ((descArray != null) && (descArray.length > 0))
			{
				int id_update = getResId(appContext, "update_msg", "id");
				// Qualified with the class name because the local String updateMsg shadows the
				// static field.
				MessageDialog.updateMsg = (TextView) dialogView.findViewById(id_update);
				MessageDialog.updateMsg.setText("更新说明:");

				int id_update_msg1 = getResId(appContext, "update_msg1", "id");
				updateMsg1 = (TextView) dialogView.findViewById(id_update_msg1);
				String updateMsg1_text = descArray[0].toString();
				updateMsg1.setText(updateMsg1_text);

				int id_update_msg2 = getResId(appContext, "update_msg2", "id");
				updateMsg2 = (TextView) dialogView.findViewById(id_update_msg2);
				if (descArray.length > 1)
				{
					String updateMsg2_text = descArray[1].toString();
					updateMsg2.setText(updateMsg2_text);
				}
			}

			int id_app_logo = getResId(appContext, "app_logo", "id");
			appLogo = (ImageView) dialogView.findViewById(id_app_logo);
			// The service's default bitmap, or the platform's default app icon, stays shown until
			// the asynchronous icon load replaces it.
			Bitmap defaultIcon = GetuiExtService.getInstance().getBitmap("inc-default.png");
			if (defaultIcon != null)
				appLogo.setImageBitmap(defaultIcon);
			else
				appLogo.setImageResource(android.R.drawable.sym_def_app_icon);

			String iconUrl = intent.getStringExtra("appIcon");
			// Type 0 makes ImageHandler set the bitmap on appLogo.
			int type = 0;
			loadIcon(type, iconUrl, appLogo);
			// These lookups and decorations share one try block: when an asset fails to open,
			// every step after it in the block is skipped, including the later view assignments.
			try
			{
				int id_click_upload = getResId(appContext, "click_upload", "id");
				uploadButton = (ImageView) dialogView.findViewById(id_click_upload);

				AssetManager updateAssetManager = appContext.getAssets();
				InputStream updateStream = updateAssetManager.open("inc_update.png");
				Bitmap updateBitmap = BitmapFactory.decodeStream(updateStream);
				uploadButton.setImageBitmap(updateBitmap);

				int id_close = getResId(appContext, "close", "id");
				closeButton = (ImageView) dialogView.findViewById(id_close);
				AssetManager closeAssetManager = appContext.getAssets();
				InputStream closeStream = closeAssetManager.open("inc_icon_close.png");
				Bitmap closeBitmap = BitmapFactory.decodeStream(closeStream);
				closeButton.setImageBitmap(closeBitmap);

				int id_clickdown_img = getResId(appContext, "click_down_img", "id");
				clickDownImage = (ImageView) dialogView.findViewById(id_clickdown_img);
				AssetManager assetManager = appContext.getAssets();
				InputStream is_clickdown = assetManager.open("inc_click_down.png");
				Bitmap clickdown_img = BitmapFactory.decodeStream(is_clickdown);
				clickDownImage.setImageBitmap(clickdown_img);

				int clickdown_id = getResId(appContext, "click_down", "id");
				clickDownLayout = (LinearLayout) dialogView.findViewById(clickdown_id);
				AssetManager am_more = appContext.getAssets();
				InputStream is_more = am_more.open("inc_more.png");
				// Drawable.createFromStream is given a null source name; only the stream is used.
				Drawable clickdown_drawable = Drawable.createFromStream(is_more, null);
				clickDownLayout.setBackgroundDrawable(clickdown_drawable);

				int id_more = getResId(appContext, "down_click_linearLayout", "id");
				downClickLayout = (LinearLayout) dialogView.findViewById(id_more);
				AssetManager am_bg2 = appContext.getAssets();
				InputStream is_bg2 = am_bg2.open("inc_bg2.png");
				Drawable downclick_bg2 = Drawable.createFromStream(is_bg2, null);
				downClickLayout.setBackgroundDrawable(downclick_bg2);
			} catch (IOException e)
			{
				e.printStackTrace();
			}

			int id_other_operation = getResId(appContext, "other_operation", "id");
			TextView textView_other_operation = (TextView) dialogView.findViewById(id_other_operation);
			textView_other_operation.setText("还可以进行以下操作：");

			int id_manage_app = getResId(appContext, "manage_app", "id");
			manageApp = (TextView) dialogView.findViewById(id_manage_app);

			try
			{
				AssetManager am = appContext.getAssets();
				InputStream is_manage = am.open("inc_btn_normal.png");
				Bitmap map_manage = BitmapFactory.decodeStream(is_manage);
				Drawable manage_drawable = new BitmapDrawable(map_manage);
				manageApp.setBackgroundDrawable(manage_drawable);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			manageApp.setText("管理此应用");

			int id_wifi_download = getResId(appContext, "wifi_download", "id");
			wifiDownload = (TextView) dialogView.findViewById(id_wifi_download);

			try
			{
				AssetManager am_wifi = appContext.getAssets();
				InputStream is_wifi = am_wifi.open("inc_btn_focus.png");
				Bitmap map_wifi = BitmapFactory.decodeStream(is_wifi);
				Drawable drawable_wifi = new BitmapDrawable(map_wifi);
				wifiDownload.setBackgroundDrawable(drawable_wifi);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			wifiDownload.setText("WiFi下下载");

			int id_nextTime = getResId(appContext, "next_time", "id");
			nextTime = (TextView) dialogView.findViewById(id_nextTime);
			nextTime.setText("下次再说");
			// Paint flags 9 are UNDERLINE_TEXT_FLAG 8 plus ANTI_ALIAS_FLAG 1.
			nextTime.getPaint().setFlags(9);

			int id_progress = getResId(appContext, "app_progress", "id");
			appProgress = (ProgressBar) dialogView.findViewById(id_progress);

			// With paused set, the button starts in state 1 with the pause image and 暂停. If that
			// asset fails, the button keeps state 0 and the update image.
			if (paused)
			{
				try
				{
					AssetManager pauseAssetManager = appContext.getAssets();
					InputStream pauseStream = pauseAssetManager.open("inc_pause.png");
					Bitmap pauseBitmap = BitmapFactory.decodeStream(pauseStream);
					uploadButton.setImageBitmap(pauseBitmap);
					uploadStatus.setText("暂停");
					buttonState = 1;
				} catch (IOException ex)
				{
					//ignore
				}
			}

			// Each listener gets the possibly null appInfo looked up above; the update listener
			// also gets paused.
			uploadButton.setOnClickListener(new UpdateClickListener(paused, appInfo));
			closeButton.setOnClickListener(new CloseClickListener(appInfo));
			manageApp.setOnClickListener(new ManageAppClickListener(appInfo));
			wifiDownload.setOnClickListener(new WifiDownloadClickListener(appInfo));
			clickDownLayout.setOnClickListener(new MoreClickListener());
			nextTime.setOnClickListener(new NextTimeClickListener(appInfo));

			// Capped at four below because the layout has four recommendation rows.
			int count = recommendList.size();
			if (count > 0)
			{
				int id_maybe = getResId(appContext, "maybe", "id");
				View maybeView = dialogView.findViewById(id_maybe);

				// The heading is set only if the view exists, and is cast to TextView; 0 is
				// View.VISIBLE.
				if (maybeView != null)
				{
					maybeView.setVisibility(0);
					TextView textView = (TextView) maybeView;
					textView.setText("您可能还喜欢如下应用：");
				}

				// Collects one report per recommendation that has a package name, joined by
				// newlines.
				String clientTraffic = "";
				if (count > 4)
					count = 4;

				// Shared background for all install labels; if the asset fails it stays null, and
				// the labels keep their layout background.
				Drawable drawable = null;
				try
				{
					AssetManager am = appContext.getAssets();
					InputStream is = am.open("inc_setup_bg.png");
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					drawable = new BitmapDrawable(bitmap);
				} catch (IOException ex1)
				{
					//ignore
				}

				// Each switch case fills slot p + 1 the same way, differing only in resource names
				// and fields. It shows the row, sets the default icon and starts the icon load,
				// sets the texts, and stores a RecommendItem. It also binds the shared listener
				// and records the 1-based position.
				for (int p = 0; p < count; p++)
				{
					switch (p)
					{
						case 0:
							int id_lin1 = getResId(appContext, "recommend_lin1", "id");
							View linView1 = dialogView.findViewById(id_lin1);
							linView1.setVisibility(0);

							int lin_logo1 = getResId(appContext, "recommend_logo1", "id");
							recommendLogo1 = (ImageView) dialogView.findViewById(lin_logo1);
							if (defaultIcon != null)
								recommendLogo1.setImageBitmap(defaultIcon);
							else
								recommendLogo1.setImageResource(android.R.drawable.sym_def_app_icon);

							String iconUrl1 = ((AppInfo) recommendList.get(p)).getIconUrl();
							// p + 1 is the what code ImageHandler uses for this slot: slot 0 gives
							// 1, which is recommendLogo1.
							int eventAction = p + 1;
							loadIcon(eventAction, iconUrl1, recommendLogo1);

							int lin_name1 = getResId(appContext, "recommend1", "id");
							recommendName1 = (TextView) dialogView.findViewById(lin_name1);

							String text_name1 = ((AppInfo) recommendList.get(p)).getName();
							recommendName1.setText(text_name1);

							int lin_status1 = getResId(appContext, "status1", "id");
							status1 = (TextView) dialogView.findViewById(lin_status1);

							int lin_install1 = getResId(appContext, "rec_install1", "id");
							install1 = (TextView) dialogView.findViewById(lin_install1);
							if (drawable != null)
								install1.setBackgroundDrawable(drawable);

							install1.setText("点击安装");

							int lin_pro1 = getResId(appContext, "recommend_pro1", "id");
							recommendProgress1 = (ProgressBar) dialogView.findViewById(lin_pro1);

							RecommendItem columnStatRecord1 = new RecommendItem();
							columnStatRecord1.appInfo = (AppInfo) recommendList.get(p);
							columnStatRecord1.logo = recommendLogo1;
							columnStatRecord1.statusText = status1;
							columnStatRecord1.installButton = install1;
							columnStatRecord1.progressBar = recommendProgress1;
							// Items are added in slot order, so pendingItems index p matches slot
							// p + 1.
							pendingItems.add(columnStatRecord1);
							recommendLogo1.setOnClickListener(recommendClickListener);
							// Positions are 1-based: list index 0 is stored as position 1.
							int mPos1 = p + 1;
							((AppInfo) recommendList.get(p)).setPosition(mPos1);
							break;
						case 1:
							int id_lin2 = getResId(appContext, "recommend_lin2", "id");
							View linView2 = dialogView.findViewById(id_lin2);
							linView2.setVisibility(0);

							int lin_logo2 = getResId(appContext, "recommend_logo2", "id");
							recommendLogo2 = (ImageView) dialogView.findViewById(lin_logo2);
							if (defaultIcon != null)
								recommendLogo2.setImageBitmap(defaultIcon);
							else
								recommendLogo2.setImageResource(android.R.drawable.sym_def_app_icon);

							String iconUrl2 = ((AppInfo) recommendList.get(p)).getIconUrl();
							int eventAction2 = p + 1;
							loadIcon(eventAction2, iconUrl2, recommendLogo2);

							int id_name2 = getResId(appContext, "recommend2", "id");
							recommendName2 = (TextView) dialogView.findViewById(id_name2);

							String text_name2 = ((AppInfo) recommendList.get(p)).getName();
							recommendName2.setText(text_name2);

							int id_status2 = getResId(appContext, "status2", "id");
							status2 = (TextView) dialogView.findViewById(id_status2);

							int id_install2 = getResId(appContext, "rec_install2", "id");
							install2 = (TextView) dialogView.findViewById(id_install2);
							if (drawable != null)
								install2.setBackgroundDrawable(drawable);

							install2.setText("点击安装");

							int id_recommend_pro2 = getResId(appContext, "recommend_pro2", "id");
							recommendProgress2 = (ProgressBar) dialogView.findViewById(id_recommend_pro2);

							RecommendItem columnStatRecord2 = new RecommendItem();
							columnStatRecord2.appInfo = (AppInfo) recommendList.get(p);
							columnStatRecord2.logo = recommendLogo2;
							columnStatRecord2.statusText = status2;
							columnStatRecord2.installButton = install2;
							columnStatRecord2.progressBar = recommendProgress2;
							pendingItems.add(columnStatRecord2);
							recommendLogo2.setOnClickListener(recommendClickListener);
							int mPos2 = p + 1;
							((AppInfo) recommendList.get(p)).setPosition(mPos2);
							break;
						case 2:
							int id_lin3 = getResId(appContext, "recommend_lin3", "id");
							View linView3 = dialogView.findViewById(id_lin3);
							linView3.setVisibility(0);

							int id_logo3 = getResId(appContext, "recommend_logo3", "id");
							recommendLogo3 = (ImageView) dialogView.findViewById(id_logo3);
							if (defaultIcon != null)
								recommendLogo3.setImageBitmap(defaultIcon);
							else
								recommendLogo3.setImageResource(android.R.drawable.sym_def_app_icon);

							String iconUrl3 = ((AppInfo) recommendList.get(p)).getIconUrl();
							int eventAction3 = p + 1;
							loadIcon(eventAction3, iconUrl3, recommendLogo3);

							int id_name3 = getResId(appContext, "recommend3", "id");
							recommendName3 = (TextView) dialogView.findViewById(id_name3);

							String name3 = ((AppInfo) recommendList.get(p)).getName();
							recommendName3.setText(name3);

							int id_status3 = getResId(appContext, "status3", "id");
							status3 = (TextView) dialogView.findViewById(id_status3);

							int id_install3 = getResId(appContext, "rec_install3", "id");
							install3 = (TextView) dialogView.findViewById(id_install3);
							if (drawable != null)
								install3.setBackgroundDrawable(drawable);
							install3.setText("点击安装");

							int id_recomm_pro3 = getResId(appContext, "recommend_pro3", "id");
							recommendProgress3 = (ProgressBar) dialogView.findViewById(id_recomm_pro3);

							RecommendItem columnStatRecord3 = new RecommendItem();
							columnStatRecord3.appInfo = (AppInfo) recommendList.get(p);
							columnStatRecord3.logo = recommendLogo3;
							columnStatRecord3.statusText = status3;
							columnStatRecord3.installButton = install3;
							columnStatRecord3.progressBar = recommendProgress3;
							pendingItems.add(columnStatRecord3);
							recommendLogo3.setOnClickListener(recommendClickListener);
							int mPos3 = p + 1;
							((AppInfo) recommendList.get(p)).setPosition(mPos3);
							break;
						case 3:
							int id_lin4 = getResId(appContext, "recommend_lin4", "id");
							View linView4 = dialogView.findViewById(id_lin4);
							linView4.setVisibility(0);

							int id_logo4 = getResId(appContext, "recommend_logo4", "id");
							recommendLogo4 = (ImageView) dialogView.findViewById(id_logo4);
							if (defaultIcon != null)
								recommendLogo4.setImageBitmap(defaultIcon);
							else
								recommendLogo4.setImageResource(android.R.drawable.sym_def_app_icon);

							String iconUrl4 = ((AppInfo) recommendList.get(p)).getIconUrl();
							int eventAction4 = p + 1;
							loadIcon(eventAction4, iconUrl4, recommendLogo4);

							int id_name4 = getResId(appContext, "recommend4", "id");
							recommendName4 = (TextView) dialogView.findViewById(id_name4);

							String name4 = ((AppInfo) recommendList.get(p)).getName();
							recommendName4.setText(name4);

							int id_status4 = getResId(appContext, "status4", "id");
							status4 = (TextView) dialogView.findViewById(id_status4);

							int id_install4 = getResId(appContext, "rec_install4", "id");
							install4 = (TextView) dialogView.findViewById(id_install4);
							if (drawable != null)
								install4.setBackgroundDrawable(drawable);
							install4.setText("点击安装");

							int id_recommend4 = getResId(appContext, "recommend_pro4", "id");
							recommendProgress4 = (ProgressBar) dialogView.findViewById(id_recommend4);

							RecommendItem columnStatRecord4 = new RecommendItem();
							columnStatRecord4.appInfo = (AppInfo) recommendList.get(p);
							columnStatRecord4.logo = recommendLogo4;
							columnStatRecord4.statusText = status4;
							columnStatRecord4.installButton = install4;
							columnStatRecord4.progressBar = recommendProgress4;
							pendingItems.add(columnStatRecord4);
							recommendLogo4.setOnClickListener(recommendClickListener);
							int mPos4 = p + 1;
							((AppInfo) recommendList.get(p)).setPosition(mPos4);
							break;
					}
					// Entries with a null or empty package name are neither registered nor
					// reported.
					if ((p >= 4) || (((AppInfo) recommendList.get(p)).getPackageName() == null)
							|| (((AppInfo) recommendList.get(p)).getPackageName().equals("")))
						continue;
					String appId = ((AppInfo) recommendList.get(p)).getPackageName();
					Map appMap = GetuiExtService.appsByPackage;
					AppInfo recommendInfo = (AppInfo) recommendList.get(p);
					// Registered under its package name, so later lookups by package find the
					// recommended app.
					appMap.put(appId, recommendInfo);
					// The first report starts the string and each later one follows a newline;
					// three entries give "r1\nr2\nr3".
					if (clientTraffic.equals(""))
					{
						AppInfo reportInfo = (AppInfo) recommendList.get(p);
						String report = GetuiExtService.buildReport(reportInfo, 1, false);
						clientTraffic = report;
					} else
					{
						StringBuilder sb = new StringBuilder(String.valueOf(clientTraffic));
						AppInfo reportInfo = (AppInfo) recommendList.get(p);
						String report = GetuiExtService.buildReport(reportInfo, 1, false);
						String combined = sb.append("\n").append(report).toString();
						clientTraffic = combined;
					}
				}

				// One combined report of type "3" is sent, and only when at least one entry had a
				// package name.
				if (!clientTraffic.equals(""))
					GetuiExtService.sendReport(clientTraffic, "3");
			} else
			{
				// With no recommendations the heading is hidden (8 = View.GONE).
				int id_maybe = getResId(appContext, "maybe", "id");
				View maybeView = dialogView.findViewById(id_maybe);
				maybeView.setVisibility(8);
			}
		}
		return dialogView;
	}

	/**
	 * Looks up the AppInfo for downloadId. If its name differs from the dialog intent's name, it
	 * updates the first row whose package matches; otherwise it updates the main progress bar.
	 * Returns without change when no dialog was shown or the id is unknown.
	 */
	public static void updateProgress(int downloadId, int progress, String currentSize)
	{
		if (dialogIntent == null)
			return;
		AppInfo info = (AppInfo) GetuiExtService.appsByDownloadId.get(downloadId);
		String app = dialogIntent.getStringExtra("name");
		if (info == null)
			return;
		if (!info.getName().equals(app))
		{
			Iterator iterator = pendingItems.iterator();
			while (iterator.hasNext())
			{
				RecommendItem statRecord = (RecommendItem) iterator.next();
				if (info.getPackageName().equals(statRecord.appInfo.getPackageName()))
				{
					statRecord.progressBar.setProgress(progress);
					// Stores the id on the row, because updateState finds rows by downloadId
					// rather than by package.
					statRecord.downloadId = downloadId;
					// At exactly 100 the row moves to state 3, shows 安装, and keeps the third
					// argument as its filePath.
					if (progress == 100)
					{
						statRecord.state = 3;
						statRecord.filePath = currentSize;
						statRecord.statusText.setText("安装");
					}
					// Stops at the first match, so only one row per package is updated.
					break;
				}
			}
		} else
		{
			appProgress.setProgress(progress);
			lastResult = currentSize;
			// Only a value of exactly 100 switches the main button to the install image, 安装 and
			// state 3; other values only move the bar.
			if (progress == 100)
				try
				{
					AssetManager assetManager1 = appContext.getAssets();
					InputStream is_setup = assetManager1.open("inc_setup.png");
					Bitmap bitmap_setup = BitmapFactory.decodeStream(is_setup);
					uploadButton.setImageBitmap(bitmap_setup);
					uploadStatus.setText("安装");
					buttonState = 3;
				} catch (IOException e)
				{
					//ignore
				}
		}
	}

	/**
	 * Sends the notify-click broadcast with action pause for downloadId. When a record is given,
	 * it reports action 8 for incremental packages or 6 for full ones.
	 */
	public static void setPause(int downloadId, AppInfo appStatRecord, boolean isIncrement)
	{
		Intent intent = new Intent("com.igexin.download.action.notify.click");
		intent.putExtra("action", "pause");
		intent.putExtra("id", downloadId);
		Context context = appContext;
		context.sendBroadcast(intent);
		if (appStatRecord != null)
			if (isIncrement)
				GetuiExtService.reportAction(appStatRecord, 8, isIncrement);
			else
				GetuiExtService.reportAction(appStatRecord, 6, isIncrement);
	}

	/**
	 * When downloadId equals dialogId, "pause" sets state 2 with the start image and 继续; any other
	 * action, null included, sets state 1 with the pause image and 暂停. Otherwise each pendingItems
	 * row with that downloadId gets state 2 and 暂停, or state 1 and 正在下载.
	 */
	public static void updateState(int downloadId, String action)
	{
		int currentId = dialogId;
		if (currentId == downloadId)
			try
			{
				String pauseAction = "pause";
				boolean isPause = pauseAction.equals(action);
				if (isPause)
				{
					buttonState = 2;
					AssetManager assetManager0 = appContext.getAssets();
					InputStream is_start = assetManager0.open("inc_start.png");
					Bitmap bitmap_start = BitmapFactory.decodeStream(is_start);
					uploadButton.setImageBitmap(bitmap_start);
					uploadStatus.setText("继续");
					return;
				} else
				{
					buttonState = 1;
					uploadStatus.setText("暂停");
					AssetManager assetManager1 = appContext.getAssets();
					InputStream is_pause = assetManager1.open("inc_pause.png");
					Bitmap bitmap_pause = BitmapFactory.decodeStream(is_pause);
					uploadButton.setImageBitmap(bitmap_pause);
				}
			} catch (IOException e)
			{
				//ignore
			}
		else
		{
			// The loop runs through the whole list, so every row sharing the id is updated, unlike
			// updateProgress, which stops at the first match.
			List list = pendingItems;
			Iterator localIterator = list.iterator();
			while (true)
			{
				boolean hasNext = localIterator.hasNext();
				if (hasNext)
				{
					RecommendItem statRecord = (RecommendItem) localIterator.next();
					int itemId = statRecord.downloadId;
					if (itemId != downloadId)
						continue;
					String pauseAction = "pause";
					boolean isPause = pauseAction.equals(action);
					if (isPause)
					{
						statRecord.state = 2;
						statRecord.statusText.setText("暂停");
						continue;
					}

					statRecord.state = 1;
					statRecord.statusText.setText("正在下载");
					continue;
				}
				return;
			}
		}
	}

	/**
	 * Starts a new IconLoadTask with url and type on each call; type is the what code ImageHandler
	 * uses to pick the view.
	 */
	public static void loadIcon(int type, String url, ImageView imageView)
	{
		new IconLoadTask(url, type).execute(new Void[0]);
	}

	/**
	 * Broadcasts an install request carrying the file path, download id and Config.verifyCode.
	 * When a record is given, it reports action 6 for incremental packages or 5 for full ones.
	 */
	public static void installApp(int downloadId, String path, AppInfo appStatRecord, boolean isIncrement)
	{
		Intent intent = new Intent("com.igexin.increment");
		intent.putExtra("action", "install");
		intent.putExtra("filepath", path);
		intent.putExtra("downloadId", downloadId);
		intent.putExtra("verifyCode", Config.verifyCode);
		appContext.sendBroadcast(intent);

		if (appStatRecord != null)
		{
			if (isIncrement)
				GetuiExtService.reportAction(appStatRecord, 6, isIncrement);
			else
				GetuiExtService.reportAction(appStatRecord, 5, isIncrement);
		}
	}

	/**
	 * Starts the activity the package manager returns as pkgName's launch intent.
	 */
	public static void launchApp(String pkgName)
	{
		Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(pkgName);
		appContext.startActivity(launchIntent);
	}

	/**
	 * Opens url over HttpURLConnection with a 6-second connect timeout and caching off, then
	 * decodes the body into a Bitmap. Any exception gives null, except one thrown by close, which
	 * comes after decoding and so leaves the decoded bitmap to be returned.
	 */
	public static Bitmap downloadBitmap(String url)
	{
		Bitmap bitmap = null;
		try
		{
			Bitmap result;
			URL imageUrl = new URL(url);
			URLConnection urlConnection = imageUrl.openConnection();
			HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
			httpURLConnection.setConnectTimeout(6000);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setUseCaches(false);
			InputStream stream = httpURLConnection.getInputStream();
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
			result = bitmap;
			return result;
		} catch (Exception e)
		{
			//ignore
		}
		return bitmap;
	}

	/**
	 * Sends the notify-click broadcast with action run for downloadId. When a record is given, it
	 * reports action 9 for incremental packages or 7 for full ones.
	 */
	public static void runApp(int downloadId, AppInfo appStatRecord, boolean isIncrement)
	{
		Intent intent = new Intent("com.igexin.download.action.notify.click");
		intent.putExtra("action", "run");
		intent.putExtra("id", downloadId);
		Context context = appContext;
		context.sendBroadcast(intent);

		if (appStatRecord != null)
		{
			if (isIncrement)
				GetuiExtService.reportAction(appStatRecord, 9, isIncrement);
			else
				GetuiExtService.reportAction(appStatRecord, 7, isIncrement);
		}
	}

	/**
	 * Incremental packages are installed only when the file's checksum equals the record's
	 * checksum or its full checksum; otherwise a long toast (1 = LENGTH_LONG) is shown. Full
	 * packages install with no check. The incremental branch requires a non-null appStatRecord.
	 */
	static void checkAndInstall(Context context, int downloadId, String path, AppInfo appStatRecord, boolean isIncrement)
	{
		if (isIncrement)
		{
			String md5 = ChecksumUtil.getChecksum(context, appStatRecord.getPackageName(), path);
			if ((md5.equals(appStatRecord.getChecksum())) || (md5.equals(appStatRecord.getFullChecksum())))
				installApp(downloadId, path, appStatRecord, isIncrement);
			else
			{
				Toast toast = Toast.makeText(context, "安装包信息缺失，下次再试试！", 1);
				toast.show();
			}
		} else
		{
			installApp(downloadId, path, appStatRecord, isIncrement);
		}
		// The download's notification is cancelled in every case, even when the checksum fails and
		// nothing is installed.
		int notifyId = NotificationUtil.getNotificationId(downloadId);
		NotificationManager manager = (NotificationManager) context.getSystemService("notification");
		manager.cancel(notifyId);
	}

	/**
	 * If pkgName is the dialog's package, the main button moves to the open image, 打开 and state 4,
	 * and the method returns without looking at the rows. Otherwise every row with that package
	 * shows 打开 and gets state 4. Nothing happens before show has set dialogIntent.
	 */
	public static void onAppOpened(String pkgName)
	{
		if (dialogIntent != null)
		{
			String dialogPkgName = dialogIntent.getStringExtra("pkgname");
			// pkgName must be non-null because equals is called on it; an asset failure below also
			// returns early and leaves the state unchanged.
			if (pkgName.equals(dialogPkgName))
				try
				{
					AssetManager assetManager1 = appContext.getAssets();
					InputStream is_open = assetManager1.open("inc_open.png");
					Bitmap bitmap_open = BitmapFactory.decodeStream(is_open);
					uploadButton.setImageBitmap(bitmap_open);
					uploadStatus.setText("打开");
					buttonState = 4;
					return;
				} catch (IOException e)
				{
					//ignore
					return;
				}
			Iterator iterator = pendingItems.iterator();
			while (iterator.hasNext())
			{
				RecommendItem statRecord = (RecommendItem) iterator.next();
				String statPkgName = statRecord.appInfo.getPackageName();
				if (pkgName.equals(statPkgName))
				{
					statRecord.statusText.setText("打开");
					statRecord.state = 4;
				}
			}
		}
	}
}
