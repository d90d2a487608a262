/*
 * Shows a recommended-app list fetched from the server. onCreate wires the top bar, list, adapter
 * and retry panel, then loadIfConnected starts a RecommendLoadThread when ApkUtils reports a
 * connection, or shows the offline panel. fetchApps turns the JSON "body" array into AppInfo
 * objects. onResume posts a RecommendRefreshTask through the handler each time the screen returns.
 */
package com.eldevan.common.downloadmgr;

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

import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.config.ServerUrls;
import com.eldevan.common.downloadmgr.remote.ApkUtils;
import com.eldevan.common.downloadmgr.remote.HttpFetcher;
import com.eldevan.common.network.ConnectNetwork;
import com.eldevan.common.network.NetworkActionListener;
import com.eldevan.common.protocol.JsonUtil;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAppListUI extends BaseActivity implements NetworkActionListener {
	protected TopBarView topBar;
	protected ListView listView;
	DownloadAppAdapter adapter;
	ProgressBar progressBar;
	private LinearLayout emptyLayout;
	List<AppInfo> apps = null;
	private final int msgLoadSuccess = 10;
	private final int msgLoadFailure = 11;
	RecommendHandler handler = new RecommendHandler(this,Looper.getMainLooper());



	/**
	 * Returns null when nothing is fetched, the text lacks a "body" array, or the array is empty.
	 * Only JSONException is caught, so an entry missing id, name, packageName, size, icon or url,
	 * or with a non-numeric id or size, makes the method throw.
	 */
	public List<AppInfo> fetchApps(final Context ctx, final String listUrl){
		List<AppInfo> apps = null;
		HttpFetcher httpFetcher = new HttpFetcher();
		String appsText = httpFetcher.fetchText(ctx, listUrl);
		if(appsText != null && appsText.length() != 0) {
			List<Map<String,Object>> appsList = null;
			try {
				JSONObject jBody = new JSONObject(appsText);
				JSONArray jApps = jBody.getJSONArray("body");
				appsList = JsonUtil.parseMapList(jApps.toString());
			} catch (JSONException e) {
				Log.e("DownloadRecommenUI", "recommdn app list.e=" + e.toString());
			}
			if (appsList != null && appsList.size() > 0) {
				apps =  new ArrayList<AppInfo>();
				int size = appsList.size();
				for (int i = 0; i < size; ++i) {
					Map<String,Object> map = appsList.get(i);
					AppInfo ai = new AppInfo();
					ai.id = Integer.parseInt(map.get("id").toString());
					ai.name = map.get("name").toString();
					ai.packageName = map.get("packageName").toString();
					// size is parsed as int and widened to long, so the value must fit in int
					// range.
					ai.size = Integer.parseInt(map.get("size").toString());
					// An icon value of "a.png" becomes ServerUrls.getPublicUploadsUrl() + "a.png";
					// url is appended to the uploads base the same way.
					ai.iconUrl = ServerUrls.getPublicUploadsUrl() + map.get("icon").toString();
					ai.downloadUrl = ServerUrls.getUploadsUrl() + map.get("url").toString();
					apps.add(ai);
				}
			}
		}
		return apps;
	}
    
    /**
     * Protected so a subclass can change the bar; onCreate calls it only after topBar has been
     * found.
     */
    protected void initTopBar() {
        topBar.setTitle(StringIds.recommend_list_title);
        topBar.updateTextSizes();
        topBar.setTitleColor(-1);
        topBar.setFinishCallback(new RecommendBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.app_list);
        topBar = (TopBarView) this.findViewById(ViewIds.app_list_top_bar);
        listView = (ListView) this.findViewById(ViewIds.app_list_view);
        progressBar = (ProgressBar) findViewById(ViewIds.app_list_progress);
        initTopBar();
        // apps is still null at this point, so the adapter starts without data.
        adapter=new DownloadAppAdapter(this, apps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
        // The empty panel's first child is the retry widget, whose actions arrive in onRetry and
        // onOpenSettings.
        emptyLayout=(LinearLayout) findViewById(ViewIds.app_list_empty);
        ((ConnectNetwork) emptyLayout.getChildAt(0)).setNetworkActionListener(this);
        loadIfConnected();
    }

    /**
     * Exactly one of the offline panel and the list is visible after each call; every call made
     * while online starts another load thread.
     */
    private void loadIfConnected() {
        if (ApkUtils.isNetworkConnected(this)) {
            emptyLayout.setVisibility(View.GONE);;
            listView.setVisibility(View.VISIBLE);
            new RecommendLoadThread(this).start();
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
        // Posting queues the refresh through the handler instead of running it inside onResume.
        handler.post(new RecommendRefreshTask(this));
    }
}
