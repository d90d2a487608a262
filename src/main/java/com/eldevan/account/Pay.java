/*
 * Shows a price and its bean equivalent and starts a payment for it. onCreate reads the price, the
 * upgrade flag and the user jid from the intent. It then picks one of two title bars by package
 * name and fills the view. doPay builds a signed order string and starts PayTask when the network
 * is available. memberRecharge posts the recharge to the server and writes the new bean amount,
 * expense total and level into the account content provider row for userJid.
 */
package com.eldevan.account;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.account.alipay.Rsa;
import com.eldevan.common.account.AccountColumns;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountHttp;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.account.AccountStore;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.widget.HappyTopBarView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;

import java.net.URLEncoder;

public class Pay extends Activity {
	private static final String TAG = "AccountPay";
	private TopBarView mTitleLayoutView;
	
	private RelativeLayout mPayLayout;
	private TextView mRuyiDouNum,mPrice,recharge_upgrade;
	
	int moneyPrice = 0;
	
	private Resources mResources;
	private static final int CODE_PAY_RESULT = 0x02;
	
	/**
	 * Intent extra keys shared with callers such as MemberUpgrade.
	 */
	public static String ISMEMBER = "isMember";
	public static String EXTRA_PRICE = "Price";
	public static String EXTRA_PRODUCT_ID = "product_id";
	public static String EXTRA_USERJID = "user_jid";
	/**
	 * Static, set from the intent in each onCreate and used as the row selector in memberRecharge.
	 * A later Pay instance overwrites it.
	 */
	public static String userJid = "";
	private boolean isUpGradeRechrage;
	
	PayEventHandler mEventHandler = null;
	private AccountInfo mAccountModel;
	
	/**
	 * oid is passed as both the first and second argument of getPayInfo, and price as text. The
	 * signature is URL-encoded and wrapped in quotes, then appended together with the sign type.
	 * PayTask is only started when the network is available; otherwise a toast is shown.
	 */
	final void doPay(String oid, int price){
		if (NetworkUtils.isNetworkAvailable(this)) {
			String orderInfo = AccountCommon.getPayInfo(oid, oid,
					String.valueOf(price)) ;

			String sign_type = AccountCommon.getSignType();
			String sign = Rsa.sign(orderInfo, "YOUR_RSA_PRIVATE_KEY");		
			final String paymentInfo = orderInfo
					+ "&sign=\"" + URLEncoder.encode(sign) + "\"&" + sign_type;
			
			new PayTask(this, paymentInfo).start();
		} else {
			ToastUtil.showToast(this, getString(R.string.no_network));
		}
	}
	
	private void getView(){
		mPayLayout = (RelativeLayout) findViewById(R.id.pay_layout);
		mRuyiDouNum = (TextView) findViewById(R.id.pay_ruyidou);
		mPrice = (TextView) findViewById(R.id.price);
		recharge_upgrade = (TextView) findViewById(R.id.recharge_upgrade);
		
		// In upgrade mode the label is chosen by exact price, matching MemberUpgrade's 160, 999
		// and 1999. Any other price leaves the label text unchanged; outside upgrade mode the
		// label is hidden.
		if(isUpGradeRechrage){
			switch (moneyPrice) {
			case 160:
				recharge_upgrade.setText(R.string.upgrade_platinum_member);
				break;
			case 999:
				recharge_upgrade.setText(R.string.upgrade_gold_member);
				break;
			case 1999:
				recharge_upgrade.setText(R.string.upgrade_diamond_member);
				break;
			default:
				break;
			}
		}else{
			recharge_upgrade.setVisibility(View.GONE);
		}
		
		mPayLayout.setOnClickListener(new PayLayoutClickListener(this));
		
		mPrice.setText(mResources.getString(R.string.consume_unit, moneyPrice+""));
		// Beans shown are price*100, so 999 gives 99900.
		mRuyiDouNum.setText(mResources.getString(R.string.play_exchange, moneyPrice*100));
		
	}
	
	private void initHappyTitleLayout() {
		HappyTopBarView mHappyTitleLayoutView = (HappyTopBarView)findViewById(R.id.pay_happy_titleView);
		mHappyTitleLayoutView.setTitle(R.string.play);
		mHappyTitleLayoutView.setVisibility(View.VISIBLE);
        
		mHappyTitleLayoutView.setProfileVisible(false);
		mHappyTitleLayoutView.setSearchVisible(false);
	}
	
	private void initTitleLayout() {
		mTitleLayoutView = (TopBarView) findViewById(R.id.pay_titleView);
        mTitleLayoutView.setVisibility(View.VISIBLE);
        mTitleLayoutView.setRightVisible(false);
        mTitleLayoutView.setTitle(R.string.play);
        mTitleLayoutView.setLeftVisible(true);
        mTitleLayoutView.setFinishCallback(new PayTitleClickListener(this));
        mTitleLayoutView.setBackgroundRes(R.drawable.cover_pressed);
        
	}
	
	/**
	 * The parameter shadows the field. The server call uses the field this.moneyPrice, while
	 * expend and the bean total use the parameter.
	 */
	final void memberRecharge(int moneyPrice) {
		AccountController controller = AccountController.getInstance(this);
		AccountHttp.recharge(this, mAccountModel.jid, this.moneyPrice, mAccountModel.grade);
		controller.fetchConsumeList(this, mAccountModel.jid);
		// The model is reloaded after the server calls, and the values written below are derived
		// from this reloaded copy.
		mAccountModel = controller.getAccountModel(this, true);

		// Integer division. For example, points 50 with price 160 gives 50 + 1 = 51, and a price
		// below 100 adds nothing.
		int expend = mAccountModel.points + (moneyPrice / 100);
		int level = mAccountModel.updateLevel(expend);

		ContentValues c = new ContentValues();
		c.put(AccountColumns.douAmountKey, mAccountModel.count + moneyPrice);
		c.put(AccountColumns.expendAmountKey, expend);
		c.put(AccountColumns.memberShipLevKey, level);
		// Updates only the row whose user jid equals the static userJid set in onCreate.
		getContentResolver().update(
				AccountStore.resolveAccountUri(this), c,
				AccountColumns.userJidKey + " = ?",
				new String[] { String.valueOf(Pay.userJid) });
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResources = getResources();
        setContentView(R.layout.pay);
        mAccountModel = AccountController.getInstance(this).getAccountModel(this, true);
        mEventHandler = new PayEventHandler(this, this);
        
        Intent intent = getIntent();
		
        // Must be read before getView, which uses it to choose the label.
        isUpGradeRechrage = getIntent().getBooleanExtra(ISMEMBER, false);
        // Defaults to 0 when no price extra is given, so the view then shows 0 and 0 beans.
        moneyPrice = intent.getIntExtra(EXTRA_PRICE, 0);
		
        userJid = intent.getStringExtra(EXTRA_USERJID);
        Log.d(TAG, "--onResume--\n--userJid="+userJid);
        
		// One package gets the happy-style title bar; every other package gets the standard
		// TopBarView with a finish callback.
		if (getPackageName().equals("com.eldevan.lele")) {
			initHappyTitleLayout();
		}else{
			initTitleLayout();
		}
		
        getView();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
}
