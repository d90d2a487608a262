/*
 * Builds a full-width list dialog docked at the bottom of the screen, made of a title, a close
 * button, a list and a footer from the settings_listdialog layout. The constructor shows the
 * AlertDialog at once, installs the layout in its window, looks up the views, sizes the close
 * button from the top bar height and applies font sizes. Callers then set the title, the close and
 * item listeners, and the items. The list stays empty until setItems fills the SettingsListAdapter
 * and attaches it.
 */
package com.eldevan.glauncher.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.glauncher.R;

import java.util.ArrayList;

public class AppChooserDialog {

	private Context context;
	private AlertDialog dialog;
	private FontManager fontManager;

	private TextView titleView;
	private ImageButton closeButton;
	private ListView listView;
	private TextView footerView;
	private SettingsListAdapter adapter;
	private RelativeLayout.LayoutParams buttonParams;

	private Display display;

	/**
	 * The context given to the constructor must be an Activity, or this cast throws
	 * ClassCastException.
	 */
	public Window getOwnerWindow() {
		return ((Activity) this.context).getWindow();
	}

	// Stretches the dialog to the display width and docks it at the bottom.
	private void resizeWindow(Context paramContext, Window paramWindow) {
		Window window = dialog.getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		// getWidth is the full display width in pixels, so the dialog spans the screen whatever
		// the theme's default width is.
		params.width = this.display.getWidth();
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
	}

	private void applyTextSizes() {
		int titleSize = this.fontManager.getHeadingSize();
		int detailSize = this.fontManager.getNoteTextSize();
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the FontManager sizes are applied as raw
		// pixels.
		titleView.setTextSize(0, titleSize);
		footerView.setTextSize(0, detailSize);
	}

	public AppChooserDialog(Context context) {
		this.context = context;
		this.fontManager = FontManager.getInstance(context);
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window gets the custom layout, so the findViewById calls
		// below search that layout.
		this.dialog.show();
		Window window = this.dialog.getWindow();
		window.setContentView(R.layout.settings_listdialog);
		WindowManager windowManager = window.getWindowManager();
		this.display = windowManager.getDefaultDisplay();
		this.titleView = ((TextView) window
				.findViewById(R.id.settings_list_header));
		this.closeButton = ((ImageButton) window
				.findViewById(R.id.settings_listdialog_close));
		this.buttonParams = ((RelativeLayout.LayoutParams) this.closeButton
				.getLayoutParams());
		// Example: a top bar height of 100 px gives a square close button of 100 * 40 / 100 = 40
		// px. Multiplying before dividing keeps integer precision.
		int size = LayoutSizer.getInstance(context).getTopBarHeight() * 40 / 100;
		this.buttonParams.height = size;
		this.buttonParams.width = size;
		this.buttonParams.rightMargin = 5;
		this.closeButton.setPadding(5, 5, 5, 5);

		this.listView = ((ListView) window.findViewById(R.id.settings_listview));
		this.adapter = new SettingsListAdapter(this, context, fontManager.getNoteTextSize());

		this.footerView = ((TextView) window
				.findViewById(R.id.settings_list_footer));

		resizeWindow(context, getOwnerWindow());
		applyTextSizes();
	}

	public void setTitle(int title) {
		this.titleView.setText(title);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setCloseListener(View.OnClickListener paramOnClickListener) {
		this.closeButton.setOnClickListener(paramOnClickListener);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	public void setItems(ArrayList<SimItem> apps) {

		adapter.setItems(apps);
		// The adapter is attached after it is filled, so the list shows the new items. A second
		// call refills and reattaches the same adapter.
		listView.setAdapter(this.adapter);
	}
}
