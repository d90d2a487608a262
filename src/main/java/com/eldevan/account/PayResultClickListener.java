/*
 * Opens PayResultActivity for one record on click, passing the record's description under "time"
 * and its type under "money". The receiving activity must read these same keys.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;

import com.eldevan.common.account.ProductInfo;

class PayResultClickListener implements View.OnClickListener{
	 
	final ConsumeListAdapter adapter;
	private final ProductInfo consumeItem;
	
    PayResultClickListener(ConsumeListAdapter adapter, ProductInfo consumeItem) {
        this.adapter = adapter;
        this.consumeItem = consumeItem;
    }


    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.consumeBill, PayResultActivity.class);
        intent.putExtra("time", consumeItem.description);
        intent.putExtra("money", consumeItem.type);
        adapter.consumeBill.startActivity(intent);
    }
}
