/*
 * One row of the conversation list; onFinishInflate looks up its child views, so bind only works
 * on an inflated row. setSelectMode must be called before bind, which then shows either a check
 * icon, whose state comes from ConversationList.selectedThreads, or the date. bind also fills in
 * the name, badge and date, and attaches click, long-click and check listeners built around this
 * row. showContextDialog asks the user to confirm deleting this one conversation.
 */
package com.eldevan.glauncher.mms;

import android.content.Context;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.phone.CallLogUtils;

public class ConversationListItem extends LinearLayout {
	Context context;
	Conversation conversation;
	private ImageView checkIcon;
	private LinearLayout contentLayout;
	private Button unreadBadge;
	private TextView dateView;
	private TextView nameView;
	boolean selectMode;
	private LinearLayout checkContainer;
	private AbsListView.LayoutParams itemParams = null;
	private FontManager displayConfig;
	/**
	 * Static bold style shared by all rows.
	 */
	public static final StyleSpan boldSpan = new StyleSpan(
			android.graphics.Typeface.BOLD);
	ConfirmDialog contextDialog;
	/**
	 * Assigned through setListener.
	 */
	Callback listener;

	public ConversationListItem(Context con) {
		super(con);
		context = con;
	}

	public ConversationListItem(Context paramContext, AttributeSet attrs) {
		super(paramContext, attrs);
		context = paramContext;
	}

	/**
	 * itemParams is checkContainer's own layout params object, so this sets that container to the
	 * row height and full width.
	 */
	private void updateLayoutParams() {
		itemParams.height = LayoutSizer.getInstance(this.context).getRowHeight(
				true);
		itemParams.width = LayoutParams.FILL_PARENT;
	}

	private void updateItemTextSizes() {
		// Unit 0 is COMPLEX_UNIT_PX.
		nameView.setTextSize(0, displayConfig.getLargeBodySize());
		dateView.setTextSize(0, displayConfig.getHintTextSize());
	}

	final void showContextDialog() {
		// A new dialog is made only when none is showing; confirm and dismiss go to the item
		// delete listeners.
		if (contextDialog == null || !contextDialog.isShowing()) {
			contextDialog = new ConfirmDialog(getContext());
			contextDialog.setTitleResource(R.string.confirm_title);
			contextDialog.setMessageResource(R.string.conversation_delete_info2);
			contextDialog.setButtonResource(R.string.confirm_button);
			contextDialog.setButtonBackground(R.drawable.delete);
			contextDialog.setConfirmCallback(new ItemDeleteConfirmListener(
					this));
			contextDialog.setDismissCallback(new ItemDeleteCancelListener(this));

			contextDialog.showDialog();
		}
	}

	public final void bind(Context context, Conversation conversation) {
		this.conversation = conversation;
		nameView.setText(this.conversation.name);
		// In select mode the date is hidden but keeps its space (INVISIBLE), and the check shows
		// selected when the thread id is in the shared map.
		if (selectMode) {
			contentLayout.setVisibility(View.VISIBLE);
			checkIcon.setVisibility(View.VISIBLE);
			if (ConversationList.selectedThreads
					.containsKey(conversation.threadId))
				checkIcon.setImageResource(R.drawable.selected);
			else
				checkIcon.setImageResource(R.drawable.select);
			dateView.setText("");
			dateView.setVisibility(View.INVISIBLE);
		} else {
			dateView.setVisibility(View.VISIBLE);
			checkIcon.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
		contentLayout.setOnClickListener(new ItemCheckClickListener(this));
		// The badge shows messageCount when the read flag is set and the count is at least 1;
		// otherwise it is removed from layout.
		if (this.conversation.read && conversation.messageCount >= 1) {
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(conversation.messageCount + "");
		} else
			unreadBadge.setVisibility(View.GONE);
		// Set in both modes; in select mode the view stays invisible.
		dateView.setText(CallLogUtils.formatCallDate(this.conversation.date
				+ ""));
		// Each bind attaches fresh click and long-click listeners, then applies the current row
		// height and text sizes.
		setOnClickListener(new ItemClickListener(this));
		setOnLongClickListener(new ItemLongClickListener(this));
		updateLayoutParams();
		updateItemTextSizes();
	}

	public void setListener(Callback objcall) {
		listener = objcall;
	}

	public void setSelectMode(boolean objboolean) {
		selectMode = objboolean;
	}

	@Override
	protected void onDetachedFromWindow() {
		Log.v("ConversationListItem", "onDetachedFromWindow!!!");
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		displayConfig = FontManager.getInstance(this.context);
		contentLayout = (LinearLayout) findViewById(R.id.list_item_content);
		checkIcon = (ImageView) findViewById(R.id.check_select);
		checkIcon.setLayoutParams(LayoutSizer.getInstance(getContext())
				.getRightParams());
		nameView = (TextView) findViewById(R.id.conversation_name);
		dateView = (TextView) findViewById(R.id.conversation_date);
		unreadBadge = (Button) findViewById(R.id.unread_badge);
		checkContainer = (LinearLayout) findViewById(R.id.list_check_contact);
		// Kept for updateLayoutParams; looked up after super so the children exist.
		itemParams = (AbsListView.LayoutParams) checkContainer
				.getLayoutParams();
	}
}
