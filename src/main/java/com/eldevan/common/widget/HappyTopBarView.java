/*
 * Builds a top bar with an avatar or menu area, a title, a subtitle, back and search buttons and
 * an action button. The two-argument constructor inflates the layout and works out every size from
 * the screen width and from a layout level picked by the preferences mode, and then initViews
 * applies those sizes, attaches the click handlers, sets the avatar state and sets the bar color.
 * Clicks are forwarded to listener fields filled in by the setters, and a click does nothing while
 * its listener is null. The public setters then switch which of the back, search and action views
 * are shown.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ColorRes;
import com.eldevan.common.DrawableIds;
import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.StringIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.account.AccountController;
import com.eldevan.common.account.AccountInfo;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;

/**
 * Its child views exist only after the two-argument constructor has inflated the layout, and every
 * setter below works on those views.
 */
public class HappyTopBarView extends LinearLayout {

	private LinearLayout accountLayout;
	AccountInfo accountInfo;
	private ImageView avatarImage;
	HappyTopBarMenuListener menuListener;
	HappyTopBarBackListener searchListener;
	HappyTopBarBackListener backListener;
	DropDownPopup iconListDialog;
	MoreActionListener moreListener;
	CustomActionListener customListener;
	private TextView subtitleView;
	private TextView titleText;
	private Button actionButton;
	/**
	 * A single instance is reused, and loadAccount attaches it to both the avatar area and the
	 * account area.
	 */
	private View.OnClickListener profileClickListener = new ProfileClickListener();
	private LinearLayout barLayout;
	private RelativeLayout avatarLayout;
	private RelativeLayout searchLayout;
	private RelativeLayout backLayout;
	private ImageView backIcon;
	private ImageView searchIcon;
	private RelativeLayout.LayoutParams avatarImageParams;
	private LayoutParams avatarParams;
	HappyTopBarTitleListener titleListener;
	View rootView;
	private FontManager fontManager;
	private int buttonTextSize;
	private int menuWidth;
	private int titleTextSize;
	private int topBarHeight;
	private int paddingSize;
	private int iconSize;
	private LayoutParams barParams;
	private RelativeLayout.LayoutParams backIconParams;
	private RelativeLayout.LayoutParams searchIconParams;
	Context context;
	private AccountController accountController;
	private LayoutSizer sizer;
	private LayoutLevel layoutLevel;


	/**
	 * This constructor inflates nothing and calls no initViews, so every child view field stays
	 * null; only the two-argument constructor builds the bar.
	 */
	public HappyTopBarView(Context context) {
		super(context);

		if (this.isInEditMode() == true) {
			return;
		}
	}

	/**
	 * Top bar with an avatar menu, search icon, back icon and action button.
	 */
	public HappyTopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;


		// In the layout editor it returns before inflating, so the child views, sizes and
		// singletons all stay unset.
		if (this.isInEditMode() == true) {
			return;
		}

		LayoutInflater layoutInflater =  
				(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// When a root view is passed, inflate attaches the views to it and returns that root, so
		// rootView holds this view itself.
		rootView = layoutInflater.inflate(LayoutIds.q, this);
		sizer = LayoutSizer.getInstance(this.context); 
		accountController = AccountController.getInstance(this.context);
		fontManager = FontManager.getInstance(getContext());
		// The menu area is one seventh of the screen width, truncated: a width of 1080 px gives
		// 154.
		menuWidth = (int) (this.context.getResources().getDisplayMetrics().widthPixels/7.0);

		//Get the layout level from the mode
		layoutLevel = (PrefsConfig.getMode(getContext()) == PrefsConfig.MODE_NORMAL) ? LayoutLevel.Children : LayoutLevel.Parent;

		// Every height below scales from this value: a bar height of 100 gives an iconSize of 45.
		topBarHeight = (int) sizer.getTopMarginFor(layoutLevel);
		iconSize = (int) (topBarHeight * .45);
		
		//Set text sizes
		titleTextSize = fontManager.getDimensionForLevel(layoutLevel);
		buttonTextSize = fontManager.getSecondaryDimension(layoutLevel);
		// The icon size for this level is reused as the horizontal padding of the action button.
		paddingSize = sizer.getIconSizeFor(layoutLevel);
		
		// initViews reads topBarHeight, menuWidth, iconSize, paddingSize and the text sizes, so it
		// has to run after all of them are set.
		initViews();
	}

