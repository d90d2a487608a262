/*
 * Lets a member pick a higher membership tier and pay for it. The current level decides which tier
 * rows show and which one starts selected, along with its price. The three tier toggles act as a
 * single choice, and the chosen price is kept in money. Tapping the upgrade line opens Pay with
 * that price and the member's jid. Whether Pay returns or the user presses back, the screen opens
 * MemberDetails and closes itself.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;

public class MemberUpgrade extends BaseActivity implements View.OnClickListener{

	private TopBarView mTitleLayoutView;
	private TextView highest_grade,choice_upgrade_cat,upgrade_recharge_money,recharge_get_dou,already_total_recharge;
	private LinearLayout platinum_upgrade,gold_upgrade,diamond_upgrade,member_upgrade_line;
	private FrameLayout member_upgrade_fram;
	private ToggleButton platinum_toggle,gold_toggle,diamond_toggle;
	/**
	 * Price of the selected tier: 160, 999 or 1999. The shown bean count is money*100, so 160
	 * gives 16000. It stays 0 at level 3, where no tier can be chosen.
	 */
	private int money;
	private AccountInfo mAccountModel;
	/**
	 * View ids set with setId in onCreate, so onClick can dispatch on v.getId() with these
	 * constants.
	 */
	private static final int PLATINUM_UPGRADE = 0x00;
	private static final int GOLD_UPGRADE = 0x01;
	private static final int DIAMOND_UPGRADE = 0x02;
	private static final int MEMBER_UPGRADE_LINE = 0x03;
	/**
	 * Request code for the Pay activity; onActivityResult does not check it.
	 */
	private static final int PAY_BACK = 0x04;
	
	private void initTitle(){
		mTitleLayoutView = (TopBarView) findViewById(R.id.member_upgrade_title);
		mTitleLayoutView.setRightVisible(true);
		mTitleLayoutView.setTitle(R.string.member_upgrade);
		mTitleLayoutView.setLeftVisible(true);
		mTitleLayoutView.setFinishCallback(new UpgradeConfirmListener(this));
		mTitleLayoutView.setComposeConfirmListener(new UpgradeRightClickListener(this));
	}
	
	/**
	 * Each level hides the tiers at or below it and preselects the next tier up. For example,
	 * level 1 hides platinum, selects gold and sets money to 999. Level 3 hides every tier and the
	 * pay frame and shows the highest-grade text. Levels outside 0 to 3 change nothing.
	 */
	private void setUpgradeItem(){
		
		switch (mAccountModel.level) {
		case 0:
			money = 160;
			platinum_toggle.toggle();
			
			upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
			recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			break;
		case 1:
			platinum_upgrade.setVisibility(View.GONE);
			
			money = 999;
			gold_toggle.toggle();
			
			upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
			recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			break;
		case 2:
			platinum_upgrade.setVisibility(View.GONE);
			gold_upgrade.setVisibility(View.GONE);
			
			money = 1999;
			diamond_toggle.toggle();
			// At level 2 diamond is the only choice left, so its row is made unclickable.
			diamond_upgrade.setClickable(false);
			
			upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
			recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			break;
		case 3:
			choice_upgrade_cat.setVisibility(View.GONE);
			platinum_upgrade.setVisibility(View.GONE);
			gold_upgrade.setVisibility(View.GONE);
			diamond_upgrade.setVisibility(View.GONE);
			highest_grade.setVisibility(View.VISIBLE);
			
			member_upgrade_fram.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ruyi_member_upgrade);
        
        // onCreate must load this model before setUpgradeItem runs, because that method reads
        // mAccountModel.level.
        mAccountModel = AccountController.getInstance(this).getAccountModel(this, true);
        
        initTitle();
        
        highest_grade = (TextView) findViewById(R.id.highest_grade);
        choice_upgrade_cat = (TextView) findViewById(R.id.choice_upgrade_cat);
        platinum_upgrade = (LinearLayout) findViewById(R.id.platinum_upgrade);
        // The layout id is replaced by a small constant, so findViewById with
        // R.id.platinum_upgrade would no longer find this view after this line.
        platinum_upgrade.setId(PLATINUM_UPGRADE);
        platinum_upgrade.setOnClickListener(this);
        gold_upgrade = (LinearLayout) findViewById(R.id.gold_upgrade);
        gold_upgrade.setId(GOLD_UPGRADE);
        gold_upgrade.setOnClickListener(this);
        diamond_upgrade = (LinearLayout) findViewById(R.id.diamond_upgrade);
        diamond_upgrade.setId(DIAMOND_UPGRADE);
        diamond_upgrade.setOnClickListener(this);
        platinum_toggle = (ToggleButton) findViewById(R.id.platinum_toggle);
        gold_toggle = (ToggleButton) findViewById(R.id.gold_toggle);
        diamond_toggle = (ToggleButton) findViewById(R.id.diamond_toggle);
        
        member_upgrade_fram = (FrameLayout) findViewById(R.id.member_upgrade_fram);
        member_upgrade_line = (LinearLayout) member_upgrade_fram.findViewById(R.id.member_upgrade_line);
        member_upgrade_line.setId(MEMBER_UPGRADE_LINE);
        member_upgrade_line.setOnClickListener(this);
        
        already_total_recharge = (TextView) findViewById(R.id.already_total_recharge);
        // The total-recharge label is filled from the account's points value.
        already_total_recharge.setText(getString(R.string.total_recharge_money, mAccountModel.points));
        upgrade_recharge_money = (TextView) member_upgrade_fram.findViewById(R.id.upgrade_recharge_money);
        recharge_get_dou = (TextView) member_upgrade_fram.findViewById(R.id.recharge_get_dou);
        
        // Runs last, because it needs the model and every view found above.
        setUpgradeItem();
        
    }

	@Override
	public void onClick(View v) {
		// Each tier branch acts only when its toggle is not yet checked. It checks that toggle,
		// clears the other two, and updates money and both labels. Tapping the already selected
		// tier does nothing.
		switch (v.getId()) {
		case PLATINUM_UPGRADE:
			if(!platinum_toggle.isChecked()){
				platinum_toggle.toggle();
				if(gold_toggle.isChecked())
					gold_toggle.toggle();
				if(diamond_toggle.isChecked())
					diamond_toggle.toggle();
				money = 160;
				upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
				recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			}
			break;
		case GOLD_UPGRADE:
			if(!gold_toggle.isChecked()){
				gold_toggle.toggle();
				if(platinum_toggle.isChecked())
					platinum_toggle.toggle();
				if(diamond_toggle.isChecked())
					diamond_toggle.toggle();
				money = 999;
				upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
				recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			}
			break;
		case DIAMOND_UPGRADE:
			if(!diamond_toggle.isChecked()){
				diamond_toggle.toggle();
				if(platinum_toggle.isChecked())
					platinum_toggle.toggle();
				if(gold_toggle.isChecked())
					gold_toggle.toggle();
				money = 1999;
				upgrade_recharge_money.setText(getString(R.string.upgrade_recharge_money, money));
				recharge_get_dou.setText(getString(R.string.recharge_get_dou, money*100));
			}
			break;
		// Opens Pay in member-upgrade mode with the current money, so Pay can pick the tier label
		// from that price.
		case MEMBER_UPGRADE_LINE:
			Intent intent = new Intent(this, Pay.class);
			intent.putExtra(Pay.ISMEMBER, true);
			intent.putExtra(Pay.EXTRA_PRICE, money);
			intent.putExtra(Pay.EXTRA_USERJID, mAccountModel.jid);
			startActivityForResult(intent, PAY_BACK);
			break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		startActivity(new Intent(this, MemberDetails.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event (repeat count 0) is handled here and consumed by returning
		// true. Repeated back events and other keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			startActivity(new Intent(this, MemberDetails.class));
			finish();
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
}
