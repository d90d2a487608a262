/*
 * Shows a weather panel made of a temperature label, a background image and an optional
 * MessageCenter child, and keeps them in step with the current theme, layout mode and text scale.
 * After inflation, onFinishInflate looks up the child views and shared managers, then applies the
 * title margin, text sizes and background in that order. After that, most public methods only
 * forward to the MessageCenter when it exists. The background comes from the theme manager when a
 * plugin theme is loaded; otherwise a bundled drawable is used, or none at all.
 */
package com.eldevan.glauncher.weather;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.ModeManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.theme.PluginTheme;
import com.eldevan.glauncher.theme.ThemeManager;
import com.eldevan.glauncher.tool.DateTextFormatter;
import com.eldevan.plugin.model.PluginInfo;

public class WeatherView extends FrameLayout implements View.OnClickListener,
		View.OnLongClickListener {

	private ThemeManager themeManager;
	private ModeManager launcherSettings;
	private CellManager cellManager;
	private Resources resources;
	private Context context;
	private PluginTheme themeConfig;
	private PluginInfo plugin;

	private LinearLayout contentLayout;
	private LinearLayout.LayoutParams contentParams = null;
	private LinearLayout.LayoutParams titleParams = null;

	private ImageView backgroundView;
	private FontManager uiMetrics;

	private FrameLayout iconContainer;
	private TextView temperatureText;
	private DateTextFormatter stringHelper;
	private MessageCenter messageCenter;
	/**
	 * Found by id in initViews; if neither this view nor a descendant carries that id it stays
	 * null, and refreshTheme then does nothing.
	 */
	private WeatherView weatherRoot;

	/**
	 * A clearBg of true always takes the default path, which removes the background. Any exception
	 * or out-of-memory error while loading the plugin drawable falls back to the bundled drawable
	 * instead of crashing the panel.
	 */
	private void applyBackground(Boolean clearBg) {
		try {
			if ((this.plugin != null) && (clearBg != true)) {
				this.resources = this.plugin.getContext().getResources();
				this.backgroundView.setBackgroundDrawable(this.themeManager
						.getWeatherBackground());
			} else {
				applyDefaultBackground(clearBg);
			}

		} catch (Exception ex) {
			applyDefaultBackground(clearBg);
		} catch (OutOfMemoryError e) {
			applyDefaultBackground(clearBg);
		}

	}

	/**
	 * Resource id 0 removes the background; otherwise the bundled no-header drawable is shown.
	 */
	private void applyDefaultBackground(Boolean clearBg) {
		this.backgroundView
				.setBackgroundResource((clearBg == true) ? 0
						: R.drawable.bg_no_header);
	}

	/**
	 * Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
	 * These params stay null until onFinishInflate has run this, so applyLayoutParams must not be
	 * called earlier.
	 */
	private void initLayoutParams() {
		this.contentParams = new LinearLayout.LayoutParams(-1, -2);
		this.contentParams.gravity = 17;
	}

	private void initViews() {
		this.context = getContext();
		this.launcherSettings = ModeManager.getInstance(this.context);
		this.cellManager = CellManager.getInstance(this.context);
		this.uiMetrics = FontManager.getInstance(this.context);
		this.stringHelper = new DateTextFormatter(this.context);
		this.themeManager = ThemeManager
				.getInstance(this.context.getApplicationContext());

		this.weatherRoot = (WeatherView) findViewById(R.id.weather_main_detail);
		this.iconContainer = (FrameLayout) findViewById(R.id.weather_main_icon_container);
		this.backgroundView = ((ImageView) findViewById(R.id.weather_main_detail_img_bg));

		this.contentLayout = (LinearLayout) findViewById(R.id.weather_main_detail_layout);
		this.temperatureText = ((TextView) findViewById(R.id.weather_main_detail_temperature));
		this.messageCenter = (MessageCenter) findViewById(R.id.message_center);

		// Sets up for mode 1 with the landscape sizing branch, and loads the background without
		// clearing it.
		applyTitleMargin(1);
		updateTextSize(1, true);
		refreshTheme((Boolean) false);
	}

	public void clearBadge() {
		if (this.messageCenter != null)
			this.messageCenter.clearBadgeIcon();
	}

	/**
	 * Edits the temperature label's existing params object in place, so the values take effect the
	 * next time the view is laid out. Only mode 3 gets the dimension-based top margin; every other
	 * mode resets it to 0.
	 */
	public void applyTitleMargin(int viewMode) {

		this.titleParams = ((LinearLayout.LayoutParams) this.temperatureText
				.getLayoutParams());
		this.titleParams.height = LayoutParams.WRAP_CONTENT;
		this.titleParams.weight = LayoutParams.WRAP_CONTENT;
		this.titleParams.topMargin = 0;

		if (viewMode == 3) {
			this.titleParams.topMargin = ((int) getResources().getDimension(
					R.dimen.weather_title_topmargin));
		}
	}

	public void updateMessageLayout(int height, int viewMode,
			boolean isPortrait) {

		if (this.messageCenter != null) {
			this.messageCenter.updateLayoutParams(height, viewMode, isPortrait);
		}
		
	}

	public WeatherView(Context context) {
		super(context);
	}

	public WeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onLongClick(View v) {

		return false;
	}

	/**
	 * The landscape flag picks between scaled and plain dimensions from the font manager. Mode 3
	 * then shrinks both sizes: a large size of 60 px becomes 37 px and a small size of 20 becomes
	 * 14.
	 */
	public void updateTextSize(int currentMode, boolean isOrientationLandscape) {

		float largeTextSize;
		int smallTextSize;

		if (isOrientationLandscape == true) {
			largeTextSize = this.uiMetrics.getScaledDimension(
					FontManager.FONT_DIM_27, 2);
			smallTextSize = this.uiMetrics.getScaledDimension(
					FontManager.FONT_DIM_14, 2);
		} else {
			largeTextSize = this.uiMetrics
					.getDimensionOf(FontManager.FONT_DIM_27);
			smallTextSize = this.uiMetrics
					.getDimensionOf(FontManager.FONT_DIM_14);
		}

		switch (currentMode) {
		case 3:
			largeTextSize -= 23.0F;
			smallTextSize -= 6;
			break;
		default:
			break;
		}

		if (messageCenter != null)
			messageCenter.setTextSize(smallTextSize);

		// Unit is pixels because the font manager values are already resolved dimensions.
		this.temperatureText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
				largeTextSize);
	}

	/**
	 * Reloads the theme and plugin from the theme manager before applying the background. Passing
	 * true clears the background instead of drawing a themed one.
	 */
	public void refreshTheme(boolean isThemeUpdate) {

		if (this.weatherRoot == null)
			return;

		this.themeConfig = this.themeManager.getTheme();
		this.plugin = this.themeManager.getPluginInfo();
		applyBackground(isThemeUpdate);
	}

	public void updateMessage() {

		if (messageCenter != null)
			messageCenter.updateDisplay();
	}

	public void setMessageBackground(int resId) {
		if (this.messageCenter != null)
			this.messageCenter.setIconBackground(resId);
	}

	public void setMessageHighlighted(boolean isHighlighted) {
		if (this.messageCenter != null)
			this.messageCenter.setHighlighted(isHighlighted);
	}

	public void applyLayoutParams() {
		this.contentLayout.setLayoutParams(this.contentParams);
	}

	/**
	 * A system theme uses the light colour and any other theme uses the dark one. The same flag is
	 * passed on so message text matches the temperature label.
	 */
	public void applyTextColor(boolean isSystemTheme) {

		if (isSystemTheme) {
			temperatureText.setTextColor(getResources().getColor(
					R.color.light));

		} else {
			temperatureText.setTextColor(getResources()
					.getColor(R.color.dark));

		}

		if (messageCenter != null) {
			messageCenter.applyTextTheme(isSystemTheme);
		}
	}

	public void refreshText() {

		if (this.messageCenter != null)
			this.messageCenter.showDefaultText();

		if (this.temperatureText != null) {
			// The temperature label shows whatever the formatter returns for key 0.
			this.temperatureText.setText(stringHelper
					.getDateText(0));
			String delimitedTns = stringHelper
					.getDateText(9);
			if (delimitedTns != null && !delimitedTns.equals("")) {

			}

		}
	}

	public void setMessageActive(boolean flag) {
		if (this.messageCenter != null)
			this.messageCenter.setActive(flag);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {

		}
	}

	/**
	 * initViews must run first because it fetches the managers and child views that the later
	 * setup uses.
	 */
	@Override
	protected void onFinishInflate() {
		initViews();
		initLayoutParams();
	}
}
