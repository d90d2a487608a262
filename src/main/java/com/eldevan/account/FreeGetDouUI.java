/*
 * Shows two DouItem rows, each with amount 20, one labelled sign and one labelled shared.
 * displayState relabels a row as complete when its matching consume record carries today's
 * timestamp. onCreate picks one of two title bars by package name, fills the list, attaches
 * DouListAdapter and, when the first consume query returns nothing, starts FreeGetDouSignTask on a
 * new thread. Pressing back returns result code 2.
 */
package com.eldevan.account;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.account.ProductInfo;
import com.eldevan.common.device.Clock;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.TopBarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FreeGetDouUI extends BaseActivity {
	private TopBarView mTitleLayoutView;
	private static final int REFREASH_STATE = 0;
	private static final int SERVER_SUCCESS = 1;
	private static final int SERVER_FAIL = 2;
	private Uri accountUri;
	private HappyTopBarView mFreeHappyTopbar;
	AccountInfo mAccountModel;
	AccountController mAccountCtrl;

	List<DouItem> mListData = new ArrayList<DouItem>();
	DouListAdapter mLocalAdapter = null;
	/**
	 * Parses record descriptions in displayState. SimpleDateFormat is not thread-safe, so this
	 * instance is for one thread only.
	 */
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freegetdouui);
		mAccountModel = AccountController.getInstance(this).getAccountModel(this, true);
		if(getPackageName().equals("com.eldevan.lele")){
			initHappyTitleLayout();
		}else{
			initTitleLayout();
		}
		initListViewDataArray();
		ListView mListView = (ListView) findViewById(R.id.freedouList);
		mLocalAdapter = new DouListAdapter(this);
		mListView.setAdapter(mLocalAdapter);
		// mAccountCtrl must be set before initConsum, which queries through it.
		mAccountCtrl = AccountController.getInstance(this);
		initConsum(mAccountModel.jid);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A null or empty result from the query with arguments 1, 1 starts the sign task off the UI
	 * thread; any record means nothing is started.
	 */
	private void initConsum(String numJid) {
		ArrayList<ProductInfo> records = mAccountCtrl.queryConsumeRecords(this, 1, 1);
		if (records == null || records.size() == 0) {
			new Thread(new FreeGetDouSignTask(this, numJid)).start();
		}
	}

	private void initHappyTitleLayout() {
		mFreeHappyTopbar = (HappyTopBarView) findViewById(R.id.free_happy_topbar);
		mFreeHappyTopbar.setVisibility(View.VISIBLE);
		mFreeHappyTopbar.setTitle(R.string.membership_free_dou);
		mFreeHappyTopbar.setSearchVisible(false);
		mFreeHappyTopbar.setSearchVisible(false);
	}
	
	private void initTitleLayout() {
		mTitleLayoutView = (TopBarView) findViewById(R.id.freeGet_titleView);
		mTitleLayoutView.setVisibility(View.VISIBLE);
		mTitleLayoutView.setRightVisible(false);
		mTitleLayoutView.setTitle(R.string.membership_free_dou);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new FreeGetDouFinishListener(this));
	}

	/**
	 * Row order matters: displayState type 0 gives the sign-style label and type 1 gives the
	 * share-style label, matching item1 and item2.
	 */
	private void initListViewDataArray() {
		DouItem item1 = new DouItem(this);
		item1.title = R.string.frieeget_day;
		item1.content = R.string.frieeget_logotext;
		item1.amount = 20;
		item1.labelRes = R.string.sign;

		DouItem item2 = new DouItem(this);
		item2.title = R.string.frieeget_software;
		item2.content = R.string.frieeget_softwaretext;
		item2.amount = 20;
		item2.labelRes = R.string.shared;

		mListData.add(item1);
		mListData.add(item2);
	}

	Handler mHandler = new FreeGetDouHandler(this);

	private final int RUYIDOURESULTCODE = 2;

	@Override
	public void onBackPressed() {
		setResult(RUYIDOURESULTCODE);
		super.onBackPressed();
	}

	/**
	 * Type 0 looks up record kind 2 and type 1 looks up kind 3; any other type leaves pi null and
	 * returns item unchanged. The description must parse as yyyy-MM-dd HH:mm:ss. A
	 * Clock.compareToDay result of -1 against now marks the item signed and relabels it. A parse
	 * failure is only printed. The same object is mutated and returned.
	 */
	public DouItem displayState(int type, DouItem item) {
		ProductInfo pi = null;
		if (type == 0) {
			pi = mAccountCtrl.queryConsumeRecord(this, 2,1);
		} else if (type == 1) {
			pi = mAccountCtrl.queryConsumeRecord(this, 3,1);
		}
		try {
			if (pi != null && pi.description.length() > 0) {
				Log.v("TAG", "时间：" + pi.description);
				boolean isToday = false;
				isToday = (-1 == Clock.compareToDay(df.parse(pi.description), new Date())) ? true
						: false;
				if (isToday) {
					item.signed = true;
					if (type == 0) {
						item.labelRes = R.string.completesign;
					} else if (type == 1) {
						item.labelRes = R.string.completeshared;
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return item;
	}
}
