/*
 * A row that shows one dial-search match: the typed prefix, the rest of the number, the contact
 * name, and either a message icon or a found-count label. onFinishInflate reads FontManager before
 * initViews, because initViews sizes the count text from it. Clicks on the row's parts reach the
 * DialInfoListener as code 3, 4 or 5 with the stored name and number. A listener must be set, and
 * update must have run, before any click.
 */
package com.eldevan.glauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;

public class DialHeadViewItem extends RelativeLayout implements View.OnClickListener {
	private TextView nameView;
	private TextView prefixView;
	private TextView numberView;
	private Button callButton;
	private ImageView iconView;
    private TextView countView;
	private LinearLayout messageLayout;
	private LinearLayout countLayout;
	 RelativeLayout callLayout;
	
	LinearLayout actionLayout;
	
	private  DialInfoListener itemListener;
	private FontManager displayConfig;
	private String tag = "ContactView";
	private String fullNumber;
	private String name;
	private String prefix = null;
	private int titleTextSize = 0;
	
	public DialHeadViewItem(Context context) {
		super(context);
	}
	
	public DialHeadViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initViews() {
		// A cachedItemHeight of -1 means the height is not cached yet, so getItemHeight computes
		// it; otherwise the cached value is used.
		this.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT,
			    ContactManager.cachedItemHeight == -1 ? 
				ContactManager.getItemHeight(this.getContext()) : ContactManager.cachedItemHeight));
		titleTextSize =  ConfigHelper.getSizeLevel(this.getContext());
		nameView = (TextView) this.findViewById(R.id.contact_name);
		prefixView = (TextView) this.findViewById(R.id.contact_pre);
		numberView = (TextView) this.findViewById(R.id.contact_number);
		callButton = (Button) this.findViewById(R.id.contact_call_button);	
		callButton.setOnClickListener(this);
		callButton.setOnTouchListener(touchListener);
		callLayout = (RelativeLayout) this.findViewById(R.id.contact_call_layout);
		callLayout.setOnTouchListener(touchListener);
		callLayout.setOnClickListener(this);
		callLayout.setBackgroundResource(R.drawable.cell_primary_f_up);
		callButton.setBackgroundResource(R.drawable.panel_abstract_dialer_call_button);
    	actionLayout = (LinearLayout) this.findViewById(R.id.contact_action_layout);
    	iconView = (ImageView) this.findViewById(R.id.contact_message_button);
    	iconView.setOnClickListener(this);
    	actionLayout.setOnClickListener(this); 
    	iconView.setOnTouchListener(touchListener);
    	
		messageLayout = (LinearLayout)this.findViewById(R.id.contact_message_layout);
    	countLayout = (LinearLayout)this.findViewById(R.id.contact_count_layout);
    	countView    = (TextView) this.findViewById(R.id.contact_count);
		countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.getHintTextSize());
    	countLayout.setOnClickListener(this);
    	messageLayout.setOnClickListener(this);
    	
	}
	
	
	public void setListener(DialInfoListener callback){
		itemListener = callback;
	}
	
	
	public void update(String prefix,int count,String name,String fullNumber) {
		// The name size is set from the body text size in pixels on every update.
		titleTextSize =  displayConfig.getBodyTextSize();
	    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		this.prefix = prefix;
		nameView.setText(name);
		this.fullNumber = fullNumber;
		this.name = name;
		
		// With a prefix, prefixView shows it and numberView shows what follows. Prefix "55" and
		// number "55123" give "123". If the number is shorter than the prefix, numberView keeps
		// its earlier text.
		if (prefix != null && this.prefix.length() != 0) {
			prefixView.setVisibility(View.VISIBLE);
			prefixView.setText(this.prefix);
			if (fullNumber.length() >= this.prefix.length()) {
				numberView.setText(fullNumber.substring(this.prefix.length(), fullNumber.length()));
			}
            // One match shows the message icon; any other count shows countLayout with the count
            // formatted into dial_entry_find_info.
            if(count==1){
            	iconView.setVisibility(View.VISIBLE);
            	countLayout.setVisibility(View.GONE);
            }else{
            	iconView.setVisibility(View.GONE);
            	countLayout.setVisibility(View.VISIBLE);
            	countView.setText(
            			String.format(getContext().getString(R.string.dial_entry_find_info),count)
            			);
            }
		} else {
			// Without a prefix the full number is shown, and the icon and count visibility stay as
			// they were.
			prefixView.setVisibility(View.GONE);
			numberView.setText(fullNumber);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		displayConfig = FontManager.getInstance(getContext());
		initViews();
	}

	
	/**
	 * A field initializer runs during construction, so this listener exists before initViews
	 * registers it.
	 */
	private OnTouchListener touchListener = new DialItemTouchListener(this);

	@Override
	public void onClick(View v) {
		 // The message and count layouts send 5, and the call button and call layout send 3. The
		 // message icon and the action layout send 4, and unmatched ids do nothing.
		 switch (v.getId()){
		 case R.id.contact_message_layout:
		 case R.id.contact_count_layout:
			 itemListener.onDialInfo(5, name,fullNumber);
			 break;
		 case R.id.contact_call_button:
		 case R.id.contact_call_layout:
			 itemListener.onDialInfo(3, name,fullNumber);
			 break;
		 case 2131493121:
		 case R.id.contact_message_button:
		 case R.id.contact_action_layout:
			 itemListener.onDialInfo(4, name,fullNumber);
			 break;
	     default:
		 }
		
	}
}
