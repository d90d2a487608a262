/*
 * Opens PayResultActivity for the tapped recharge row, passing the product description as time and
 * its type as money.
 */
package com.eldevan.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldevan.common.account.ProductInfo;

class RechargeItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MemberRecharge recharge;

    RechargeItemClickListener(MemberRecharge paramMemberRecharge)
    {
      this.recharge = paramMemberRecharge;
    }

    public void onItemClick(AdapterView<?> parent, View convertview, int position, long id) {
      // Reads the item through the adapter, which returns the entry at the same position in
      // MemberRecharge.mList.
      ProductInfo product = (ProductInfo)this.recharge.recharge_list.getAdapter().getItem(position);
      String time = product.description;
      int dou_amount = product.type;
      Intent results = new Intent(this.recharge, PayResultActivity.class);
      results.putExtra("time", time);
      results.putExtra("money", dou_amount);
      this.recharge.startActivity(results);
    }
}
