/*
 * Renders ConsumeBill's ProductInfo records as list rows. It reads the activity's ChoiceAll mode
 * and choice_list directly, so they must be set before rows are drawn. Views are cached in a
 * ConsumeViewHolder stored as the row tag. In normal mode each row's position and tag decide its
 * amount sign and status icon, and whether it is clickable and which result screen it opens.
 */
package com.eldevan.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldevan.common.account.ProductInfo;

import java.util.List;

public class ConsumeListAdapter extends BaseAdapter{
    final ConsumeBill consumeBill;
	private LayoutInflater layoutInflater;
	private List<ProductInfo> infos = null;
	
	public ConsumeListAdapter(ConsumeBill cBill, Context context){
	    super();
	    consumeBill = cBill;
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount(){
		// A null list, before setData runs, counts as zero rows.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position){
		return infos.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		ConsumeViewHolder holder;
		// Which holder fields get bound depends on ChoiceAll at inflation time. In mode 1 the
		// toggle fields stay null, and in modes 2 and 3 the amount and status fields stay null.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.consuem_list_item, null);
			holder = new ConsumeViewHolder(consumeBill);
			holder.typeIcon = (ImageView)convertView.findViewById(R.id.c_iconImg);
			holder.titleText = (TextView)convertView.findViewById(R.id.consume_time);
			holder.timeText = (TextView)convertView.findViewById(R.id.consume_info);
			if(consumeBill.ChoiceAll == 1){
				holder.moneyText = (TextView)convertView.findViewById(R.id.balanceText);
				holder.statusIcon = (ImageView)convertView.findViewById(R.id.consume_image);
			}
			if(consumeBill.ChoiceAll == 2 || consumeBill.ChoiceAll == 3){
				holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.balanceLayout);
				holder.actionLayout = (LinearLayout)convertView.findViewById(R.id.toggleButtonLayout);
				holder.checkToggle = (ToggleButton)convertView.findViewById(R.id.toggleButton);
				holder.itemLayout.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		}else{
			holder = (ConsumeViewHolder)convertView.getTag();
		}
		// infos is the activity's mList itself, so position indexes it directly.
		ProductInfo pInfo = infos.get(position);
		String time = pInfo.description;
		// Keeps the description up to its first space, so "abc def" shows "abc". The description
		// must contain a space, or indexOf returns -1 and substring throws.
		String sub_time = time.substring(0, time.indexOf(" "));
		holder.titleText.setText(sub_time);
		holder.timeText.setText(AccountCommon.getInfo(pInfo.position, pInfo.tag));
		holder.typeIcon.setImageResource(AccountCommon.getIcon(pInfo.position, pInfo.tag));
		if(consumeBill.ChoiceAll == 2 || consumeBill.ChoiceAll == 3){
			// The toggle mirrors the choice_list flag at the same position, so choice_list must be
			// as long as the data.
			holder.checkToggle.setChecked(consumeBill.choice_list.get(position).get("flag").equals("true"));
		}
		if(consumeBill.ChoiceAll == 1){
			
			// Records with position 1 show their amount with a leading "+". All others show the
			// value as stored.
			if(pInfo.position == 1){
				holder.moneyText.setText("+" + pInfo.type);
			}else{
				holder.moneyText.setText(String.valueOf(pInfo.type));
			}
            // paystate stays -1 unless position is 1. Then the tag is parsed as an int and must be
            // numeric, or Integer.valueOf throws.
            int paystate = -1;
            if(pInfo.position == 1){
            	paystate = Integer.valueOf(pInfo.tag);
            }
            // For example, position 1 with tag "1" opens the pay result. Position 3 or 4 opens the
            // buy result. Position 1 with tag "0" gets a disabled row with no icon.
            if(paystate == 1){
                holder.statusIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.drawable.bg_selector_one);
                convertView.setEnabled(true);
                convertView.setOnClickListener(new PayResultClickListener(this, pInfo));
            }else if(pInfo.position == 4 || pInfo.position == 3){
                holder.statusIcon.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.drawable.bg_selector_one);
                // Rows are recycled, so each branch resets background, icon visibility and enabled
                // state. The pay-result branch resets enabled as well.
                convertView.setEnabled(true);
                convertView.setOnClickListener(new BuyResultClickListener(this, pInfo));
            }else{
                holder.statusIcon.setVisibility(View.INVISIBLE);
                convertView.setBackgroundResource(R.drawable.button_white);
                convertView.setEnabled(false);
            }
            
            
        }
		return convertView;
	}

	/**
	 * Keeps the given list reference without copying it. Later changes show after
	 * notifyDataSetChanged.
	 */
	public void setData(List<ProductInfo> productInfo){
		infos = productInfo;
	}
	
}
