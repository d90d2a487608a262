/*
 * List adapter that shows the compose screen's chosen recipients from the static recipientNames
 * list, one row per name with a remove icon. Each row view is inflated once and reused through a
 * RecipientViewHolder. Row height comes from the cached contact row height when one is set.
 */
package com.eldevan.glauncher.mms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;

public class RecipientAdapter extends BaseAdapter {
	private int itemHeight;
	private LayoutInflater inflater;
	final MessageCompose compose;
	String separator = " ";


	public RecipientAdapter(MessageCompose compose, LayoutInflater inflater, int height) {
		super();
		this.compose = compose;
		this.itemHeight = height;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return MessageCompose.recipientNames != null ? MessageCompose.recipientNames.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecipientViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_recipient_item, null);
			holder = new RecipientViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.label = (TextView) convertView.findViewById(R.id.textView1);
			// The remove listener is bound only when the row is inflated, with the position the
			// row was inflated for.
			holder.icon.setOnClickListener(new RecipientRemoveListener(this, position));
			convertView.setTag(holder);
		} else {
			holder = (RecipientViewHolder) convertView.getTag();
		}
		// Unit 0 means pixels; the theme text size is reapplied on every bind.
		holder.label.setTextSize(0, compose.themeManager.getTextSize());
		holder.label.setText(MessageCompose.recipientNames.get(position));
		// A cachedItemHeight of -1 means no cached value, so the constructor's height is used.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ContactManager.cachedItemHeight
					== -1
					? itemHeight
					: ContactManager.cachedItemHeight));
		return convertView;
	}
}
