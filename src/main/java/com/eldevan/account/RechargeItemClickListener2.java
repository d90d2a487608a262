/*
 * Opens the Pay screen for one recharge option. The price fixed at construction, a false member
 * flag and the account jid from the adapter's activity go in as extras.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

class RechargeItemClickListener2 implements View.OnClickListener{
		RechargeItemClickListener2(RechargeAdapter adapter, int price){
			mAdapter = adapter;
			mPrice = price;
		}
		@Override
		public void onClick(View v){
				Intent intent = new Intent(mAdapter.activity, com.eldevan.account.Pay.class);
				intent.putExtra(com.eldevan.account.Pay.ISMEMBER, false);
				intent.putExtra(com.eldevan.account.Pay.EXTRA_PRICE, mPrice);
				intent.putExtra(com.eldevan.account.Pay.EXTRA_USERJID, mAdapter.activity.mAccountModel.jid);
				mAdapter.activity.startActivity(intent);
		}
		private final int mPrice;
		final RechargeAdapter mAdapter;
	}
