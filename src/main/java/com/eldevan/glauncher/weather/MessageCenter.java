package com.eldevan.glauncher.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.glauncher.R;
import com.eldevan.glauncher.settings.SettingsPrefs;
import com.eldevan.glauncher.tool.DateTextFormatter;

/**
 * Compound view that shows either an unread count in red or date text from DateTextFormatter; its
 * child views are looked up in onFinishInflate, so every method that touches them needs inflation
 * to have finished first.
 */
public class MessageCenter extends LinearLayout implements View.OnClickListener {

	private TextView primaryText;
	private	TextView secondaryText;
	private RelativeLayout container;
	private LinearLayout badgeLayout;
	private ImageView bgImage;
	private ImageView badgeIcon;
	private int unreadCount;
	private DateTextFormatter stringHelper;
	private boolean pendingFlag = false;
	Context context;
	private Resources resources;
	/**
	 * Static, so every instance shares the last value passed to setHighlighted.
	 */
	private static boolean sHighlighted = false;
	LinearLayout.LayoutParams layoutParams = null;
	private SettingsPrefs settings;

	/**
	 * Sets the background image size for the given view mode and returns the bottom margin for it.
	 * Modes 0 to 4 each read their own margin dimension; any other mode gives a margin of 0. Mode
	 * 3 also shrinks the image by 10 px per side, so an icon dimension of 60 px becomes 50 by 50.
	 */
	private int computeBottomMargin(int viewMode) {
		int iconSize = (int) resources.getDimension(R.dimen.messagecenter_normal_icon_size);

		// Height is read from the same icon size dimension as the width, so the image stays square
		// except in mode 3.
		int iconBorder = (int) resources.getDimension(R.dimen.messagecenter_normal_icon_size);

		int marginBottom = 0;
		int iconWidth = iconSize;
		int iconHeight = iconBorder;
		switch (viewMode) {
		case 0:
			marginBottom = (int) resources.getDimension(R.dimen.messagecenter_bottom_scrollcover_margin);
			break;
		case 1:
			marginBottom = (int) resources.getDimension(R.dimen.messagecenter_bottom_book_margin);
			break;
		case 2:
			marginBottom = (int) resources.getDimension(R.dimen.messagecenter_bottom_flip_margin);
			break;
		case 3:
			marginBottom = (int) resources.getDimension(R.dimen.messagecenter_bottom_custom_margin);
			iconHeight -= 10;
			iconWidth -= 10;
			break;
		case 4:
			marginBottom = (int) resources.getDimension(R.dimen.messagecenter_bottom_custom_margin);
			break;
		default:
			break;
		}

		this.bgImage.getLayoutParams().height = iconHeight;
		this.bgImage.getLayoutParams().width = iconWidth;
		return marginBottom;
	}

	// the count is reset here, so no unread messages are ever reported
	private boolean hasUnreadCount() {
		// Setting the count to 0 makes this return false on every call, so updateDisplay always
		// takes the default-text branch.
		unreadCount = 0;

		return unreadCount > 0;
	}

	private void initViews() {
		this.context = getContext();
		settings = SettingsPrefs.getInstance(this.context);
		stringHelper = new DateTextFormatter(context);
		primaryText = (TextView) findViewById(R.id.text_primary);
		secondaryText = (TextView) findViewById(R.id.text_secondary);
		container = (RelativeLayout) findViewById(R.id.message_automatic);

		badgeLayout = (LinearLayout) findViewById(R.id.badge_automatic);
		badgeIcon = (ImageView) findViewById(R.id.badge_icon);
		bgImage = (ImageView) findViewById(R.id.background_image);

	}

	public MessageCenter(Context context) {
		super(context);
	}

	public MessageCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void clearBadgeIcon() {
		if (this.badgeIcon != null)
			this.badgeIcon.setBackgroundResource(0);
	}

	/**
	 * Needs onFinishInflate to have run, because resources and both text views are assigned there.
	 */
	public void applyTextTheme(boolean isSystemTheme) {
		if (isSystemTheme) {
			secondaryText.setTextColor(resources.getColor(R.color.light));
			primaryText.setTextColor(resources.getColor(R.color.light));
		} else {
			secondaryText.setTextColor(resources.getColor(R.color.dark));
			primaryText.setTextColor(resources.getColor(R.color.dark));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.message_automatic:
		case R.id.badge_automatic:
		case R.id.background_image:
			// A click only resets the display when there is a count. With a count of 0 the text is
			// left as it is.
			if (this.unreadCount > 0) {
				this.unreadCount = 0;
				this.showDefaultText();
			}
			break;

		}
	}
	
	@Override
	protected void onFinishInflate() {
		// resources has to be set before initViews, since the other methods read it through this
		// field.
		resources = getResources();
		initViews();
	}

	public void setIconBackground(int resId) {
		bgImage.setBackgroundResource(resId);
	}

	public void setHighlighted(boolean isHighlighted) {
		sHighlighted = isHighlighted;

		// Raw resource ids, picked by the shared static highlight flag.
		container.setBackgroundResource((sHighlighted) ? 2130838093
				: 2130838094);

	}

	public void setTextSize(int textSize) {
		primaryText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
				textSize);
		secondaryText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
				textSize);
	}

	public void showDefaultText() {

		// A positive count takes priority, so the date text never overwrites a displayed count.
		if (this.unreadCount > 0)
			return;

		if (primaryText == null || secondaryText == null) {
			return;
		}

		String delimitedTns = stringHelper
				.getDateText(9);

		if (delimitedTns != null && !delimitedTns.equals("")) {

		}
		secondaryText
				.setText(stringHelper
						.getDateText(3));
		primaryText
				.setText(stringHelper
						.getDateText(1));
		// Resets the color that showUnreadCount turns red.
		primaryText.setTextColor(Color.WHITE);

	}

	public void setActive(boolean flag) {
		pendingFlag = flag;
	}

	public void showUnreadCount() {
		if (primaryText != null) {
			primaryText.setText(String.valueOf(unreadCount));
			primaryText.setTextColor(Color.RED);

		}
	}
	
	public void updateDisplay() {
		if (hasUnreadCount()) {
			showUnreadCount();
		} else {
			showDefaultText();
		}
	}

	/**
	 * In portrait, height is scaled from a 960 px reference to the real display height; for
	 * example, 200 on a 1280 px display gives 266. In landscape the height wraps its content and
	 * the bottom margin comes from computeBottomMargin, which also resizes the background image.
	 */
	public void updateLayoutParams(int height, int viewMode, boolean isOrientationPortrait) {
		if (isOrientationPortrait) {
			WindowManager wm = (WindowManager) this.context.getSystemService("window");

			Display display = wm.getDefaultDisplay();
			int defaultHeight = 960;

			int messageHeight = display.getHeight() * height / defaultHeight;

			// -1 fills the parent width.
			layoutParams = new LinearLayout.LayoutParams(-1, messageHeight);
		} else {
			int bottomMargin = computeBottomMargin(viewMode);
			layoutParams = new LinearLayout.LayoutParams(-1, -2);
			layoutParams.bottomMargin = bottomMargin;
		}

		container.setLayoutParams(layoutParams);
	}
}
