/*
 * Opens the purchase result screen for one consumption record when its view is clicked. It starts
 * BuyResultActivity from the adapter's consumeBill and passes the record in a Bundle.
 */
package com.eldevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldevan.common.account.ProductInfo;

class BuyResultClickListener implements View.OnClickListener{
    
    
    final ConsumeListAdapter adapter;
    private final ProductInfo consumeItem;
    
    BuyResultClickListener(ConsumeListAdapter adapter, ProductInfo consumeItem) {
        this.adapter = adapter;
        this.consumeItem = consumeItem;
    }


    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.consumeBill, BuyResultActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read the record under this same "ConsumeInfo" key, and
        // putSerializable requires ProductInfo to be Serializable.
        bundle.putSerializable("ConsumeInfo", consumeItem);
        intent.putExtras(bundle);
        adapter.consumeBill.startActivity(intent);
    }
}