	/**
	 * Loads all the views and sets initial state.
	 */
	private void initViews() {
		barLayout = (LinearLayout)findViewById(ViewIds.aA);

		accountLayout = (LinearLayout)findViewById(ViewIds.bN);

		avatarLayout = (RelativeLayout)findViewById(ViewIds.az);
		avatarImage = (ImageView)findViewById(ViewIds.ar);
		subtitleView = (TextView)findViewById(ViewIds.bO);
		titleText = (TextView)findViewById(ViewIds.as);
		actionButton = (Button)findViewById(ViewIds.aX);

		backLayout = (RelativeLayout)findViewById(ViewIds.aY);
		backIcon = (ImageView)findViewById(ViewIds.an);
		searchLayout = (RelativeLayout)findViewById(ViewIds.aW);
		searchIcon = (ImageView)findViewById(ViewIds.am);

		// This replaces any height from the layout file with the computed bar height.
		barParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topBarHeight);
		barLayout.setLayoutParams(barParams);
	
		//Set the avatar layout width
		avatarParams = (LinearLayout.LayoutParams)avatarLayout.getLayoutParams();
		// The params object is changed in place, and the new width applies on the next layout
		// pass.
		avatarParams.width = menuWidth;

		//Subtitle and title
		ViewGroup.LayoutParams subTitleParams = subtitleView.getLayoutParams();
		// The subtitle takes half the bar height: 100 gives 50.
		subTitleParams.height =  (int)(topBarHeight * .5);
		
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		ViewGroup.LayoutParams actionParams = actionButton.getLayoutParams();
		// The action button takes 70% of the bar height: 100 gives 70.
		actionParams.height = (int)(topBarHeight * .7);
			
		actionButton.setPadding(paddingSize, 0, paddingSize, 0);
		actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

		backIconParams = (RelativeLayout.LayoutParams)backIcon.getLayoutParams();
		// The back and search icons are both kept square at iconSize.
		backIconParams.width = iconSize;
		backIconParams.height = iconSize;

		searchIconParams = (RelativeLayout.LayoutParams)searchIcon.getLayoutParams();
		searchIconParams.width = iconSize;
		searchIconParams.height = iconSize;

		//Back button click listener
		backLayout.setOnClickListener(new BackClickListener());

		//Search button click listener
		searchLayout.setOnClickListener(new SearchClickListener());

		//Action button click listener
		actionButton.setOnClickListener(new ActionClickListener());

		//Set the initial state
		updateAvatar(false);

