/*
 * Adapter for contact suggestions shown while typing a recipient. entries is a flat list of
 * alternating names and numbers, so row p uses indexes 2p and 2p+1. getName and getNumber index
 * the list directly, so callers pass those doubled positions. Each row shows the name, the typed
 * prefix and the rest of the number, plus a marker when the number is already a recipient.
 */
package com.eldevan.glauncher.mms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;

public class SuggestionAdapter extends BaseAdapter {
    final MessageCompose compose;
    /**
     * Typed text shown before each number; with the empty default, numbers are shown whole.
     */
    private String prefix = "";
    private List<String> entries = new ArrayList<>();
    private LayoutInflater inflater;
    private int itemHeight;

    public SuggestionAdapter(MessageCompose compose, LayoutInflater inflater, int height) {
        super();
        this.compose = compose;
        this.inflater = inflater;
        this.itemHeight = height;
    }

    public String getName(int position) {
        return this.entries.get(position);
    }

    /**
     * Stores the list reference as given and does not call notifyDataSetChanged.
     */
    public void setData(List<String> data, String prefix) {
        this.entries = data;
        this.prefix = prefix;
    }

    public String getNumber(int position) {
        return this.entries.get(position);
    }

    @Override
    public int getCount() {
        // Integer division drops an unpaired trailing entry, so 5 entries give 2 rows.
        return this.entries != null ? this.entries.size() / 2 : 0;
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
        SuggestionViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.contact_suggest_item, null);
            holder = new SuggestionViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_text1);
            // Text size and layout height are set only when a row is inflated, so reused rows keep
            // them.
            holder.nameView.setTextSize(0, compose.themeManager.getTextSize());
            holder.prefixView = (TextView) convertView.findViewById(R.id.prefix);
            holder.numberView = (TextView) convertView.findViewById(R.id.number);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ContactManager.cachedItemHeight == -1 ? this.itemHeight : ContactManager.cachedItemHeight));
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        int n = position * 2;
        holder.nameView.setText(this.entries.get(n));
        holder.prefixView.setText(this.prefix);
        int prefixLen = this.prefix.length();
        String fullNumber = this.entries.get(n + 1);
        // Only the prefix length is cut, with no character comparison: prefix "13" and number
        // "13800" show "13" then "800".
        if (fullNumber.length() > prefixLen) {
            holder.numberView.setText(fullNumber.substring(prefixLen));
        } else {
            holder.numberView.setText(fullNumber);
        }
        // The marker compares the stored number exactly against recipientNumbers.
        if (!MessageCompose.recipientNumbers.contains(fullNumber)) {
            holder.avatar.setVisibility(View.INVISIBLE);
        } else {
            holder.avatar.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
