/*
 * Shows a list in a PopupWindow that drops down under an anchor view and passes taps to a caller's
 * item click listener. The constructor sets the sizes from the screen width and from LayoutSizer
 * and FontManager values for a LayoutLevel chosen by the stored prefs mode. It then calls
 * initView, which inflates the list layout and builds the window, so the sizing fields must be set
 * before initView runs.
 */
package com.eldevan.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldevan.common.DrawableIds2;
import com.eldevan.common.LayoutIds;
import com.eldevan.common.PrefsConfig;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutLevel;
import com.eldevan.common.ui.LayoutSizer;

public class DropDownPopup {
	private Context context;
	private final LayoutLevel level;
	private PopupWindow popup;
	private LayoutSizer sizer;
	/**
	 * Created during field initialization with this instance, before the constructor body has
	 * stored items or computed any size.
	 */
	private BaseAdapter listAdapter = new ImageListAdapter(this);
	private ListView listView;
    String[] items;
    int[] itemValues;
    LayoutInflater inflater;
    int itemHeight, popupMaxHeight,itemSpacing;
	private int popupWidth;
	public DropDownPopup(Context context,String[] items, int[] itemValues) {
		this.context=context;
		this.items=items;
		this.itemValues=itemValues;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The popup is 64% of the screen width; e.g. a 1080 px wide screen gives (int) 691.2 = 691
		// px.
		popupWidth = (int) (metrics.widthPixels * 0.64);
		// Any mode other than MODE_NORMAL falls to LayoutLevel.Parent.
		level=PrefsConfig.getMode(context)==PrefsConfig.MODE_NORMAL?LayoutLevel.Children:LayoutLevel.Parent;
		sizer=LayoutSizer.getInstance(this.context);
		itemHeight=(int)(sizer.getIconPaddingFor(level)*0.8);
		popupMaxHeight=(int)(sizer.getTextWidthFor(level)*0.8);
		itemSpacing=FontManager.getInstance(this.context).getDimensionForLevel(level);
		initView();
	}

	private void initView() {
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(LayoutIds.popup_list, null);
		listView = (ListView)v.findViewById(ViewIds.popup_list_view);
		listView.setAdapter(listAdapter);
		// The height grows with the item count: itemHeight plus 1 px per row, plus 10 px overall.
		// E.g. 4 items at itemHeight 40 give 4*41+10 = 174 px, and an empty items array still
		// gives a 10 px window.
		popup = new PopupWindow(v, popupWidth, (items.length*(itemHeight+1))+10);
		popup.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableIds2.popup_background));
		// With a background drawable set, outside touches dismiss the popup, and focusable lets it
		// take key events such as back.
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
	}
	public void dismiss(){
		this.popup.dismiss();
	}
	/**
	 * Shows the popup below the view it should attach to.
	 */
	public void showBelow(View anchorView) {
		// The x offset is 0, so the popup starts at the anchor's left edge. The -5 lifts it 5 px
		// to overlap the anchor.
		popup.showAsDropDown(anchorView, 0, -5);
	}
	/**
	 * Forwards to the ListView, so the listener's position argument indexes the list adapter's
	 * rows.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
