package com.eldevan.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;

/**
 * A custom view that displays a waiting popup or a progress bar along with a message.
 */
@SuppressLint("NewApi")
public class CommonWaittingView extends LinearLayout {

	private LinearLayout rootLayout;
	private RelativeLayout circleLayout;
	private ProgressBar progressBar;
	private TextView messageText;
	private ProgressBar circleProgress;
	private TextView circleText;
	private LayoutParams rootParams;
	private LayoutParams circleParams;
	private LayoutParams iconParams;
	private int textSize;
	private FontManager fontManager;
	private LayoutLevel layoutLevel;
	private int topMargin;
	private LayoutParams textParams;
	private int indicatorSize = 65;
	private int maxWidth;
	private Context context;
	private LayoutSizer sizer;

	public CommonWaittingView(Context context) {
		this(context, null);

		// In the layout editor this constructor stops at once and builds no child views.
		if (this.isInEditMode() == true) {
			return;
		}

	}

	/**
	 * Custom waiting view that is invoked via instantiation. Allows for showing either a progress dialog, or a circle progress dialog and adjust the message. 
	 */
	public CommonWaittingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		sizer= LayoutSizer.getInstance(this.context);

		// Stopping here in the layout editor leaves every child view null; setOrientation and
		// setMessage check for null and do nothing.
		if (this.isInEditMode() == true) {
			return;
		}

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.d,  this);

		//Set the text
		fontManager = FontManager.getInstance(getContext());
		// This size is replaced in initViews, which sets both text views from the level chosen by
		// the current mode.
		textSize = fontManager.getContentDimension(LayoutLevel.Children);

		//Get the layout level from the mode
		layoutLevel = (PrefsConfig.getMode(getContext()) == PrefsConfig.MODE_NORMAL) ? LayoutLevel.Children : LayoutLevel.Parent;

		//Top margin for the layout 
		topMargin =(int) sizer.getTopMarginFor(layoutLevel);

		//Init the views
		initViews();
	}

	/**
	 * Init the views and set the layout.
	 */
	private void initViews() {
		//Screen dimens
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Every later size is based on two thirds of the screen width; for example, a 1080 px
		// screen gives maxWidth 720.
		int screenWidth = display.getWidth();
		maxWidth  = ((screenWidth * 2) / 3);

		rootLayout = (LinearLayout)findViewById(ViewIds.x);
		progressBar = (ProgressBar)findViewById(ViewIds.B);
		messageText = (TextView)findViewById(ViewIds.z);

		circleLayout = (RelativeLayout)findViewById(ViewIds.y);
		circleProgress = (ProgressBar)findViewById(ViewIds.C);
		circleText = (TextView)findViewById(ViewIds.A);

		//Set the text views to the main layout's level
		LayoutLevel mainLevel = LayoutLevel.Parent;
		// This repeats the mode check from the constructor, so both text views use the same level
		// as the layout.
		LayoutLevel level = (PrefsConfig.getMode(context) == PrefsConfig.MODE_NORMAL) ? LayoutLevel.Children : LayoutLevel.Parent;
		textSize = FontManager.getInstance(context).getDimensionForLevel(level);
		circleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Update the message to a new resource id.
	 */
	public void setMessage(int resId) {
		if (messageText != null) messageText.setText(resId);

		if (circleText != null) circleText.setText(resId);
	}

	/**
	 * Sets the message text.
	 */
	public void setMessage(String text) {
		if (messageText != null) messageText.setText(text);
		if (circleText != null) circleText.setText(text);
	}

	/**
	 * Set the orientation so that when this is vertical, a circular  loading popup is shown, and when horizontal, a progress bar is shown with a message
	 * Positions the items within this layout and hides the opposite layout.
	 */
	@Override
	public void setOrientation(int orientation) {
		if (circleLayout == null || rootLayout == null) {
			return;
		}

		// Only one of the two layouts is shown at a time. Any value other than VERTICAL, including
		// HORIZONTAL, picks the bar with a message.
		if (orientation == LinearLayout.VERTICAL) {
			circleLayout.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.GONE);

			//Set layout params
			int width = maxWidth/2;
			// The circle popup is a square half of maxWidth, for example 360 by 360 px when
			// maxWidth is 720.
			int height = maxWidth/2;

			// The same gap sits above the indicator, below it and below the text. With width 360
			// and indicator 65 it is (360 - 65) / 3 = 98 px.
			int spacing = ((width - indicatorSize)/3);

			circleParams = new LayoutParams(width, height);
			circleParams.gravity = Gravity.CENTER;

			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(indicatorSize, indicatorSize);
			progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			progressParams.topMargin = spacing;
			progressParams.bottomMargin = spacing;

			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			textLayoutParams.bottomMargin = spacing;

			circleLayout.setLayoutParams(circleParams);
			circleProgress.setLayoutParams(progressParams);
			circleText.setLayoutParams(textLayoutParams);
		}
		else {
			circleLayout.setVisibility(View.GONE);
			rootLayout.setVisibility(View.VISIBLE);

			rootParams = new LayoutParams(maxWidth, LayoutParams.WRAP_CONTENT);
			rootParams.gravity = Gravity.CENTER;
			rootParams.setLayoutDirection(0);

			// This centres the indicator in a row of topMargin height. If topMargin is smaller
			// than 65 the spacing goes negative and the margins overlap.
			int spacing = ((topMargin - indicatorSize)/2);

			iconParams = new LayoutParams(indicatorSize, indicatorSize);
			iconParams.bottomMargin = spacing;
			iconParams.topMargin = spacing;
			iconParams.leftMargin = spacing;
			// The gap between the icon and the text is half the outer gap, which keeps the text
			// close to the indicator.
			iconParams.rightMargin = spacing/2;
			iconParams.gravity = Gravity.CENTER_VERTICAL;

			textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.gravity = Gravity.CENTER_VERTICAL;

			rootLayout.setLayoutParams(rootParams);
			progressBar.setLayoutParams(iconParams);
			messageText.setLayoutParams(textParams);
		}
	}

}
