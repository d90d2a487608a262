/*
 * Inflates a search top bar that holds a title and a nested SearchEditText, then sizes and colors
 * them. The sizes come from a layout level chosen by the preferences mode. A click on the search
 * area is passed to a listener object that receives this bar.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ColorRes;
import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;

public class SearchTopBar extends LinearLayout {

	private Context context;
	private LinearLayout rootLayout;
	private RelativeLayout searchLayout;
	private ImageView searchIcon;
	private TextView titleText;
	private SearchEditText searchEdit;
	private LayoutLevel layoutLevel;
	SearchBarActionListener listener;
	
	public SearchTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater layoutInflater =  
				(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// The views must be attached to this layout before initViews looks them up by id.
		layoutInflater.inflate( LayoutIds.y, this, true);
		
		//Init the views
		initViews();
		
	}

	/**
	 * Set the size and attach the click listeners.
	 */
	private void initViews() {
		rootLayout = (LinearLayout)findViewById(ViewIds.be);
		searchLayout = (RelativeLayout)findViewById(ViewIds.ba);
		searchIcon = (ImageView)findViewById(ViewIds.aZ);
		titleText = (TextView)findViewById(ViewIds.bd);
		searchEdit = (SearchEditText)findViewById(ViewIds.bb);
		
		Resources res = context.getResources();
		
		// Normal mode uses the Children level and every other mode uses Parent, and that level
		// picks both the text size and the bar height.
		if (PrefsConfig.getMode(context)  == PrefsConfig.MODE_NORMAL) {
			layoutLevel = LayoutLevel.Children; 
		}
		else {
			layoutLevel = LayoutLevel.Parent;
		}
	
		//Background and color
		titleText.setBackgroundColor(Color.parseColor("#484d54"));
		rootLayout.setBackgroundColor(res.getColor(ColorRes.c));
		
		//Set the sizes
		int textSize = FontManager.getInstance(context).getDimensionForLevel(layoutLevel);
		// Every size scales from this height: 100 gives a search icon of 45, a title height of 50
		// and a search box of 80.
		int bottomLayoutHeight = (int)LayoutSizer.getInstance(context).getTopMarginFor(layoutLevel);
		int searchIconSize = (int)(bottomLayoutHeight * .45);	
		
		// The root's existing params are changed in place, so the new height applies on the next
		// layout pass.
		rootLayout.getLayoutParams().height = bottomLayoutHeight;
		
		//Search icon
		RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams)searchIcon.getLayoutParams();
		searchParams.height = searchIconSize;
		searchParams.width = searchIconSize;
		
		//Subtitle view
		ViewGroup.LayoutParams subTitleParams = titleText.getLayoutParams();
		subTitleParams.height =  (int)(bottomLayoutHeight * .5);
		
		//Set the search view size, label background and text size
		searchEdit.setSize((int)(bottomLayoutHeight * .8), false);
		searchEdit.setLabelBackground(DrawableIds2.A);
		searchEdit.setTextSize(textSize);
	
		// The listener receives this bar rather than the clicked view.
		searchLayout.setOnClickListener(new SearchBarBackClickListener(this));
	}

}
