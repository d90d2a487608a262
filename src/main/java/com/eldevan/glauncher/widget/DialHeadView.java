/*
 * Header for a dial search that shows one of three children depending on the typed prefix and the
 * match count. topLayout shows when the prefix is empty, detailLayout when it has no matches, and
 * headItem (a DialHeadViewItem) with the match otherwise. initViews runs from onFinishInflate and
 * starts in the empty-prefix state. It turns headItem's text white and attaches click listeners
 * built with this view, while headItem reports back through DialHeadCallback.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.R;

public class DialHeadView extends FrameLayout {
	private LinearLayout detailLayout;
	private RelativeLayout topLayout;
	private TextView titleView;
	private DialHeadViewItem headItem;
	/**
	 * Holds the last prefix passed to update, even when it is null or empty.
	 */
	String currentPrefix = null;
	CallInfoListener listener;
	
	public DialHeadView(Context context) {
		super(context);
	}
	
	public DialHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initViews() {
		topLayout = (RelativeLayout) this.findViewById(R.id.dial_contact_top_entry);
		detailLayout = (LinearLayout) this.findViewById(R.id.contact_entry_detail);
		titleView = (TextView) this.findViewById(R.id.contact_entry_title);
		
		headItem = (DialHeadViewItem)findViewById(R.id.contact_entry_item);
		
		detailLayout.setVisibility(View.GONE);
		topLayout.setVisibility(View.VISIBLE);
		headItem.setVisibility(View.GONE);
		// Resource 0 removes headItem's own background.
		headItem.setBackgroundResource(0);
		((TextView) headItem.findViewById(R.id.contact_name)).setTextColor(Color.WHITE);
		((TextView) headItem.findViewById(R.id.contact_number)).setTextColor(Color.WHITE);
		headItem.setListener(new DialHeadCallback(this));
		
		topLayout.setOnClickListener(new ContactsOpenClickListener(this));
		
		detailLayout.setOnClickListener(new ContactCreateClickListener(this));
		
		titleView.setOnClickListener(new ContactAddClickListener(this));
		
		
		// Both entry labels use FontManager's body size in pixels.
		int basicFontSize = FontManager.getInstance(getContext()).getBodyTextSize();
		((TextView) findViewById(R.id.contact_entry_name)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, basicFontSize);
		
		((TextView) findViewById(R.id.contact_entry_number)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, basicFontSize);
		
	}
	
	public void setListener(CallInfoListener callback){
		listener = callback;
	}
	
	public void update(String prefix, int count, String name, String number){
		currentPrefix = prefix;
		// A null or empty prefix always brings back the starting state, whatever the count is.
		if (prefix == null || prefix.length() == 0) {
			topLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
			headItem.setVisibility(View.GONE);
			return;
		}
		
		// A typed prefix with no matches shows detailLayout, whose click goes to
		// ContactCreateClickListener.
		if (count == 0) {
			if (prefix != null && prefix.length() != 0) {
				detailLayout.setVisibility(View.VISIBLE);
				headItem.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
			} else {
				topLayout.setVisibility(View.VISIBLE);
				detailLayout.setVisibility(View.GONE);
				headItem.setVisibility(View.GONE);
			}
			return;
		}
		
		// Any nonzero count gets here and shows headItem with the name and number.
		headItem.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.GONE);
		topLayout.setVisibility(View.GONE);
		headItem.update(prefix,count,name, number);
	}
	
	@Override
	protected void onFinishInflate() {
		initViews();
	}
	

}