		//Set the default bar color
		setBarColor(ColorRes.c);

	}

	/**
	 * Forwards a click on the back area to backListener, if one is set.
	 */
	class BackClickListener implements android.view.View.OnClickListener {
		public void onClick(View v) {
			if (backListener != null) {
				backListener.onHappyTopBarBack();
			}
		}
	}

	/**
	 * Forwards a search click through the same onHappyTopBarBack method the back button uses, but
	 * calls it on searchListener.
	 */
	class SearchClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (searchListener != null) {
				searchListener.onHappyTopBarBack();
			}

		}

	}

	/**
	 * Attached to the avatar area only in the not-signed-in branch of updateAvatar.
	 */
	class AvatarClickListener implements android.view.View.OnClickListener {
		/**
		 * Set up the side menu
		 */
		@Override
		public void onClick(View v) {
			showMenu();
		}
	}

	/**
	 * The action button reports its click to titleListener, not to backListener.
	 */
	class ActionClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (titleListener != null) {
				titleListener.actionClicked();
			}
		}
	}

	/**
	 * Opens the activity whose class name comes from a string resource, resolved inside this app's
	 * package.
	 */
	class ProfileClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			startActivityByName(context.getString(StringIds.be));
		}
	}

	/**
	 * Create the side menu dialog and attach its item click listener
	 */
	final void showMenu() {
		// These two icon ids are handed to DropDownPopup together with the entries of the string
		// array resource.
		int[] iconIds = new int[]{DrawableIds2.F, DrawableIds2.z};
		// Each call builds a fresh popup and replaces whatever iconListDialog held before.
		iconListDialog = new DropDownPopup(context, context.getResources().getStringArray(DrawableIds.a), iconIds);
		iconListDialog.setOnItemClickListener(new MenuItemClickListener());
	}

	/**
	 * Goes to an activity by class name, ignoring any failure.
	 */
	void startActivityByName(String activityClass) {
		// The intent targets a class in this app's own package, and the catch swallows any
		// exception, including an unknown class name, so a failed start has no visible effect.
		try {
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), activityClass);
			context.startActivity(intent);
		} catch (Exception e) {	

		}
	}

	/**
	 * Load the account information, otherwise show the default avatar icon and sign in text
	 */
	private void loadAccount() {
		// A null result is treated as no account: it shows the default avatar and sets the title
		// to a fixed string resource. A non-null result hides the avatar, and the title stays
		// visible in both cases.
		accountInfo = accountController.getAccountModel(context, false);

		if (accountInfo != null) {
			avatarLayout.setVisibility(View.GONE);
			avatarImage.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
		}
		else {
			avatarLayout.setVisibility(View.VISIBLE);
			avatarImage.setVisibility(View.VISIBLE);
			avatarImage.setImageResource(DrawableIds2.a);

			titleText.setVisibility(View.VISIBLE);
			titleText.setText(StringIds.t);
		}

		//Set the click listeners
		avatarLayout.setOnClickListener(profileClickListener);
		// Because this runs after updateAvatar's other branch would have set AvatarClickListener,
		// taps on the avatar area lead to the profile screen here, not to the menu.
		accountLayout.setOnClickListener(profileClickListener);
	}

	/**
	 * Update the signed in state of the avatar menu item
	 */
	private void updateAvatar(boolean enabled) {
		// The params are fetched from the view each time, so the width and height changes below
		// act on the live layout.
		avatarImageParams = (RelativeLayout.LayoutParams)avatarImage.getLayoutParams();

		if (enabled == true) {
			subtitleView.setVisibility(View.GONE);
			loadAccount();

			// The signed-in avatar is 63/86 of the bar height, using integer division: 100 gives
			// 6300/86 = 73.
			int size = ((topBarHeight * 63)/86);

			avatarImageParams.width = size;
			avatarImageParams.height = size;
			avatarLayout.setBackgroundResource(DrawableIds2.E);
		}
		else {
			subtitleView.setVisibility(View.VISIBLE);

			// This branch is the initial state, because initViews calls updateAvatar(false).
			avatarImageParams.width = iconSize;
			avatarImageParams.height = iconSize;
			avatarImage.setImageResource(DrawableIds2.h);

			avatarLayout.setBackgroundResource(DrawableIds2.e);
			avatarLayout.setOnClickListener(new AvatarClickListener());
		}
	}

	class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	}

	/**
	 * colorId is a color resource id resolved through Resources. The subtitle background is always
	 * the same parsed color, whatever the argument is.
	 */
	public void setBarColor(int colorId) {
		Resources res = getContext().getResources();

		subtitleView.setBackgroundColor(Color.parseColor("#484d54"));
		barLayout.setBackgroundColor(res.getColor(colorId));

	}


	public void setBackListener(HappyTopBarBackListener backListener) {
		this.backListener = backListener;
	}


	public void setTitleListener(HappyTopBarTitleListener titleListener) {
		this.titleListener = titleListener;
	}

	/**
	 * The parameter shadows the field, so this.titleText is needed to reach the TextView.
	 */
	public void setTitle(String titleText) {
		this.titleText.setText(titleText);
	}

	/**
	 * In action mode only the action button is shown and the back and search areas are gone.
	 * Outside action mode it is the other way round.
	 */
	public void setActionMode(boolean isActionMode) {
		actionButton.setVisibility((isActionMode == true) ? View.VISIBLE : View.GONE);
		backLayout.setVisibility((isActionMode == true) ? View.GONE : View.VISIBLE);
		searchLayout.setVisibility((isActionMode == false) ? View.VISIBLE : View.GONE);
	}

	public void setTitle(int titleId) {
		this.titleText.setText(titleId);
	}

	/**
	 * This toggles the back area's visibility.
	 */
	public void setProfileVisible(boolean isVisible) {
		backLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setActionText(int actionText) {
		actionButton.setText(actionText);
	}

	/**
	 * It uses GONE, not INVISIBLE, so a hidden search area frees its space in the bar.
	 */
	public void setSearchVisible(boolean isSearchVisible) {
		searchLayout.setVisibility(isSearchVisible ? View.VISIBLE : View.GONE);
	}
}
