/*
 * Shows the online recharge screen: a fixed list of five bean amounts, each row labelled with its
 * price. Tapping a row starts Pay with that row's price, a non-member flag and the current
 * account's jid. The account is fetched once in onCreate and read later by the click listener.
 * mValue is shared by the adapter, which displays it, and the listener, which turns it into a
 * price. Leaving through the standard title bar's close button or the back key sets result code 2
 * for the activity that started this one.
 */
package com.eldevan.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.FinishCallback;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.TopBarView;

public class RechargeActivity extends BaseActivity
{
    private TopBarView mTitleLayoutView;
    private ListView mListview;
    AccountInfo mAccountModel;
    Resources mResources;
    TextView mRecharetext;
    TextView mRecharevaluetext;
    /**
     * Bean amounts indexed by list position; its length must stay at least the adapter's count of
     * 5, or getView and the click listener index past the end.
     */
    int[] mValue={1000,2000,3000,4000,5000};
	private final int RUYIDOURESULTCODE = 2;
    private void initTitleLayout() {
        mTitleLayoutView = (TopBarView) findViewById(R.id.rechage_titleView);
        mTitleLayoutView.setVisibility(View.VISIBLE);

        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.account_onlinecharge);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new FinishCallback() {

            @Override
            public void onClose() {
                    	setResult(RUYIDOURESULTCODE);
                    	finish();
            }
        });

    }
    /**
     * Sets no close callback, so under this bar the result code is set only by onBackPressed.
     */
    private void initHappyTitleLayout() {
		HappyTopBarView titleview = (HappyTopBarView)findViewById(R.id.ruchage_happy_titleView);
		titleview.setTitle(R.string.account_onlinecharge);
		titleview.setVisibility(View.VISIBLE);
		titleview.setProfileVisible(false);
		titleview.setSearchVisible(false);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_main);
        mResources=getResources();
        mAccountModel=AccountController.getInstance(this).getAccountModel(this,true);
        // The com.eldevan.lele package uses a different title bar with no back button; every other
        // package gets the standard one.
        if(getPackageName().equals("com.eldevan.lele"))
        	initHappyTitleLayout();
        else
        	initTitleLayout();

        mListview=(ListView) findViewById(R.id.rechargelistview);
        mListview.setAdapter(new myAdapter(this));
        mListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it=new Intent(RechargeActivity.this,Pay.class);
				it.putExtra(Pay.ISMEMBER, false);
				// The list position indexes mValue; row 2 sends 3000 beans, a price of 30 yuan.
				it.putExtra(Pay.EXTRA_PRICE,mValue[position] / 100);
				it.putExtra(Pay.EXTRA_USERJID,mAccountModel.jid);
				startActivity(it);
				
			}
        	
		});
        
	
    }
    
    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller still
     * receives it.
     */
    @Override
	public void onBackPressed() {
		setResult(RUYIDOURESULTCODE);
		super.onBackPressed();
	}
    class myAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		
		public myAdapter(Context context){
			mInflater=LayoutInflater.from(context);
			

		}
		/**
		 * Fixed count matching mValue; labels and prices are computed from the position rather
		 * than looked up.
		 */
		public int getCount() {
			return 5;
		}

		/**
		 * No item objects or stable ids; the click listener works from the position alone.
		 */
		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int arg0, View arg1, ViewGroup arg2) {
			// A recycled row is reused as is; both text views are overwritten below, so no stale
			// text survives.
			if (arg1 == null) {

				arg1 = mInflater.inflate(R.layout.recharge_item, null);
			}
			mRecharetext=(TextView) arg1.findViewById(R.id.recharge_list_text);
			mRecharevaluetext=(TextView) arg1.findViewById(R.id.recharge_list_values);
			// The price label rises 10 yuan per row: position 0 shows 10 and position 4 shows 50,
			// the same figures the click listener gets from mValue divided by 100.
			mRecharetext.setText(String.format(mResources.getString(R.string.recharge_value),10*(arg0+1)));
			mRecharevaluetext.setText(""+mValue[arg0]);
			return arg1;
		}
		
	}

}
