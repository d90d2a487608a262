/*
 * Shows the result of a purchase, using the ProductInfo passed in the intent extra "ConsumeInfo".
 * onCreate binds the title bar first, then the text views, and only then fills them in setData,
 * because setData writes to fields that the first two steps assign. The back action goes to
 * BuyResultBackListener.
 */
package com.eldevan.account;

import android.os.Bundle;
import android.widget.TextView;

import com.eldevan.common.account.ProductInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

public class BuyResultActivity extends BaseActivity{
	private TopBarView mTitleLayoutView;
	private TextView mValueText;
	private TextView mRuyiDouText;
	private TextView mPlayText;
	private TextView mPlayTimeText;
	private TextView mPlayNumberText;
	private TextView mPlayState;
	private TextView mPlaySuccess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The view ids looked up below all come from the rechargeinfo_main layout, so it must be
		// inflated first.
		setContentView(R.layout.rechargeinfo_main);
		
		initTitleLayout();
		
		getView();
		
		setData();
	}
	
	private void getView(){
		mValueText = (TextView) findViewById(R.id.info_value);
		mRuyiDouText = (TextView) findViewById(R.id.info_ruyidou);
		mPlayText = (TextView) findViewById(R.id.info_playtext);
		mPlayNumberText = (TextView) findViewById(R.id.info_numbertext);
		mPlayTimeText = (TextView) findViewById(R.id.info_timetext);
		mPlayState = (TextView) findViewById(R.id.info_state);
		mPlaySuccess = (TextView) findViewById(R.id.info_buycuccess);
	}
	
	private void initTitleLayout(){
		mTitleLayoutView = (TopBarView) findViewById(R.id.rechage_info_titleView);
		mTitleLayoutView.setLeftVisible(false);
		mTitleLayoutView.setFinishCallback(new BuyResultBackListener(this));
	}
	
	private void setData(){
		// This expects the caller to put a ProductInfo under "ConsumeInfo". Its type, description,
		// position and tag fill the screen.
		ProductInfo productInfo = (ProductInfo)getIntent().getSerializableExtra("ConsumeInfo");
		// The trailing space is appended after the product's type value, which is then shown
		// as-is.
		mValueText.setText(productInfo.type + " ");
		mPlayText.setText(R.string.ruyipay);
		mRuyiDouText.setText(R.string.ruyidou);
		// The subtitle is the detalils format string filled with the label that
		// AccountCommon.getInfo picks from the record's position and tag. The same lookup gives
		// the row label in ConsumeListAdapter.
		mTitleLayoutView.setSubtitle(getString(R.string.detalils,getString(AccountCommon.getInfo(productInfo.position, productInfo.tag))));
		mPlayTimeText.setText(productInfo.description);
		mPlaySuccess.setText(R.string.buy_success);
		mPlayState.setText(R.string.gou_mai);
		
	}
}
