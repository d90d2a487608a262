/*
 * Shows MemberRecharge.mList as rows of money, dou amount and date, reading the list through the
 * activity on each call, so a list replaced on the activity shows once the view refreshes. Rows
 * reuse recycled views, with their TextViews cached in a RechargeViewHolder tag.
 */
package com.eldevan.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldevan.common.account.ProductInfo;

class RechargeListAdapter extends BaseAdapter
{
    final MemberRecharge recharge;

    RechargeListAdapter(MemberRecharge recharge)
    {
      this.recharge = recharge;
    }

    public int getCount() {
      // A null list reports no rows.
      return this.recharge.mList == null ? 0 : this.recharge.mList.size();
    }

    public Object getItem(int arg0) {
      return this.recharge.mList.get(arg0);
    }

    public long getItemId(int arg0) {
      return arg0;
    }

    public View getView(int arg0, View arg1, ViewGroup arg2) {
      RechargeViewHolder holder = null;
      if (arg1 == null) {
        arg1 = this.recharge.getLayoutInflater().inflate(R.layout.ruyi_member_recharge_item, null);
        holder = new RechargeViewHolder(this.recharge);

        holder.moneyView = ((TextView)arg1.findViewById(R.id.member_recharge_money));
        holder.douView = ((TextView)arg1.findViewById(R.id.member_recharge_dou));
        holder.upgradeView = ((TextView)arg1.findViewById(R.id.member_recharge_upgrade));

        holder.dateView = ((TextView)arg1.findViewById(R.id.member_recharge_date));

        arg1.setTag(holder);
      } else {
        holder = (RechargeViewHolder)arg1.getTag();
      }

      ProductInfo product = (ProductInfo)this.recharge.mList.get(arg0);
      // Money is type divided by 100 with integer division, e.g. type 2550 shows 25; the dou text
      // shows type itself.
      String money = new StringBuilder(String.valueOf(product.type / 100)).toString();
      // Takes characters 5–6 and 8–9 of the description joined by a slash, so the description must
      // have at least 10 characters.
      String date = new StringBuilder(String.valueOf(product.description.substring(5, 7))).append("/").append(product.description.substring(8, 10)).toString();
      holder.moneyView.setText(this.recharge.getString(R.string.consume_unit, new Object[] { money }));
      holder.douView.setText(this.recharge.getString(R.string.play_exchange, new Object[] { Integer.valueOf(product.type) }));

      holder.dateView.setText(date);
      // The upgrade view is hidden on every row, including recycled ones.
      holder.upgradeView.setVisibility(8);

      return arg1;
    }
}
