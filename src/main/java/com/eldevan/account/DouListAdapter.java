/*
 * Backs the free-dou list with the activity's mListData. getView inflates or reuses a row, binds
 * an item's texts and button state, and wires a click listener. That listener later calls
 * startTask, which runs a DouSignTask on a new thread.
 */
package com.eldevan.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

class DouListAdapter extends BaseAdapter {
    final FreeGetDouUI activity;

    DouListAdapter(FreeGetDouUI ui) {
        activity = ui;

    }

    /**
     * Each call starts a fresh thread; index is the row position and state is the action code sent
     * with spendDou (2 for sign, 3 for share, as passed by the click listener).
     */
    public void startTask(int index, int state, int amount, DouItem des) {
        new Thread(new DouSignTask(this, index, des, state, amount)).start();

    }

    @Override
    public int getCount() {
        return activity.mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DouItemViewHolder holder;
        DouItem item = (DouItem) activity.mListData.get(position);
        if (v == null) {
            holder = new DouItemViewHolder(this);
            LayoutInflater mInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.freegetdou_item, null);

            holder.title = (TextView) v.findViewById(R.id.lefttitle);
            holder.amount = (TextView) v.findViewById(R.id.dou_amount);
            holder.content = (TextView) v.findViewById(R.id.content);
            holder.button = (Button) v.findViewById(R.id.doubtn);
           
            v.setTag(holder);

        } else {
            holder = (DouItemViewHolder) v.getTag();
        }
        // The listener is rebuilt on every bind because a recycled row view may now show a
        // different position and item.
        holder.button.setOnClickListener(new DouButtonClickListener(this,
                holder, position, item));

        activity.displayState(position, item);

        holder.title.setText(item.title);
        // An amount of 5 shows as "+5".
        holder.amount.setText("+" + item.amount);
        holder.content.setText(item.content);
        holder.button.setText(item.labelRes);
        
        Resources res = activity.getResources();         
        // Unsigned rows get an enabled button in the active style; signed rows get the gray frame
        // and are disabled. A redraw of a still-unsigned row therefore re-enables a button that
        // was disabled on click.
        if (!item.signed) {
            holder.button.setEnabled(true);
            holder.button.setBackgroundResource(R.drawable.bg_share);
            holder.button.setTextColor(res.getColor(R.color.freegetdou));
            
        } else {
            holder.button.setBackgroundResource(R.drawable.icon_square_farme_gray);
            holder.button.setTextColor(res.getColor(R.color.freegettext));
            holder.button.setEnabled(false);
        }
       
        return v;
    }

}
