package com.eldevan.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;

/**
 * A custom top bar view that extends to the full width of the layout.
 */
public class TopBarView extends RelativeLayout {

	FinishCallback finishCallback;
	ComposeConfirmListener composeListener;
	private TextView titleText;
	private TextView subtitleText;
	private ImageView rightIcon;
	private RelativeLayout rightLayout;
	private RelativeLayout.LayoutParams leftLayoutParams;
	private RelativeLayout leftButtonLayout;
	private ImageView leftIcon;
	private RelativeLayout.LayoutParams leftIconParams;
	private LayoutParams rightIconParams;
	private RelativeLayout backgroundLayout;
	private LinearLayout bottomLayout;
	private LayoutParams rightLayoutParams;
	private int barHeight = 0;
	private FontManager fontManager;
	TopBarCenterListener extraListener;

	public TopBarView(Context context) {
		super(context);

		if (this.isInEditMode() == true) {
			return;
		}

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(LayoutIds.C, this, true);

		fontManager = FontManager.getInstance(getContext());

		//Initialize the layout
		initViews();
	}

	/**
	 * Top bar layout that renders with a solid background, left, right buttons and a title in the center.
	 */
	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Stopping here in the layout editor leaves every child view null.
		if (this.isInEditMode() == true) {
			return;
		}

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(LayoutIds.C, this, true);

		fontManager = FontManager.getInstance(getContext());

		//Initialize the layout
		initViews();
	}

	/**
	 * Init the views and layout params
	 */
	private void initViews() {
		barHeight = DisplayUtil.getBarHeight(getContext());
		// This replaces any params from XML, so the parent must be a LinearLayout for the height
		// to apply.
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

		//Layout size
		rightLayoutParams = new RelativeLayout.LayoutParams(barHeight, LayoutParams.MATCH_PARENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// The left button is a square the height of the bar.
		leftLayoutParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
		leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		int buttonSize = (int) (barHeight/2);
		// This value is computed but never used.
		int topMargin = (int)(barHeight/4);
		leftIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		leftIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// This centres the icon vertically. For a bar 100 px high the icon is 50 px with margins
		// of 25 px above and below.
		leftIconParams.topMargin = ((barHeight- buttonSize)/2);
		leftIconParams.bottomMargin = ((barHeight- buttonSize)/2);

		backgroundLayout = (RelativeLayout)findViewById(ViewIds.bJ);

		leftButtonLayout = (RelativeLayout)findViewById(ViewIds.v);
		leftButtonLayout.setLayoutParams(leftLayoutParams);
		leftButtonLayout.setVisibility(View.VISIBLE);
		leftIcon = (ImageView)findViewById(ViewIds.u);
		leftIcon.setLayoutParams(leftIconParams);

		rightIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		rightIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		rightLayout = (RelativeLayout)findViewById(ViewIds.aJ);
		// The right button starts invisible but still takes up its space; setRightVisible shows it
		// and applies its params again.
		rightLayout.setVisibility(View.INVISIBLE);
		rightIcon  = (ImageView)findViewById(ViewIds.aI);

		rightLayout.setLayoutParams(rightLayoutParams);
		rightIcon.setLayoutParams(rightIconParams);   

		//Subtitle
		bottomLayout = (LinearLayout)findViewById(ViewIds.a);
		subtitleText = (TextView)findViewById(ViewIds.aK);
		subtitleText.setVisibility(View.VISIBLE);
		subtitleText.setBackgroundResource(DrawableIds2.e);

		//Add the right icon click listener	
		rightIcon.setOnClickListener(new TopBarSecondaryClickListener(this));
		rightIcon.setOnLongClickListener(new TopBarLeftLongClickListener(this)); 

		//Add the right button click listener
		rightLayout.setOnClickListener(new TopBarRightClickListener(this));		
		rightLayout.setOnLongClickListener(new TopBarRightLongClickListener(this)); 

		//Add the left icon and button click listener
		leftIcon.setOnClickListener(new TopBarHomeClickListener(this));
		leftButtonLayout.setOnClickListener(new TopBarLeftClickListener(this));

		//Subtitle text
		subtitleText.setOnClickListener(new TopBarMenuClickListener(this));

		//Init the views
		titleText = (TextView)findViewById(ViewIds.bH);
		titleText.setTextColor(Color.WHITE);
	}

	/**
	 * Update the text sizes.
	 */
	public void updateTextSizes() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontManager.getCaptionTextSize());
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontManager.getSubtitleSize());
	}

	/**
	 * Sets the background resource to a new ID.
	 */
	public void setBackgroundRes(int backgroundRes) {
		backgroundLayout.setBackgroundResource(backgroundRes);
	}

	/**
	 * Set the finish callback listener
	 */
	public void setFinishCallback(FinishCallback finishCallback) {
		this.finishCallback = finishCallback;
	}

	/**
	 * Set the confirm listener
	 */
	public void setComposeConfirmListener(ComposeConfirmListener composeListener) {
		this.composeListener = composeListener;
	}

	/**
	 * Set the text for the top bar and reset the layout size
	 */
	public void setTitle(String title) {
		// Setting the title also puts back the full-width params at the bar height, in case they
		// were changed since.
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		titleText.setText(title);
	}

	public void setLeftVisible(boolean isVisible) {
		leftButtonLayout.setVisibility( (isVisible == true) ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitle(int textId) {
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		titleText.setText(textId);
	}

	public void setSubtitle(String subtitle) {
		subtitleText.setText(subtitle);
	}

	public void setRightVisible(boolean isVisible) {
		rightLayout.setVisibility((isVisible == true) ? View.VISIBLE : View.INVISIBLE);

		if (isVisible == true) {
			rightLayout.setLayoutParams(rightLayoutParams);
			rightIcon.setLayoutParams(rightIconParams);
		}
	}

	/**
	 * Set the title text color
	 */
	public void setTitleColor(int color) {
		titleText.setTextColor(color);
	}

	/**
	 * Show or hide the bottom layout
	 */
	public void setBottomVisible(boolean isVisible) {
		bottomLayout.setVisibility((isVisible == true) ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Set the title size and subtitle size
	 */
	public void setTitleSize(int size) {
		// These sizes use scaled units, unlike updateTextSizes, which uses pixels; the subtitle is
		// always 5 units smaller than the title.
		titleText.setTextSize(size);
		subtitleText.setTextSize(size-5);
	}

	/**
	 * Set the right icon to a new icon.
	 */
	public void setRightIcon(int rightIconResource) {
		rightIcon.setImageResource(rightIconResource);
	}

	/**
	 * Set the left icon to a new icon.
	 */
	public void setLeftIcon(int leftIconResource) {
		leftIcon.setImageResource(leftIconResource);
	}
}
