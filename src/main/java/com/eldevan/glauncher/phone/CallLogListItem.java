/*
 * Renders one call-log row: a type or selection icon, a name (or the number when there is no name)
 * and a formatted date. onFinishInflate caches the child views and their layout params, and
 * bindCallLog then fills them and installs fresh click, long-click and touch listeners that
 * receive this item. Row height comes from LayoutSizer and drives the bottom bar height and the
 * icon size. In select mode the icon reflects whether PhoneMain.selectedItems holds the record's
 * id.
 */
package com.eldevan.glauncher.phone;

import android.content.Context;
import android.provider.CallLog;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.R;

public class CallLogListItem extends LinearLayout {

	private FontManager fontSizeConfig;
	private LinearLayout bottomBar;
	
	/**
	 * Refreshed on every bind; updateBottomSize and updateIconSize read it afterwards.
	 */
	private int itemHeight;
	/** 数字字体大小 */
	private int numberTextSize;
	/** 联系人名称字体大小 */
	private int nameTextSize;
	/** 底部条的布局参数 */
	private AbsListView.LayoutParams bottomParams = null;
	/** 图标的布局参数 */
	private LinearLayout.LayoutParams iconParams = null;
	
	/**
	 * Kept so that a second delete request while one dialog is showing is ignored.
	 */
	ConfirmDialog dialog;
	
	private TextView numberText;
	private TextView nameText;
	/**
	 * The record currently bound; package-visible so the listener classes can read it.
	 */
	CallInfo callLog;
	
	boolean selectMode;
	Context context;
	ActionCallback listener;
	LinearLayout contentLayout;
	
	private ImageView typeIcon;
	LinearLayout callLayout;
	
	public CallLogListItem(Context context) {
		super(context);
		this.context = context;
	}
	
	public CallLogListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Builds a new dialog only when none is showing; the confirm listener is given the id of the
	 * record to delete.
	 */
	void showDeleteDialog(final long id) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new ConfirmDialog(getContext());
			dialog.setTitleResource(R.string.dialog_tips);
			dialog.setMessageResource(2131362541);
			dialog.setButtonResource(R.string.ok);
			dialog.setButtonBackground(R.drawable.selector_short_button);
			dialog.setConfirmCallback(new DeleteDialogListener(this, id));

			dialog.setDismissCallback(new ItemDismissListener(this));
			dialog.showDialog();
		}
	}
	
	/**
	 * Needs bottomParams from onFinishInflate; the bottom bar takes the full width and exactly one
	 * row height.
	 */
	private void updateBottomSize() {

		bottomParams.height = itemHeight;
		bottomParams.width = LayoutParams.MATCH_PARENT;
	}

	private void updateTextSizes() {
		nameTextSize = fontSizeConfig.getLargeBodySize();
		numberTextSize = fontSizeConfig.getHintTextSize();
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
		numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
	}
	
	public final void bindCallLog(Context context, CallInfo callLog) {
		this.callLog = callLog;
		// In select mode only the icon changes, so the name keeps the color set by the last bind
		// of this recycled view.
		if (selectMode) {
			if (PhoneMain.selectedItems.containsKey(this.callLog.id)) {
				typeIcon.setImageResource(R.drawable.selected_icon);

			} else {
				typeIcon.setImageResource(R.drawable.unselected_icon);
			}
		} else {
			if (this.callLog.type == CallLog.Calls.INCOMING_TYPE){
				typeIcon.setImageResource(R.drawable.calllist_incoming_icon);
				nameText.setTextColor(this.context.getResources().getColor(
						R.color.color_tab_label_normal));
			}else if (this.callLog.type == CallLog.Calls.OUTGOING_TYPE){
				typeIcon.setImageResource(R.drawable.calllist_outgoing_icon);
				nameText.setTextColor(this.context.getResources().getColor(
						R.color.color_tab_label_normal));
			}else if (this.callLog.type == CallLog.Calls.MISSED_TYPE){
				typeIcon.setImageResource(R.drawable.calllist_incoming_icon);
				nameText.setTextColor(this.context.getResources().getColor(
						R.color.color_missedcall));
			}else{
				typeIcon.setImageResource(R.drawable.calllist_outgoing_icon);
				nameText.setTextColor(this.context.getResources().getColor(
						R.color.color_tab_label_normal));
			}
		}
		// A null or empty name falls back to the phone number.
		if(this.callLog.name == null || this.callLog.name.length() == 0){
			nameText.setText(this.callLog.number);
		}else{
			nameText.setText(this.callLog.name);
		}
		
		// The date is turned into a string before formatting, e.g. a long 1000 becomes "1000".
		numberText.setText(CallLogUtils.formatCallDate(this.callLog.date + ""));
		// New listeners are created on every bind so they always act on this item as currently
		// bound.
		callLayout.setOnClickListener(new ItemClickListener(this));
		callLayout.setOnLongClickListener(new ItemLongClickListener(this));
		contentLayout.setOnClickListener(new ItemDialClickListener(this));
		contentLayout.setOnTouchListener(new ItemTouchListener(this));
		callLayout.setOnTouchListener(new ItemCallTouchListener(this));
		
		// The icon becomes a square 40% of the row height, e.g. a 120 px row gives 120 * 40 / 100
		// = 48 px.
		itemHeight = LayoutSizer.getInstance(this.context).getRowHeight(true);
		updateBottomSize();
		updateTextSizes();
		updateIconSize();
	}
	
	private void updateIconSize() {
		iconParams.height = iconParams.width = (itemHeight) * 40 / 100 ;
	}
	
	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}
	
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		Log.v("CallLogListItem", "onDetachedFromWindow!!!");
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every view and params reference used by bindCallLog is set here, so binding before
		// inflation finishes would hit null fields.
		fontSizeConfig = FontManager.getInstance(context);
		contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
		typeIcon = (ImageView) findViewById(R.id.icon);
		iconParams = (LayoutParams) typeIcon.getLayoutParams();
		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		callLayout = (LinearLayout) findViewById(R.id.calllayout);
		bottomBar = (LinearLayout) findViewById(R.id.buttonbar);
		bottomParams = (AbsListView.LayoutParams) bottomBar.getLayoutParams();
	}
	
	
}
