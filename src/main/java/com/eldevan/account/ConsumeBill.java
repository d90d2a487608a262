/*
 * Lists the current member's consume records. onCreate picks one of two title bars by package
 * name, connects mList to a ConsumeListAdapter and starts the server load. With no network it
 * shows a message instead. The list itself is shared: the adapter holds the same mList reference,
 * and mListIsNull or dataChanged refresh the screen after it changes. For delete selection,
 * ChoiceAll switches the row layout, choice_list keeps one checked flag per row, and checkNum
 * counts the checked rows. getConsumeId joins the ids of the checked rows for the delete request.
 */
package com.eldevan.account;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.ProductInfo;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.CommonWaittingView;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumeBill extends BaseActivity {
	private static final int DELETE_FAIL = 4;
	private static final int DELETE_SUCCESS = 3;
	/**
	 * Count of checked rows. dataChanged shows it in the delete button text, or the no-choice text
	 * when it is zero.
	 */
	int checkNum = 0;
	private HappyTopBarView mConsumeHappyTopbar;
	/**
	 * One map per mList entry, at the same index, with the keys "consume_id" and "flag". The flag
	 * holds the strings "true" or "false". The adapter reads it by row position, so it must be as
	 * long as mList.
	 */
	ArrayList<HashMap<String, String>> choice_list;
	private TextView mNodataInfoText;
	String mMemberJid;
	ListView mListView;
	ConsumeListAdapter mAdapter;
	// 选择删除
	LinearLayout choice_delete_perform;
	TextView choice_delete_perform_text;

	// 界面
	private static final String TAG = "AccountConsumeList";
	AccountController mAccountCtrl;
	CommonWaittingView mLoadingLayout;
	/**
	 * The adapter is given this same list instance, so any change to it shows only after
	 * notifyDataSetChanged.
	 */
	List<ProductInfo> mList = new ArrayList<ProductInfo>();
	/**
	 * Built while the activity is constructed, so it is bound to the looper of the constructing
	 * thread. Work done on the loader thread can post to it.
	 */
	ConsumeBillHandler mEventHandler = new ConsumeBillHandler(this, Looper
			.myLooper());
	private static final int MSG_SERVER_START = 1;
	private static final int MSG_SERVER_END = 2;
	private TextView mLoadingInfoText;
	TopBarView mTitleLayoutView;
	boolean isChoice = false;
	/**
	 * Row mode read by ConsumeListAdapter: 1 gives normal rows with amount and status icon, and 2
	 * or 3 give rows with a toggle.
	 */
	int ChoiceAll = 1;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.consume_main);
		// Only the "com.eldevan.lele" package uses the happy top bar. Elsewhere mConsumeHappyTopbar
		// stays null, and in that package mTitleLayoutView stays null.
		if(getPackageName().equals("com.eldevan.lele")){
			initTitleHappyTitle();
		}else{
			initTitleLayout();
		}
		mAccountCtrl = AccountController.getInstance(this);
		// The member jid is read once here, when the activity is created.
		mMemberJid = mAccountCtrl.getColumnValue(this, AccountColumns.userJidKey);
		mNodataInfoText = (TextView) findViewById(R.id.noDataText);
		mListView = (ListView) findViewById(R.id.consumeList);
		mAdapter = new ConsumeListAdapter(this, this);
		mAdapter.setData(mList);
		mListView.setAdapter(mAdapter);

		mLoadingLayout = (CommonWaittingView) findViewById(R.id.consume_waitingView);
		mLoadingLayout.setMessage(getString(R.string.loading));
		mLoadingLayout.setVisibility(View.GONE);
		// Called last, after the adapter and the loading view exist, since the load and its
		// results use both.
		getConsumeListFromServer();
	}
	private void initTitleHappyTitle(){
		mConsumeHappyTopbar = (HappyTopBarView)findViewById(R.id.consume_happy_topbar);
		mConsumeHappyTopbar.setTitle(R.string.account_billrecord);
		mConsumeHappyTopbar.setVisibility(View.VISIBLE);
		mConsumeHappyTopbar.setProfileVisible(false);
		mConsumeHappyTopbar.setSearchVisible(false);
	}
	private void initTitleLayout()
	{
		mTitleLayoutView = (TopBarView) findViewById(R.id.consumeBillTitleView);
		mTitleLayoutView.setVisibility(View.VISIBLE);
		mTitleLayoutView.setLeftVisible(false);
		mTitleLayoutView.setTitle(R.string.account_billrecord);
		mTitleLayoutView.setFinishCallback(new TitleBackListener(this));
		mTitleLayoutView.setComposeConfirmListener(new TitleRightListener(this));
	}
	/**
	 * Asks the user to confirm deleting the chosen records. Confirm goes to ConfirmDeleteListener
	 * and dismiss to CancelDeleteListener, and both get the dialog.
	 */
	final void sureDeleteDialog(){
		ConfirmDialog com = new ConfirmDialog(this);
		com.setTitleResource(R.string.delete_action);
		com.setMessageResource(R.string.sure_delete_choice);
		com.setButtonResource(R.string.dialog_yes);
		com.setConfirmCallback(new ConfirmDeleteListener(this, com));
		com.setDismissCallback(new CancelDeleteListener(this, com));
		com.showDialog();
	}
	
	/**
	 * Offers a one-item menu whose only entry enters choice-delete mode through
	 * ChoiceModeClickListener.
	 */
	final void choiceDeleteDialog(){
		ItemListDialog itemDialog = new ItemListDialog(this);
		itemDialog.setTitle(R.string.menu_options);
		ArrayList<ListItem> ll = new ArrayList<ListItem>();
		ll.add(new ListItem(R.string.choice_delete, R.drawable.dialog_warning_selector));
		itemDialog.setItems(ll);
		itemDialog.setOnItemClickListener(new ChoiceModeClickListener(this, itemDialog));
		// The second setCloseClickListener call replaces the first listener if the dialog keeps
		// only one. ItemListDialog shows itself when it is built.
		itemDialog.setCloseClickListener(new CancelDialogClickListener(this, itemDialog));
	}
	/**
	 * Loads the list on a new thread running ServerLoadTask, so the network work stays off the UI
	 * thread.
	 */
	final void getConsumeListFromServer(){
		if(NetworkUtils.isNetworkAvailable(this)){
			ServerLoadTask mServer = new ServerLoadTask(this);
			new Thread(mServer).start();
		}else{
			Log.e(TAG, "isnetnonono");
			// Without a network the list is hidden and the no-network text takes its place. No
			// load is tried.
			mListView.setVisibility(View.GONE);
			mNodataInfoText.setVisibility(View.VISIBLE);
			mNodataInfoText.setText(R.string.no_network);
		}
	}
	
	/**
	 * Setting the adapter again makes the ListView drop its recycled rows. The new rows are then
	 * inflated for the current ChoiceAll mode, and row taps now go to ChoiceItemClickListener.
	 */
	final void chooseDeleteAdapter(){
		mAdapter.setData(mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new ChoiceItemClickListener(this));
	}
	
	/**
	 * Resets the selection to one unchecked entry per current mList item. It must run again
	 * whenever mList changes size.
	 */
	final void initChoiceList(){
		choice_list = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < mList.size(); i++)
		{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("consume_id", null);
			map.put("flag", "false");
			choice_list.add(map);
		}
	}
	/**
	 * Refreshes both the rows, so the toggles follow choice_list, and the delete button text.
	 */
	final void dataChanged(){
		mAdapter.notifyDataSetChanged();
		if (checkNum != 0)
			choice_delete_perform_text.setText(getString(R.string.delete_consume, checkNum));
		else
			choice_delete_perform_text.setText(R.string.no_choice);
	}
	
	/**
	 * Joins the "consume_id" values of the checked rows, each followed by a comma, then drops the
	 * last comma. For example, checked ids a and b give "a,b," and then "a,b". At least one row
	 * must be checked, or substring gets an end index of -1.
	 */
	final String getConsumeId(){
		String ids = "";
		for (int i = 0; i < choice_list.size(); i++)
			if (choice_list.get(i).get("flag").equals("true"))
				ids = new StringBuilder(String.valueOf(ids)).append(choice_list.get(i).get("consume_id")).append(",").toString();
			
		return ids.substring(0, ids.length() - 1);
	}
	/**
	 * A non-empty mList goes back into the adapter and shows the list. A null or empty one shows
	 * the no-data text.
	 */
	final void mListIsNull(){
		if (mList != null && mList.size() > 0)
		{
			mListView.setVisibility(View.VISIBLE);
			mNodataInfoText.setVisibility(View.GONE);
			mAdapter.setData(mList);
			mAdapter.notifyDataSetChanged();
		} else
		{
			mListView.setVisibility(View.GONE);
			mNodataInfoText.setVisibility(View.VISIBLE);
			mNodataInfoText.setText(R.string.consuem_nodata);
		}

		// Null unless initTitleLayout ran, that is in every package but "com.eldevan.lele".
		if (mTitleLayoutView != null)
			mTitleLayoutView.setLeftVisible(false);
	}
}
