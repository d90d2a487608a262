/*
 * Lets the user pick stored download entries and delete them. onCreate sizes the bottom bar, sets
 * up a multi-choice list backed by ApkListAdapter, and starts an asynchronous query whose result
 * DeleteQueryHandler applies. The top bar's right icon toggles select-all through
 * SelectAllListener. DeleteButtonListener reuses selection and queryHandler to refresh the list
 * after deleting.
 */
package com.eldevan.common.downloadmgr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.downloadmgr.db.DownloadProvider;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;

public class DownloadMgrDeleteUI extends Activity {

	private ListView listView;
	ApkListAdapter adapter;
	private LinearLayout bottomBar;
	static TopBarView topBar;
	TextView deleteButton;
	Context context;
	DeleteQueryHandler queryHandler;
	/**
	 * Shared with DeleteButtonListener, which requeries with the same filter after deleting.
	 */
	String selection = null;
	LinearLayout emptyLayout;
	RelativeLayout contentLayout;
	/**
	 * Tracks whether select-all is on; SelectAllListener flips it on each tap.
	 */
	boolean allChecked = false;

	private CountListener listener = new DeleteCountListener(this);

	private void initTopBar() {
		topBar = (TopBarView) this.findViewById(ViewIds.download_top_bar);
		topBar.setTitle(StringIds.delete_ui_title);
		topBar.updateTextSizes();
		topBar.setRightIcon(DrawableIds2.select_all_off);
		// Hidden until the query returns rows; DeleteQueryHandler shows it again.
		topBar.setRightVisible(false);
		topBar.setFinishCallback(new DeleteUiCloseListener(this));
		topBar.setComposeConfirmListener(new SelectAllListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.download_mgr_delete);

		context = this;
		initTopBar();
		contentLayout=(RelativeLayout)this.findViewById(ViewIds.delete_content);
		emptyLayout=(LinearLayout) this.findViewById(ViewIds.delete_empty);
		bottomBar = (LinearLayout) this.findViewById(ViewIds.delete_bottom_bar);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar
				.getLayoutParams();
		// The bottom bar takes the top bar's height from LayoutSizer so both bars match.
		params.height = LayoutSizer.getInstance(context).getTopBarHeight();
		params.width = LayoutParams.MATCH_PARENT;

		deleteButton = (TextView) this.findViewById(ViewIds.delete_button);
		// Starts at a count of zero because nothing is selected yet.
		deleteButton.setText(getString(StringIds.delete_count_format,0));
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				FontManager.getInstance(context).getButtonTextSize());

		listView = (ListView) this.findViewById(ViewIds.delete_list_view);
		adapter = new ApkListAdapter(this, listener);
		listView.setAdapter(adapter);
		listView.setDividerHeight(1);
		listView.setChoiceMode(listView.CHOICE_MODE_MULTIPLE);

		queryHandler = new DeleteQueryHandler(getContentResolver(),this);
		// Rows in states 0, 10 and 1 are left out of the delete list.
		selection = "state<>0 and state<>10 and state<>1";
		queryHandler.startQuery(1, null, DownloadProvider.getTableUri(this),
				null, selection, null, null);


		// Attached last, after queryHandler and selection exist, since the listener reads both on
		// each click.
		deleteButton.setOnClickListener(new DeleteButtonListener(this));
	}
}
