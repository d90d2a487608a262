/*
 * Builds a settings row with a title, a subtitle and a WiperSwitch, and passes row-level calls
 * through to the switch. Construction inflates the row layout, adds it as a child, finds the
 * children and loads the switch bitmaps. updateLayout then sizes the row and the switch from
 * LayoutSizer. setRowEnabled can route clicks on the row to the switch through
 * CheckboxRowClickListener.
 */
package com.eldevan.common.widget.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.LayoutSizer;

public class SettingViewCheckbox extends RelativeLayout {

	/**
	 * Package-private so CheckboxRowClickListener can reach the switch directly.
	 */
	WiperSwitch wiperSwitch;

	private TextView subtitleView;
	private TextView titleView;

	private LayoutInflater inflater;
	private RelativeLayout container;
	private RelativeLayout.LayoutParams containerParams, switchParams;

	private LayoutSizer screen;

	public SettingViewCheckbox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public SettingViewCheckbox(final Context context) {
		super(context);
		init(context);

	}

	public void bindViews() {
		subtitleView = (TextView) findViewById(ViewIds.checkboxSubtitle);
		titleView = (TextView) findViewById(ViewIds.checkboxTitle);
		wiperSwitch = (WiperSwitch) findViewById(ViewIds.checkboxSwitch);
		container = (RelativeLayout) findViewById(ViewIds.checkboxContainer);
		containerParams = (RelativeLayout.LayoutParams) container
				.getLayoutParams();
		switchParams = (RelativeLayout.LayoutParams) wiperSwitch
				.getLayoutParams();

		// The argument order matches loadBitmaps: mask, off, on, normal thumb, pressed thumb. The
		// switch needs these bitmaps before it is measured or drawn, because its size and thumb
		// end positions come from them.
		wiperSwitch.loadBitmaps(DrawableIds2.switchMask,DrawableIds2.switchOff,DrawableIds2.switchOn,DrawableIds2.switchThumbNormal,DrawableIds2.switchThumbPressed);

	}

	public void setTitleRes(final int res) {
		titleView.setText(res);
	}

	public void setTitleBold(final boolean bold) {
		titleView.getPaint().setFakeBoldText(bold);
	}

	public void setTitleTextSize(final int size, final int unit) {

		titleView.setTextSize(unit, size);
	}

	public void init(final Context context) {
		inflater = LayoutInflater.from(context);

		// Inflating with no parent leaves the container without layout params until addView below
		// gives it default ones.
		container = (RelativeLayout) inflater.inflate(LayoutIds.settingViewCheckbox, null);
		screen = LayoutSizer.getInstance(getContext());
		// addView has to come before bindViews, because bindViews reads the container's layout
		// params, which only exist once it has been added.
		addView(container);
		bindViews();

	}

	public void setOnRowClickListener(final OnClickListener listener) {

		// A later setRowEnabled(true) replaces this listener with one that toggles the switch.
		container.setOnClickListener(listener);
	}

	public void setOnSwitchCheckedListener(
			final CompoundButton.OnCheckedChangeListener listener) {
		wiperSwitch.setOnCheckedChangeListener(listener);
	}

	public void setSubtitle(final String title) {
		subtitleView.setText(title);
		subtitleView.setVisibility(View.VISIBLE);

	}

	/**
	 * Both switch dimensions follow the normal row height whatever medium is. A normal height of
	 * 100 px gives a switch 35 px high and 70 px wide.
	 */
	public void updateLayout(final boolean medium) {
		containerParams.height = screen.getRowHeight(medium);
		containerParams.width = LayoutParams.FILL_PARENT;
		int normalHeight = screen.getRowHeight(false);
		switchParams.height = 35 * normalHeight / 100;
		switchParams.width = 2 * switchParams.height;

	}

	public void setTitleColor(final int color) {
		titleView.setTextColor(color);
	}

	public void setSubtitleTextSize(final int size, final int unit) {
		subtitleView.setTextSize(unit, size);
	}

	public void setSwitchChecked(final boolean checked) {

		wiperSwitch.setChecked(checked);
	}

	public boolean isSwitchChecked() {

		return wiperSwitch.isChecked();
	}

	public void setSwitchEnabled(final boolean enabled) {

		wiperSwitch.setEnabled(enabled);
	}

	/**
	 * setInteractive enables or disables the switch, and WiperSwitch ignores touches while it is
	 * disabled. Disabling leaves any earlier row listener attached, but a disabled container does
	 * not deliver clicks to it.
	 */
	public void setRowEnabled(final boolean enabled) {

		titleView.setEnabled(enabled);
		wiperSwitch.setInteractive(enabled);
		container.setEnabled(enabled);

		if (container.isEnabled()) {
			// A new listener is installed on every enabling call, replacing whatever
			// setOnRowClickListener set.
			container.setOnClickListener(new CheckboxRowClickListener(this));
		}

	}

	@Override
	public boolean performClick() {
		// toggle the switch
		wiperSwitch.setChecked(!wiperSwitch.isChecked());
		// Toggling through setChecked moves the thumb without animation, and the checked-change
		// listener fires only if the state flips.
		return true;
	}

}
