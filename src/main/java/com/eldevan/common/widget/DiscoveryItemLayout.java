/*
 * Inflates its item layout into itself, then looks up the content container, icon, title, subtitle
 * and badge views and keeps them in fields, together with the content container's layout params
 * and the shared sizer and font manager instances.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;

/**
 * A discovery list item layout with an icon, a title, a subtitle and a badge.
 */
public class DiscoveryItemLayout extends RelativeLayout {

	private Context context;
	private RelativeLayout contentLayout;
	private ImageView icon;
	private TextView title;
	private TextView subtitle;
	private TextView badge;
	private RelativeLayout.LayoutParams contentParams;
	private FontManager fontManager;
	private double scale = 1.0 ;
	private LayoutSizer sizer;
	
	public DiscoveryItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true the inflated views become children of this layout, so the
		// findViewById calls below can only find them after this line has run.
		layoutInflater.inflate( LayoutIds.l, this, true);

		contentLayout = (RelativeLayout)findViewById(ViewIds.au);
		icon = (ImageView)findViewById(ViewIds.Y);
		title = (TextView)findViewById(ViewIds.Z);
		subtitle = (TextView)findViewById(ViewIds.X);
	
		badge = (TextView)findViewById(ViewIds.ak);
		// This is the params object the content layout already holds, so changing its fields later
		// changes that view's size or margins on its next layout pass.
		contentParams = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
		
		sizer = LayoutSizer.getInstance(context);
		fontManager = FontManager.getInstance(context);
		
	}

}
