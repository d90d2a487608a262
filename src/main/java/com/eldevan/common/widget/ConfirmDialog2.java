/*
 * Builds a custom list dialog on an AlertDialog window, sized from the screen width and the shared
 * layout and font scales. The constructor shows the dialog, installs the layout and calls
 * initViews, which binds the views and attaches the footer's dismiss handler. Callers then reveal
 * the header, message, item list or footer through the show methods. Items come from a string
 * array. ListDialogAdapter renders them from the package-visible fields, and
 * ListItemSelectListener writes the tapped row back into selectedIndex and reports it.
 */
package com.eldevan.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.StringIds2;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;

public class ConfirmDialog2 {

	private AlertDialog dialog;

	private LinearLayout container;
	private RelativeLayout header;
	private TextView titleView;
	private ListView listView;
	private TextView messageView;
	private RelativeLayout footer;
	private TextView footerText;
	private View divider;

	Context context;

	boolean hasItems = false;
	String[] items;
	int selectedIndex;
	/* package */GenderSelectListener itemSelectionListener;
	/* package */ConfirmListener dismissListener;

	private Window window;
	private int screenWidth;
	int itemHeight;
	int textSize;
	private LayoutLevel layoutMode;

	public ConfirmDialog2(Context context) {
		this.context = context;
		dialog = new AlertDialog.Builder(this.context).create();
		// Shown before the content is set, because AlertDialog installs its own layout when it is
		// first created, and that layout would replace an earlier setContentView.
		dialog.show();
		window = dialog.getWindow();
		window.setContentView(LayoutIds.listDialog);
		window.setWindowAnimations(StringIds2.summaryResId);
		dialog.setCanceledOnTouchOutside(true);

		// Normal mode sizes text with the Children level, and every other mode uses Parent.
		if (PrefsConfig.getMode(context) == PrefsConfig.MODE_NORMAL)
			layoutMode = LayoutLevel.Children;
		else {
			layoutMode = LayoutLevel.Parent;
		}

		DisplayMetrics metrics = this.context.getResources()
				.getDisplayMetrics();
		this.screenWidth = metrics.widthPixels;
		// Row height always uses the Children padding, whatever the mode.
		itemHeight = (int) LayoutSizer.getInstance(this.context)
				.getIconPaddingFor(LayoutLevel.Children);
		// Text size in pixels, five above the font scale; the title adds five more.
		textSize = FontManager.getInstance(this.context).getQuaternaryDimension(
				layoutMode) + 5;

		initViews();

	}

	private void initViews() {
		container = (LinearLayout) window.findViewById(ViewIds.listDialogContainer);
		header = (RelativeLayout) window.findViewById(ViewIds.listDialogHeader);
		titleView = (TextView) window.findViewById(ViewIds.listDialogTitle);
		listView = (ListView) window.findViewById(ViewIds.listDialogList);
		messageView = (TextView) window.findViewById(ViewIds.listDialogMessage);
		messageView.setMinHeight(itemHeight);

		footer = (RelativeLayout) window.findViewById(ViewIds.listDialogFooter);
		footerText = (TextView) window.findViewById(ViewIds.listDialogFooterText);
		divider = (View) window.findViewById(ViewIds.listDialogDivider);

		// The dialog spans 80 percent of the screen, so a screen 1080 px wide gives 864 px.
		container.getLayoutParams().width = (int) (screenWidth * 0.8);

		header.getLayoutParams().height = itemHeight + 5;
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 5);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		footer.getLayoutParams().height = itemHeight;
		footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		footer.setOnClickListener(new ListDialogDismissClickListener(this));
	}

	public void show() {
		dialog.show();
	}

	public void showTitle(int stringId) {
		header.setVisibility(View.VISIBLE);
		titleView.setText(stringId);
	}

	public void showItems(int stringArrayId, int selectedIndex) {
		items = context.getResources().getStringArray(stringArrayId);
		this.selectedIndex = selectedIndex;
		hasItems = true;
		listView.setVisibility(View.VISIBLE);
		// Passing true also attaches ListItemSelectListener, which replaces any item click
		// listener set earlier.
		setAdapter(new ListDialogAdapter(this), true);
	}

	/**
	 * Replaces the list's click handler, so calling this after showItems stops selection tracking.
	 */
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setAdapter(BaseAdapter adapter, boolean isNumbers) {
		listView.setAdapter(adapter);
		if (isNumbers) {
			setOnItemClickListener(new ListItemSelectListener(this, adapter));
		}
	}

	/**
	 * Receives the tapped index; without this listener the check mark is not redrawn after a tap.
	 */
	public void setOnItemSelectedListener(GenderSelectListener listener) {
		itemSelectionListener = listener;
	}

	/**
	 * Called after a footer tap has already dismissed the dialog.
	 */
	public void setOnDismissListener(ConfirmListener listener) {
		dismissListener = listener;
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void showFooter(int stringId) {
		footer.setVisibility(View.VISIBLE);
		footerText.setText(stringId);
	}

	public void showMessage(int stringId) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(stringId);
	}
}
