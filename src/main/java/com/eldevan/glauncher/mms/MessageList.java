/*
 * Shows the SMS messages of one thread, oldest first, with call and reply bars for single-contact
 * threads. onCreate reads the thread id and display name, fetches the thread's first address, and
 * treats an address with two or more ";"-separated parts as a group, which hides the bottom bar
 * and the top bar's right button. Messages are queried asynchronously through ThreadQueryHandler;
 * onMessagesLoaded swaps the cursor into the adapter and closes the activity when the thread is
 * empty. A broadcast receiver is registered in onCreate and unregistered in onDestroy, and the
 * contact menu and delete dialog are built on demand.
 */
package com.eldevan.glauncher.mms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.FinishCallback;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.ConfigHelper;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.SettingsManager;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.contact.ContactRow;
import com.eldevan.glauncher.service.InitializeService;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ResourceAsColor")
public class MessageList extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	// static
	public static HashMap<Long, Long> threadIdMap = new HashMap<Long, Long>();

	/**
	 * Given to the adapter in setupListView; onDestroy drops it and clears the adapter's listener.
	 */
	private ContentChangeListener changeListener = new ThreadRefreshListener(this);
	private TopBarView topBar;
	private LinearLayout bottomBar;
	private int pageSize;

	private ListView listView;
	ConfirmDialog actionDialog;
	ItemListDialog popupMenu = null;

	private String tag = "MessageList";

	private boolean isGroup = false;

	private LinearLayout.LayoutParams topLayoutParams;
	private LinearLayout.LayoutParams bottomLayoutParams;

	private int topPanelHeight;
	private int screenHeight;
	private TextView nameLabel;
	private LinearLayout callBar;
	private LinearLayout smsBar;
	private ImageView callIcon;
	private ImageView smsIcon;
	MessageListAdapter messageAdapter;
	private ThreadQueryHandler queryHandler;
	private FontManager themeManager;
	private String phoneNumber;
	private String contactName;
	/**
	 * -1 when the starting intent carries no thread id.
	 */
	long threadId;
	/**
	 * Looked up lazily by showContactMenu; onActivityResult request 2 relies on it having been set
	 * there.
	 */
	ContactRow contactInfo = null;

	/**
	 * Scrolls to the last row, which is the newest because the query sorts by date ascending. A
	 * thread with no messages is deleted and the screen closes. Without an adapter the cursor is
	 * closed so it is not left open.
	 */
	final void onMessagesLoaded(Cursor messageCursor)
	{
		if (messageAdapter != null)
		{
			messageAdapter.changeCursor(messageCursor);
			int count = messageAdapter.getCount();
			listView.setSelection(count == 0 ? 0 : count - 1);
			if(count == 0){
				SmsMessageDbHelper.deleteConversation(this, String.valueOf(threadId));
				finish();
			}
		}
		else
		{
			messageCursor.close();
		}
	}

	private void setupBottomBar()
	{
		bottomBar = (LinearLayout) findViewById(R.id.content_panel);
		bottomBar.setLayoutParams(bottomLayoutParams);

		// For groups the call and SMS views are never bound, so nameLabel stays null;
		// refreshTextSize checks for that.
		if (isGroup)
		{
			bottomBar.setVisibility(View.GONE);
			return;
		}
		callBar = (LinearLayout) findViewById(R.id.compose_call);
		callBar.setOnClickListener(this);
		smsBar = (LinearLayout) findViewById(R.id.compose_sms);
		smsBar.setOnClickListener(this);

		nameLabel = (TextView) findViewById(R.id.contact_name);

		LinearLayout.LayoutParams iconParams = LayoutSizer.getInstance(this).getSquareParams();

		callIcon = (ImageView) findViewById(R.id.compose_call_icon);
		callIcon.setLayoutParams(iconParams);

		smsIcon = (ImageView) findViewById(R.id.compose_sms_icon);
		smsIcon.setLayoutParams(iconParams);
	}

	/**
	 * Token 1 selects every SMS row whose thread_id matches, oldest first.
	 */
	final void startMessageQuery()
	{
		queryHandler.startQuery(1, null, SmsMessageDbHelper.SMS_URI, null, "thread_id=?",
				new String[] { Long.toString(threadId) }, "date asc");
	}

	private void setupListView()
	{
		listView = getListView();
		listView.setOnItemClickListener(this);
		messageAdapter = new MessageListAdapter(this, threadId, phoneNumber, contactName);
		setListAdapter(messageAdapter);
		messageAdapter.setListener(changeListener);
	}

	private void setupTopBar()
	{
		topBar = (TopBarView) findViewById(R.id.topbar);
		topBar.updateTextSizes();
		topBar.setTitle(contactName);
		topBar.setRightVisible(!isGroup);
		FinishCallback listener = new MessageListCancelListener(this);
		topBar.setFinishCallback(listener);
		topBar.setComposeConfirmListener(new MessageListActionListener(this));
	}

	@Override
	public void onCreate(Bundle state)
	{

		super.onCreate(state);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_list);
		themeManager = FontManager.getInstance(this);
		queryHandler = new ThreadQueryHandler(getContentResolver(),this);
		pageSize = ConfigHelper.getSizeForLevel(this, 3);
		topPanelHeight = ScreenUtil.getPanelHeight(this);
		screenHeight = ScreenUtil.getScreenHeight(this);

		topLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topPanelHeight);

		bottomLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screenHeight);

		Intent startIntent = this.getIntent();
		threadId = startIntent.getLongExtra(SmsMessageDbHelper.EXTRA_THREAD_ID, -1);
		contactName = startIntent.getStringExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME);
		// "123;456" splits into two parts and marks a group; a null address leaves isGroup false.
		phoneNumber = SmsMessageDbHelper.getFirstAddressInThread(this, threadId);
		if(phoneNumber != null){
			String[] numbers = phoneNumber.split(";");
			if(numbers != null && numbers.length >= 2){
				isGroup = true;
			}else{
				isGroup = false;
			}
		}
		Log.d(tag, "**messagelist [getbytid]mNumber = " + phoneNumber + ",TREAHDID = " + threadId);
		setupTopBar();
		setupBottomBar();
		// The adapter must exist before startMessageQuery, since the loaded cursor is handed to
		// it.
		setupListView();
		refreshTextSize();
		startMessageQuery();
		SmsMessageDbHelper.markThreadRead(this,threadId);
		IntentFilter filter = new IntentFilter();
		filter.addAction(SmsMessageDbHelper.ACTION_REFRESH);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(smsReceiver, filter);
	}

	private BroadcastReceiver smsReceiver = new MessageListReceiver(this);

	@Override
	protected void onResume()
	{
		super.onResume();
		refreshTextSize();
	}

	@Override
	protected void onStop()
	{
		// Broadcasts speakStopAction each time the screen stops.
		Intent intent = new Intent();

		intent.setAction(InitializeService.speakStopAction);
		this.sendBroadcast(intent);
		super.onStop();
	}

	final void showContactMenu()
	{
		// The contact is looked up once by phone number; without a match no menu is built.
		if (contactInfo == null)
		{
			contactInfo = ContactManager.findContactByNumber(this, phoneNumber);
		}
		if (contactInfo == null)
		{
			Log.e(tag, "no number to getContactinfo");
			return;
		}

		if (popupMenu == null || !popupMenu.isShowing())
		{
			popupMenu = new ItemListDialog(this);
			popupMenu.setTitle(R.string.app_name);
			ArrayList<ListItem> items = new ArrayList<ListItem>();
			items.add(new ListItem(R.string.fontsize_setting_setting, R.drawable.ic_menu_item));
			// A groupIndex of -1 offers adding the contact; any other value offers editing it.
			items
					.add(new ListItem(
							contactInfo.groupIndex != -1 ? R.string.menu_edit_contact : R.string.menu_add_contact,
							R.drawable.ic_menu_item));
			items.add(new ListItem(R.string.menu_delete_message, R.drawable.ic_delete));
			popupMenu.setItems(items);
			popupMenu.setOnItemClickListener(new MessageListItemClickListener(this));
			popupMenu.setCloseClickListener(new MessageListDismissClickListener(this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
	}

	void refreshTextSize()
	{
		if (nameLabel != null)
		{
			nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, themeManager.getTitleTextSize());
		}
	}

	/**
	 * Request 0 refreshes the list; request 2 takes the new name from the result, updates
	 * contactInfo and its raw contact id, and retitles the top bar.
	 */
	@Override
	protected void onActivityResult(int callCode, int result, Intent data)
	{
		if (result == Activity.RESULT_OK)
		{
			if (callCode == 0)
			{
				messageAdapter.notifyDataSetChanged();
			}

			if (data != null)
			{
				if (callCode == 2)
				{
					contactName = data.getStringExtra(ContactManager.COLUMN_NAME);
					contactInfo.setDisplayName(contactName);
					contactInfo.groupIndex = (int) ContactManager.getRawContactIdByName(this,
							contactName);
					this.topBar.setTitle(contactName);
				}
			}
		}
	}

	@Override
	public boolean onMenuOpened(int panelNum, Menu menu)
	{
		showContactMenu();
		// Returning false keeps the system menu closed so the custom list dialog takes its place.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// A placeholder item lets the menu key open a menu, which in turn triggers onMenuOpened.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(smsReceiver);
		changeListener = null;
		messageAdapter.clearListener();
	}

	final void showActionDialog()
	{
		// A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
		if (actionDialog == null || !actionDialog.isShowing())
		{
			actionDialog = new ConfirmDialog(this);
			actionDialog.setTitleResource(R.string.mms_delete);
			actionDialog.setMessageResource(R.string.delete_message_confirm);
			actionDialog.setButtonResource(R.string.menu_cancel);
			actionDialog.setButtonBackground(R.drawable.ic_delete);
			actionDialog.setConfirmCallback(new DeleteConfirmListener(this));
			actionDialog.setDismissCallback(new DialogDismissListener(this));
			actionDialog.showDialog();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.compose_call:
			Intent interCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			startActivity(interCall);
			break;
		case R.id.compose_sms:
			// When checkDefaultSmsApp returns 1 the system SMS app is tried first; a successful
			// start breaks out, and an exception falls through to MessageCompose.
			if(SimUtils.checkDefaultSmsApp(this, true) == 1){

				try
				{
					Intent smsIntent = new Intent(Intent.ACTION_VIEW);
					smsIntent.putExtra("address", phoneNumber);
					smsIntent.putExtra("sms_body", "");
					smsIntent.setType("vnd.android-dir/mms-sms");
					startActivity(smsIntent);
					break;
				}
				catch (Exception e)
				{
					Log.e(tag, "start system sms app failed. e=" + e.toString());
				}
			}
			Intent itnet = new Intent();
			itnet.setClass(this, MessageCompose.class);
			itnet.putExtra(SmsMessageDbHelper.EXTRA_NUMBER, phoneNumber);
			itnet.putExtra(SmsMessageDbHelper.EXTRA_DISPLAY_NAME, contactName);
			// Passing the thread id makes MessageCompose show its title bar and save drafts
			// against this thread.
			itnet.putExtra(SmsMessageDbHelper.EXTRA_THREAD_ID, threadId);
			startActivity(itnet);
			break;
		}
	}
}
