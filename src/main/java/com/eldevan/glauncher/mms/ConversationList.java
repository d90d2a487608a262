/*
 * Shows the SMS conversation list and a selection mode for deleting threads.
 * startConversationQuery runs an asynchronous query through ConversationQueryHandler, and the
 * result arrives in onQueryComplete. That method hands the cursor to ConversationAdapter and
 * switches between the list and an empty or error view. Selected thread ids live in the static
 * selectedThreads map, which rows read when they bind and which exitEditMode clears before
 * querying again. On first run a guide dialog takes the place of the first query, and the bottom
 * button's role follows the mode: new message, delete selection, or an error toast.
 */
package com.eldevan.glauncher.mms;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.glauncher.permission.PermissionGuide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This activity provides a list view of existing conversations.
 */
@SuppressLint("ResourceAsColor")
public class ConversationList extends ListActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private String logTag = "ConversationList";

	/**
	 * Static, so every instance and each ConversationListItem row share one set; key and value are
	 * both the thread id.
	 */
	public static HashMap<Long, Long> selectedThreads = new HashMap<Long, Long>();
	/**
	 * Emptied and set to null in onDestroy.
	 */
	public HashMap<Long, Long> threadCache = new HashMap<Long, Long>();
	ConversationAdapter conversationAdapter;
	ConversationQueryHandler queryHandler;
	boolean editMode;
	private ListView listView;
	private TextView emptyText;
	private RelativeLayout emptyView;
	private int itemHeight;
	private int footerHeight;
	LinearLayout composeButton;
	private FontManager uiConfig;
	TopBarView topBar;
	ImageView iconView;
	TextView titleText;
	private LinearLayout bottomBar;
	private LinearLayout.LayoutParams topParams;
	private LinearLayout.LayoutParams bottomParams;
	ConfirmDialog firstRunDialog;
	ConfirmDialog deleteConfirmDialog;
	/**
	 * Built once with the activity and given to the adapter in initListView.
	 */
	private final OnContentChangedListener adapterListener = new ContentChangeHandler(
			this);

	/**
	 * A non-null cursor goes to the adapter. With rows, the list is shown and scrolled to the top;
	 * with none, the empty view shows text chosen by whether SMS permission is held, plus a
	 * permission tip.
	 */
	final void onQueryComplete(Cursor cursor) {
		if (conversationAdapter != null) {
			if (cursor == null) {
				Log.e(logTag, "***onQueryComplete, but cursor is null.");
			} else {
				try {
					conversationAdapter.changeCursor(cursor);

					if (cursor.getCount() > 0) {
						listView.setVisibility(0);
						emptyView.setVisibility(8);
						listView.scrollTo(0, 0);
					} else {
						emptyView.setVisibility(0);
						if(SettingsManager.getInstance(this).hasSmsPermissions()){
							emptyText.setText(getString(R.string.no_message));
						} else {
							emptyText.setText(getString(
					                    R.string.no_sim_message));
						}
						listView.setVisibility(8);
						PermissionGuide.showTipDialog(1, this);
					}
				} catch (IllegalArgumentException iae) {
					emptyText.setText(getString(R.string.common_error));
					emptyText.setTextColor(getResources().getColor(R.color.red));
					listView.setVisibility(8);
					emptyText.setOnClickListener(new ComposeClickListener2(this));
				}
				if(cursor != null 
						&& cursor.getCount() <= 0){
					PermissionGuide.showTipDialog(1, this);
				}
			}
		} else {
			// Without an adapter nothing would own the cursor, so it is closed here.
			cursor.close();
		}
	}

	/**
	 * Needs bottomParams, so onCreate builds those before calling this.
	 */
	private void initViews() {
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		bottomBar.setLayoutParams(bottomParams);
		composeButton = (LinearLayout) findViewById(R.id.btn1);
		composeButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.bottom_bar_title);
		iconView = (ImageView) findViewById(R.id.bottom_bar_icon);
		iconView.setLayoutParams(LayoutSizer.getInstance(this)
				.getSquareParams());
		iconView.setVisibility(View.VISIBLE);
		composeButton.setBackgroundResource(R.drawable.highlight_background);
		titleText.setText(getString(R.string.create_sms));
	}

	/**
	 * Token 1, newest conversations first by date; the result comes back in onQueryComplete.
	 */
	final void startConversationQuery() {
		queryHandler.startQuery(1, Conversation.PROJECTION,
				SmsMessageDbHelper.CONVERSATIONS_SIMPLE_URI, null, null, null,
				"date DESC");
	}

	/**
	 * Reads uiConfig, so it must run after onCreate assigns it.
	 */
	private void initListView() {
		listView = getListView();
		listView.setOnItemClickListener(this);
		conversationAdapter = new ConversationAdapter(this);
		setListAdapter(conversationAdapter);
		conversationAdapter.setOnContentChangedListener(adapterListener);
		conversationAdapter.setSelectionListener(new SelectionModeListener(
				this));
		emptyView = (RelativeLayout) findViewById(R.id.empty_conversation);
		emptyText = (TextView) findViewById(R.id.conv_empty_text);
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				uiConfig.getTitleTextSize());
	}

	/**
	 * Restores the compose look of the bottom button and top bar, drops the selection and reloads
	 * the list.
	 */
	final void exitEditMode() {
		editMode = false;
		conversationAdapter.setSelectionMode(false);
		topBar.setRightIcon(R.drawable.back_button);
		iconView.setVisibility(View.VISIBLE);
		composeButton.setBackgroundResource(R.drawable.highlight_background);
		titleText.setText(getString(R.string.create_sms));
		selectedThreads.clear();
		startConversationQuery();
	}

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.top_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.sms_app_name));
		topBar.setRightVisible(true);
		topBar.setFinishCallback(new BackPressListener(this));
		topBar.setComposeConfirmListener(new MenuToggleListener(this));
	}

	/**
	 * Toggles: when the selection count equals the adapter's row count, everything is cleared;
	 * otherwise every id is read straight from the provider. With 5 rows, 5 selected clears to 0,
	 * while 3 selected refills to 5.
	 */
	final void selectAllThreads() {
		if (selectedThreads.size() == conversationAdapter.getCount()) {
			selectedThreads.clear();
		} else {
			// Locks the shared map while it is cleared and refilled; an exception is printed and
			// leaves only the ids read so far.
			synchronized (selectedThreads) {
				Cursor cursor = null;
				selectedThreads.clear();
				try {
					cursor = getContentResolver().query(
							SmsMessageDbHelper.CONVERSATIONS_SIMPLE_URI,
							new String[] { "_id" }, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						do {
							long ln = cursor.getLong(0);
							selectedThreads.put(ln, ln);
						} while (cursor.moveToNext());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
			}
		}
		// Title and row checks are refreshed for both outcomes.
		updateTitle();
		conversationAdapter.notifyDataSetChanged();
	}

	private void showFirstRunDialog() {
		// A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
		if (firstRunDialog == null || !firstRunDialog.isShowing()) {
			firstRunDialog = new ConfirmDialog(this);
			firstRunDialog.setTitleResource(R.string.guide);
			firstRunDialog.setMessageResource(R.string.conversation_delete_intr);
			firstRunDialog.setButtonResource(R.string.got_it);
			firstRunDialog
					.setConfirmCallback(new DeleteModeConfirmListener(this));
			firstRunDialog
					.setDismissCallback(new DeleteModeCancelListener(this));
			firstRunDialog.showDialog();
		}
	}

	ItemListDialog optionsMenu = null;

	/**
	 * Builds the menu dialog with three items in order (font size, SMS settings, delete); clicks
	 * go to ConversationMenuItemClickListener.
	 */
	final void showOptionsMenu() {
		if (optionsMenu == null || !optionsMenu.isShowing()) {
			optionsMenu = new ItemListDialog(this);
			optionsMenu.setTitle(R.string.more);
			ArrayList<ListItem> menuList = new ArrayList<ListItem>();
			menuList.add(new ListItem(R.string.fontsize_setting_setting,
					R.drawable.refresh_icon));
			menuList.add(new ListItem(R.string.title_sms_settings,
					R.drawable.refresh_icon));
			menuList.add(new ListItem(R.string.delete_button,
					R.drawable.delete));
			optionsMenu.setItems(menuList);
			optionsMenu
					.setOnItemClickListener(new ConversationMenuItemClickListener(
							this));
			optionsMenu.setCloseClickListener(new MenuDismissClickListener(this));
		}
	}

	private void showDeleteConfirmDialog() {
		if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
			deleteConfirmDialog = new ConfirmDialog(this);
			deleteConfirmDialog.setTitleResource(R.string.confirm_title);
			// The message is formatted with the number of selected threads and the app name.
			deleteConfirmDialog.setMessage(getString(
					R.string.conversation_delete_info,
					selectedThreads.size(), getString(R.string.sms_app_name)));
			deleteConfirmDialog.setButtonResource(R.string.confirm_button);
			deleteConfirmDialog.setButtonBackground(R.drawable.delete);
			deleteConfirmDialog
					.setConfirmCallback(new DeleteConfirmListener2(this));
			deleteConfirmDialog
					.setDismissCallback(new DeleteCancelListener(this));
			deleteConfirmDialog.showDialog();
		}
	}

	void updateTextSizes() {
		topBar.updateTextSizes();
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				uiConfig.getButtonTextSize());
	}

	/**
	 * Shows the selection count; the right icon reads fully selected only when the count equals
	 * the row count, so 2 of 5 shows the select icon.
	 */
	void updateTitle() {
		titleText.setText(getString(R.string.selected_conversation_count,
				selectedThreads.size()));
		if (selectedThreads.size() == conversationAdapter.getCount()) {
			topBar.setRightIcon(R.drawable.selected);
		} else {
			topBar.setRightIcon(R.drawable.select);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Rows are redrawn only when the launched screen returns RESULT_OK.
		if (resultCode == RESULT_OK) {
			conversationAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back leaves edit mode rather than closing the screen.
		if (editMode) {
			exitEditMode();
		} else
			super.onBackPressed();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn1:
			// The error state is detected by comparing the visible empty text with the error
			// string.
			if (emptyText.getVisibility() == View.VISIBLE && getString(
                    R.string.common_error).equals(emptyText.getText().toString())) {
                ToastUtil.showToast(this, getString(R.string.common_error));
            } else if (editMode) {
				// Delete confirmation is offered only when at least one thread is selected.
				if (selectedThreads.size() != 0)
					showDeleteConfirmDialog();
			} else {
				// A result of 1 opens the system SMS composer through an implicit intent with an
				// empty body; any other result opens the in-app MessageCompose.
				if (SimUtils.checkDefaultSmsApp(this, true) == 1) {
					Intent it=new Intent(Intent.ACTION_VIEW);
					it.putExtra("sms_body", "");
					it.setType("vnd.android-dir/mms-sms");
					startActivity(it);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, MessageCompose.class);
					startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conversation_list);
		editMode = false;
		uiConfig = FontManager.getInstance(this);
		queryHandler = new ConversationQueryHandler(getContentResolver(), this);
		// topParams use the full screen height; the bottom bar gets the top bar's height.
		itemHeight = ScreenUtil.getScreenHeight(this);
		footerHeight = LayoutSizer.getInstance(this).getTopBarHeight();
		topParams = new LinearLayout.LayoutParams(-1, itemHeight);
		bottomParams = new LinearLayout.LayoutParams(-1, footerHeight);
		// initViews uses bottomParams and initListView uses uiConfig, both set above.
		initTopBar();
		initViews();
		initListView();
		SettingsManager mSettings = SettingsManager.getInstance(this);
		// On first run the guide dialog is shown, and the initial query is not started here.
		if (!mSettings.isFirstRunDone()) {
			showFirstRunDialog();
		} else {
			startConversationQuery();
			// Without a SIM, checkDefaultSmsApp is called with true and, unless that returns 1,
			// once more with false.
			if(!SimUtils.hasSimCard(this)) {
				if(SimUtils.checkDefaultSmsApp(this, true) != 1){

					SimUtils.checkDefaultSmsApp(this, false);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One item keeps the menu non-empty so that onMenuOpened runs.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Drops the contact name, recipient and thread id caches along with threadCache.
		Log.e("meminfo", "onDestroy->clearMemory of contct,recipient,threadid cache.");
		ContactNameCache.getInstance(this).clearIfCreated();
		RecipientCache.getInstance(this).clear();
		ThreadIdCache.getInstance(this).clear();
		if (threadCache != null) {
			threadCache.clear();
			threadCache = null;
		}
		PermissionGuide.dismissDialog(this);
		super.onDestroy();
	}

	/**
	 * Left empty; rows handle clicks through listeners set in ConversationListItem.bind.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the system menu closed; the custom dialog path runs only outside
		// edit mode.
		if (!editMode)
			showOptionsMenu();
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-applies current font sizes and redraws the rows each time the screen returns.
		updateTextSizes();
		if (conversationAdapter != null)
			conversationAdapter.notifyDataSetChanged();
	}
}
