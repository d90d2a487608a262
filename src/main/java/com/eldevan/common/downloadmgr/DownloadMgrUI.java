/*
 * Shows the download manager list, ordered by the clsorder column. Both onCreate and onResume
 * start the same asynchronous query, so a fresh launch issues two; DownloadQueryHandler applies
 * each result to the views and DownloadAdapter. The top bar's right action opens a menu through
 * MoreMenuListener, and close finishes the activity.
 */
package com.eldevan.common.downloadmgr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.common.widget.TopBarView;

@SuppressLint("ResourceAsColor")
public class DownloadMgrUI extends Activity {

	
	TopBarView topBar;
	LinearLayout emptyLayout;
	ListView listView;
	DownloadAdapter adapter;
	private LayoutInflater inflater;
	private DownloadQueryHandler queryHandler;
	private Context context;
	public PopupWindow popupWindow = null;
	/**
	 * DownloadQueryHandler compares it with the install-section count; while the two differ, the
	 * adapter is reattached to the list.
	 */
	int lastCount = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.download_mgr);

		
		context = this;
		inflater = LayoutInflater.from(context);
		initTopBar();
		emptyLayout = (LinearLayout) this.findViewById(ViewIds.download_empty);
		listView = (ListView) this.findViewById(ViewIds.download_list_view);
		adapter = new DownloadAdapter(this);
		listView.setAdapter(adapter);

		queryHandler = new DownloadQueryHandler(getContentResolver(), this);

		queryHandler.startQuery(0, null, DownloadProvider.getTableUri(this),
				null, null, null, "clsorder asc");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requerying on each return picks up rows that changed while the screen was hidden.
		queryHandler.startQuery(0, null, DownloadProvider.getTableUri(this),
				null, null, null, "clsorder asc");
	}

	private void initTopBar() {
		topBar = (TopBarView) this.findViewById(ViewIds.download_top_bar);
		// Shown up front; DownloadQueryHandler hides it again when the result counts as empty.
		topBar.setRightVisible(true);
		topBar.setTitle(StringIds.download_mgr_title);
		topBar.updateTextSizes();
		topBar.setFinishCallback(new DownloadUiCloseListener(this));
		
		topBar.setComposeConfirmListener(new MoreMenuListener(this));
	}

}
