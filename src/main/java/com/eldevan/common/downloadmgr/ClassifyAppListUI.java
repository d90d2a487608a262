/*
 * Shows a fetched list of apps whose source URL and optional title arrive as Intent extras.
 * onCreate reads the extras and wires the top bar, list, adapter and retry panel, then
 * loadIfConnected either starts a ClassifyLoadThread or shows the offline panel. fetchApps
 * downloads the list text and turns its JSON "body" array into AppInfo objects. onRetry reruns the
 * connectivity check, and onResume redraws the list from the adapter.
 */
package com.eldevan.common.downloadmgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eldevan.common.DimenIds;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.remote.HttpFetcher;
import com.eldevan.common.network.ConnectNetwork;
import com.eldevan.common.network.NetworkActionListener;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.protocol.JsonUtil;
import com.eldevan.common.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyAppListUI extends Activity implements NetworkActionListener {

	/**
	 * Intent extra keys; callers put the list URL and title under these names before starting the
	 * activity.
	 */
	public static String listUrlExtra = "list_url";
	String listUrl = null;

	public static String listTitleExtra = "list_title";

	private TopBarView topBar;
	private ListView listView;
	ProgressBar progressBar;
	DownloadAppAdapter adapter;
	List<AppInfo> apps = null;
	private final int msgLoadSuccess = 10;
	private final int msgLoadFailure = 11;
	ClassifyHandler handler = new ClassifyHandler(this, Looper.getMainLooper());
	private LinearLayout emptyLayout;


	private void initTopBar() {
		String listTitle = getIntent().getStringExtra(listTitleExtra);
		if (listTitle != null && listTitle.length() != 0)
			topBar.setTitle(listTitle);
		else {
			topBar.setTitle(StringIds.recommend_list_title);
		}
		// getIntExtra returns the -1 default when "extra_size" is absent, so any supplied value
		// other than -1 overrides the dimension resource.
		if (getIntent().getIntExtra("extra_size", -1) != -1)
			topBar.setTitleSize(getIntent().getIntExtra("extra_size", -1));
		else
			topBar.setTitleSize((int) (this.getResources()
					.getDimension(DimenIds.top_bar_title_size)));
		topBar.setTitleColor(-1);
		topBar.setFinishCallback(new ClassifyBackListener(this));
	}

	/**
	 * Returns null when the fetch yields no text, the JSON lacks a "body" array, or that array is
	 * empty. Only JSONException is caught, so every entry must carry a numeric id and size plus
	 * name, packageName, icon and url, or the method throws.
	 */
	public List<AppInfo> fetchApps(final Context ctx, final String listUrl) {
		List<AppInfo> apps = null;
		HttpFetcher httpFetcher = new HttpFetcher();
		String appsText = httpFetcher.fetchText(ctx, listUrl);
		if (appsText != null && appsText.length() != 0) {
			List<Map<String, Object>> appsList = null;
			try {
				JSONObject jBody = new JSONObject(appsText);
				JSONArray jApps = jBody.getJSONArray("body");
				appsList = JsonUtil.parseMapList(jApps.toString());
			} catch (JSONException e) {
				Log.e("CategoryAppListUI", "recommdn app list.e=" + e.toString());
			}
			if (appsList != null && appsList.size() > 0) {
				apps = new ArrayList<AppInfo>();
				int size = appsList.size();
				for (int i = 0; i < size; ++i) {
					Map<String, Object> map = appsList.get(i);
					AppInfo ai = new AppInfo();
					ai.id = Integer.parseInt(map.get("id").toString());
					ai.name = map.get("name").toString();
					ai.packageName = map.get("packageName").toString();
					ai.size = Integer.parseInt(map.get("size").toString());
					// Server paths are relative: an icon value of "a.png" becomes
					// ServerUrls.getPublicUploadsUrl() + "a.png", and url is joined to the uploads
					// base the same way.
					ai.iconUrl = ServerUrls.getPublicUploadsUrl() + map.get("icon").toString();
					ai.downloadUrl = ServerUrls.getUploadsUrl() + map.get("url").toString();
					apps.add(ai);
				}
			}
		}
		return apps;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.app_list);

		// Without a list URL there is nothing to load, so the activity finishes.
		listUrl = getIntent().getStringExtra(listUrlExtra);
		if (listUrl == null || listUrl.length() == 0)
			finish();

		topBar = (TopBarView) this.findViewById(ViewIds.app_list_top_bar);

		listView = (ListView) this.findViewById(ViewIds.app_list_view);

		progressBar = (ProgressBar) findViewById(ViewIds.app_list_progress);

		initTopBar();
		// apps is still null here, so the adapter starts without data.
		adapter = new DownloadAppAdapter(this, apps);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));
		// The empty panel's first child is the retry widget; its actions arrive in onRetry and
		// onOpenSettings.
		emptyLayout=(LinearLayout) findViewById(ViewIds.app_list_empty);
		((ConnectNetwork) emptyLayout.getChildAt(0)).setNetworkActionListener(this);
		loadIfConnected();
	}

	/**
	 * Toggles the offline panel and the list as a pair so exactly one is visible; each call made
	 * while online starts a new load thread.
	 */
	private void loadIfConnected() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			new ClassifyLoadThread(this).start();
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRetry() {
		loadIfConnected();
	}

	@Override
	public void onOpenSettings() {
		startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows each time the activity returns to the foreground.
		adapter.notifyDataSetChanged();
	}
}
