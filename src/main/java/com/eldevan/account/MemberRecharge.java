/*
 * Shows the member's recharge records in a list, or a text line when there are none. onCreate
 * builds the title bar, list and adapter, shows the "loading" text, then starts a background load.
 * The load runs LoadRechargeListRunnable on its own thread while RechargeHandler, on the main
 * looper, receives the start message. updateListView switches between the list and the text
 * depending on whether mList has entries.
 */
package com.eldevan.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.ProductInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class MemberRecharge extends BaseActivity{

	/**
	 * Message codes sent to mHandle; MSG_START is sent just before the load thread starts.
	 */
	private static final int MSG_START = 0x01;
	private static final int MSG_END = 0x02;

	ListView recharge_list;
	List<ProductInfo> mList = new ArrayList<ProductInfo>();
	private RechargeListAdapter mAdapter;
	private TopBarView mTitleLayoutView;
	/**
	 * Bound to the main looper, so messages posted from the loader thread are handled on the UI
	 * thread, where views may be touched.
	 */
	Handler mHandle= new RechargeHandler(this,Looper.getMainLooper());
	AccountController mAccountController;
	private TextView mNodataInfoText;
	
	private void getBillRecordFromServer(){
		mHandle.sendEmptyMessage(MSG_START);
		new Thread(new LoadRechargeListRunnable(this)).start();
		// Runs right after the thread starts, so it logs the list size from before the load has
		// finished.
		Log.v("Account", "MemberRecharge=size="+((mList==null) ? 0:mList.size()));
	}
	
	private void initRechargeList() {
		mAdapter = new RechargeListAdapter(MemberRecharge.this);
		recharge_list.setAdapter(mAdapter);
		recharge_list.setOnItemClickListener(new RechargeItemClickListener(this));
	}
	
	private void initTitle(){
		mTitleLayoutView = (TopBarView) findViewById(R.id.member_recharge_title);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.recharge_bill);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new RechargeCloseListener(this));
	}
	
	/**
	 * With no records, more picks the text: true shows "loading" while a fetch is pending, false
	 * shows the "no recharge data" message.
	 */
	final void updateListView(boolean more){
		if (mList != null && mList.size() > 0) {
			recharge_list.setVisibility(View.VISIBLE);
			mNodataInfoText.setVisibility(View.GONE);
			mAdapter.notifyDataSetChanged();
		} else {// no recharge record
			recharge_list.setVisibility(View.GONE);
			mNodataInfoText.setVisibility(View.VISIBLE);
			if (more) {
				mNodataInfoText.setText(R.string.loading);
			} else {
				mNodataInfoText.setText(R.string.no_recharge_data);
			}
		}		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruyi_member_recharge);
        
        mAccountController = AccountController.getInstance(this);
        
        initTitle();
        
        mNodataInfoText = (TextView) findViewById(R.id.no_recharge_bill);
        recharge_list = (ListView) findViewById(R.id.recharge_list);
        initRechargeList();
        
        // Called with true before the fetch, so the empty list first shows the loading text.
        updateListView(true);
        getBillRecordFromServer();
    }
}
