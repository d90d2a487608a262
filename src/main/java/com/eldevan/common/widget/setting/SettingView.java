/*
 * Builds a settings row from an inflated layout holding an icon, a title, a subtitle, a third text
 * view and a right-hand background image, and offers setters that update those child views.
 * Construction inflates the layout into this view, then caches the children and two layout-params
 * objects. updateLayout later resizes the row and the icon from the shared LayoutSizer row height.
 * The title and subtitle setters also make their target view visible.
 */
package com.eldevan.common.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.DimenIds;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.LayoutSizer;

public class SettingView extends RelativeLayout {

	private TextView subtitleView;
	private ImageView iconView, backgroundView;
	private TextView subTertiaryView, titleView;

	private LayoutInflater inflater;
	private RelativeLayout container;
	private RelativeLayout.LayoutParams iconParams, containerParams;

	private LayoutSizer screen;

	public SettingView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SettingView(final Context context) {
		super(context);
		init(context);

	}

	/**
	 * Must run after the layout is inflated. The cached params objects are the ones the container
	 * and icon hold, so updateLayout changes their sizes in place.
	 */
	public void bindViews() {
		iconView = (ImageView) findViewById(ViewIds.settingIcon);
		titleView = (TextView) findViewById(ViewIds.settingTitle);
		subtitleView = (TextView) findViewById(ViewIds.settingSubtitle);
		subTertiaryView = (TextView) findViewById(ViewIds.settingSubTertiary);
		backgroundView = (ImageView) findViewById(ViewIds.settingBackground);
		container = (RelativeLayout) findViewById(ViewIds.settingContainer);
		containerParams = (RelativeLayout.LayoutParams) container
				.getLayoutParams();
		iconParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
	}

	public void setIconResource(final int res) {

		// Guards only the icon, for when the inflated layout has no view with that id; the other
		// setters assume their views exist.
		if (iconView != null) {
			iconView.setImageResource(res);
			iconView.setVisibility(View.VISIBLE);
		}

	}

	public void setTitleBold(final boolean bold) {
		titleView.getPaint().setFakeBoldText(bold);
	}

	public void setTitleTextSize(final int size, final int unit) {

		titleView.setTextSize(unit, size);
	}

	public void init(final Context context) {

		inflater = LayoutInflater.from(context);

		// With this view as root, the inflated children are attached directly to this view and the
		// call returns this view itself. bindViews then replaces container with the child found by
		// its id.
		container = (RelativeLayout) inflater.inflate(LayoutIds.settingView, this);
		screen = LayoutSizer.getInstance(getContext());
		bindViews();

	}

	public void setTitle(final String title) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	/**
	 * medium chooses the row height from LayoutSizer, but the icon always uses the normal height.
	 * For a normal row height of 100 px, the icon becomes a 53 px square.
	 */
	public void updateLayout(final boolean medium) {
		containerParams.height = screen.getRowHeight(medium);
		containerParams.width = LayoutParams.FILL_PARENT;
		int normalHeight = screen.getRowHeight(false);
		iconParams.height = iconParams.width = 53 * normalHeight / 100;
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.leftMargin = (int) getResources().getDimension(DimenIds.settingIconLeftMargin);
		backgroundView.setLayoutParams(screen.getRightIconParams());

	}

	public void setTitleRes(final int res) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(res);
	}

	public void setSubtitle(final String title) {
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(title);
	}

	/**
	 * Only this view, the icon and the title change state; the subtitle, the third text view and
	 * the background keep their current enabled state.
	 */
	public void setAllEnabled(final boolean enabled) {
		setEnabled(enabled);
		iconView.setEnabled(enabled);
		titleView.setEnabled(enabled);
	}

	public void setSubtitleRes(final int res) {
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(res);
	}

	public void setSubtitleColor(final int color) {
		subtitleView.setTextColor(color);
	}

	/**
	 * The size is always read as raw pixels, unlike setTitleTextSize, which takes its unit from
	 * the caller.
	 */
	public void setSubtitleTextSize(final int size) {
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setIconBackground(final int res) {
		backgroundView.setBackgroundResource(res);
		backgroundView.setVisibility(View.VISIBLE);

	}

	public void setIconVisibility(final int visibility) {

		backgroundView.setVisibility(visibility);
	}
}
