/*
 * Shows one list row per entry of the owning activity's mValue array, displaying "+value" and a
 * unit string built from value/100, and gives each row a click listener carrying that quotient.
 */
package com.eldevan.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class RechargeAdapter extends BaseAdapter {
	public RechargeAdapter(RechargeActivity act, Context context) {
		activity = act;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.mValue.length;
	}

	@Override
	public Object getItem(int position) {

		return activity.mValue[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = ((LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.recharge_item, null);
		}
		
		// These activity fields are overwritten on every bind, so afterwards they refer to the
		// views of whichever row was bound last.
		activity.mRecharetext = (TextView) convertView.findViewById(R.id.recharge);
		activity.mRecharevaluetext = (TextView) convertView.findViewById(R.id.rechargevalue);
		int val = activity.mValue[position];
		// Integer division truncates; for example, 250 gives 2 and 99 gives 0.
		int mon = (val / 100);
					
		activity.mRecharetext.setText("+"+val);
		activity.mRecharevaluetext.setText(activity.mResources.getString(
				R.string.consume_unit,
				String.valueOf(mon)));
		// A fresh listener is set on every bind, so a recycled row carries the current position's
		// amount rather than a stale one.
		convertView.setOnClickListener(new RechargeItemClickListener2(this, mon));
		return convertView;
	}

	final RechargeActivity activity;
	private Context context;

}
