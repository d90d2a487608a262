/*
 * Shows the phone contacts that have a number and lets the user open, search, create, delete or
 * pick them. Most view-state changes go through queryContacts. It builds a selection clause from
 * the search key, toggles the list, index widgets, bars and search box, and then starts an
 * asynchronous query through ContactsQueryHandler. The mode extra read in onCreate sets the
 * behaviour: pick-single returns one contact's first number and finishes, and pick-multi collects
 * names in selectedItems and returns them on confirm. Any other mode is a browse screen with a
 * detail view, long-press delete and a multi-select delete bar. Deletions run on background
 * threads and post UI refreshes back through handler.
 */
package com.eldevan.glauncher.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.mms.MessageCompose;
import com.eldevan.glauncher.permission.PermissionGuide;
import com.eldevan.glauncher.tool.DeviceUtils;
import com.eldevan.glauncher.widget.ContactsBjxListWidget;
import com.eldevan.glauncher.widget.ContactsBjxSubListWidget;
import com.eldevan.glauncher.widget.RepeatButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * 联系人列表Activity
 */
@SuppressLint("ResourceAsColor")
public class ContactsListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	static String TAG = "ContactsListActivity";
	public static String EXTRA_TAG_RESULT = "tag_result";
	public static String EXTRA_CONTACT_ID = "contact_id";

	/**
	 * Mode extra key; onCreate reads the mode from ContactManager.COLUMN_MODE instead, and
	 * SelectContactClickListener sets both keys.
	 */
	public static String EXTRA_MODE = "mode";

	public static String EXTRA_MODE_MMS = "mode_mms";

	/**
	 * 支持多个联系人选择mode=1
	 */
	public static int MODE_PICK_MULTI = 1;
	/**
	 * 支持单个联系人选择mode=2
	 */
	public static int MODE_PICK_SINGLE = 2;
	public static String EXTRA_CONTACT_NAME = "contact_name";
	public static String EXTRA_CONTACT_NUMBER = "contact_number";
	public static String EXTRA_PHONE_TYPE = "phone_type";

	/**
	 * Index widget shown while the search key is empty, hidden on Meizu devices; it reports picks
	 * through NumberInputListener.
	 */
	ContactsBjxListWidget listWidget;
	/**
	 * Half-screen-wide widget on the right, narrowed through setFilter as the search text changes.
	 */
	ContactsBjxSubListWidget subListWidget;

	LinearLayout bottomBar;
	private TextView titleView;
	private TextView confirmText;
	private ImageView addIcon;

	/**
	 * Holds the search box; while searching it takes the place of the top bar.
	 */
	LinearLayout searchContainer;

	TopBarView topBar;
	FrameLayout confirmBar;
	TextView selectedCountView;
	private LayoutParams topBarParams;
	private FrameLayout.LayoutParams bottomBarParams;
	private FontManager displayHelper;
	private ContactsQueryHandler queryHandler;
	/**
	 * Kept so the confirm and dismiss callbacks can reach it, and so a new dialog is built only
	 * when none is showing.
	 */
	ConfirmDialog deleteDialog;
	ConfirmDialog confirmDialog;
	EditText searchEdit;
	private Button clearButton;
	RepeatButton backspaceButton;
	private LayoutParams listParams;
	private LayoutParams listBottomParams;
	private android.widget.FrameLayout.LayoutParams listWidgetParams;
	private android.widget.FrameLayout.LayoutParams subListParams;

	ListView listView;
	TextView emptyView;
	ContactsCursorAdapter adapter;
	/**
	 * True only while the browse screen is in its multi-select delete state; clearSelection resets
	 * it.
	 */
	boolean multiSelect = false;

	/**
	 * Read from the launching intent; -1 when the extra is absent, which falls through to browse
	 * behaviour.
	 */
	int mode = -1;
	/**
	 * Keys are contact ids. In pick-multi mode the values are display names, and in browse
	 * multi-select they are the id as text. returnSelectedContacts treats the value of any key
	 * that is not positive as the phone number itself.
	 */
	HashMap<Integer, String> selectedItems = new HashMap<Integer, String>();
	/**
	 * Bottom inset height, used both as the bottom bar height and as the list's bottom margin so
	 * the list ends above the bar.
	 */
	private int bottomHeight = 0;
	
	protected final int viewTypeFirst = 0;
	protected final int viewTypeSecond = 1;
	
	protected final int viewTypeThird = 2;
	protected final int viewTypeFourth = 3;
	
	ItemListDialog actionMenu = null;
	private final AdapterChangeListener adapterChangeListener;
	/**
	 * Bound to the looper of the thread that constructs the activity; delete workers post their
	 * refresh tasks here.
	 */
	Handler handler;
	private final TextWatcher searchWatcher;

	/**
	 * Listeners are made here so the final fields can hold them; each one keeps a reference back
	 * to this activity.
	 */
	public ContactsListActivity() {
		adapterChangeListener = new SearchRefreshListener(this);
		handler = new Handler(Looper.myLooper());
		searchWatcher = new SearchTextWatcher(this);
	}

	/**
	 * Asks to delete one contact. The dialog is built only when none is showing, so repeated long
	 * presses do not stack dialogs, and confirming passes both ids to DeleteContactListener.
	 */
	private void showContactActionDialog(final int rawContactId,final int contactId,final String name) {
		// build dialog
		if (confirmDialog == null || !confirmDialog.isShowing()) {
			confirmDialog = new ConfirmDialog(ContactsListActivity.this);
			confirmDialog.setTitleResource(R.string.common_tip);
			confirmDialog.setMessage(String.format(getString(R.string.delete_single_contact), name));
			confirmDialog.setButtonResource(R.string.delete);
			confirmDialog.setButtonBackground(R.drawable.panel_delete_bg);
			confirmDialog.setConfirmCallback(new DeleteContactListener(this,rawContactId,contactId));
			confirmDialog.setDismissCallback(new ContactsDismissListener(this));			
			confirmDialog.showDialog();
		}
	}
	
	/**
	 * Builds the contacts filter, sets which views show, then starts an asynchronous query for id,
	 * display name and sort key, ordered by sort key ascending. When mainlist is true the full
	 * list shows with the top bar or the confirm bar; otherwise the search layout shows. sublist
	 * is only passed on to the sub-list widget's filter.
	 */
	final void queryContacts(String searchKey, boolean alpha, boolean mainlist, boolean sublist) {
		String filterSelectionClause = null;
		String[] filterSelectionArgs = null;
		// A null key lists every contact with a phone number. Callers here pass the search box
		// text, so an empty key takes the last branch: '%' + '' + '%' gives '%%', which matches
		// every name.
		if (searchKey == null) {
			filterSelectionClause = "has_phone_number=1";
		} else if (alpha) {
			// '#' selects names whose first character is a digit from 0 to 9.
			if (searchKey.equals("#")) {
				// names starting with a digit
				filterSelectionClause = "has_phone_number=1 and (display_name like '1%' or display_name like '2%' or display_name like '3%' or display_name like '4%' or display_name like '5%' or display_name like '6%' or display_name like '7%' or display_name like '8%' or display_name like '9%' or display_name like '0%')";
			} else if (searchKey.charAt(0) < 255) {
				// A key whose first character is below 255 matches sort keys that start with it;
				// for example, 'B' becomes 'B%'. Keys starting with other characters, such as
				// Chinese ones, match anywhere through '%key%'.
				filterSelectionClause = "has_phone_number=1 and sort_key like ?";
				filterSelectionArgs = new String[] { searchKey + "%" };
			} else {
				filterSelectionClause = "has_phone_number=1 and sort_key like ?";
				filterSelectionArgs = new String[] { "%" + searchKey + "%" };
			}
		} else {
			// A text search matches the key anywhere in the display name; the key is bound as a
			// selection argument rather than spliced into the SQL.
			filterSelectionClause = "has_phone_number=1 and display_name like ?";
			filterSelectionArgs = new String[] { "%" + searchKey + "%" };
		}
		if (mainlist) {
			subListWidget.setVisibility(View.GONE);
			listWidget.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.VISIBLE);
			searchContainer.setVisibility(View.GONE);
			// In multi-select the confirm bar replaces both the top bar and the bottom bar.
			if (multiSelect) {
				confirmBar.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				topBar.setVisibility(View.GONE);
			} else {
				confirmBar.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				topBar.setVisibility(View.VISIBLE);
			}
			// On Meizu devices the list fills the full height without the bottom margin.
			if (DeviceUtils.isMeizuDevice(this)) {
				listView.setLayoutParams(listParams);
			} else {
				listView.setLayoutParams(listBottomParams);
			}
			emptyView.setLayoutParams(listBottomParams);
			// Section headers are shown only in pick-multi mode.
			adapter.sectionsEnabled = (mode == MODE_PICK_MULTI);
			adapter.setSelectionState(true, multiSelect, mode);
		} else {
			// Search layout: the list fills the space, and the adapter leaves selection mode and
			// drops section headers.
			listView.setLayoutParams(listParams);
			emptyView.setLayoutParams(listParams);
			adapter.setSelectionState(false, multiSelect, mode);
			adapter.sectionsEnabled = false;
			// With an empty key the index widget shows instead of the list, except on Meizu
			// devices, where neither shows.
			if (searchKey == null || searchKey.length() == 0) {
				subListWidget.setVisibility(View.GONE);
				if (DeviceUtils.isMeizuDevice(this)) {
					listWidget.setVisibility(View.GONE);
				} else {
					listWidget.setVisibility(View.VISIBLE);
				}
				
				listView.setVisibility(View.GONE);
			} else {
				subListWidget.setFilter(searchKey, sublist);
				listWidget.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			bottomBar.setVisibility(View.GONE);
			topBar.setVisibility(View.GONE);
			searchContainer.setVisibility(View.VISIBLE);
		}
		// Query token 1; the cursor comes back through ContactsQueryHandler, not from this call.
		queryHandler.startQuery(1, null, Contacts.CONTENT_URI, new String[] { "_id", "display_name", "sort_key" }, filterSelectionClause, filterSelectionArgs, Contacts.SORT_KEY_PRIMARY + " asc");
	}
	/**
	 * Must run after mode is read, because the adapter is created with the pick-multi flag.
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		emptyView = (TextView) findViewById(R.id.empty);
		emptyView.setTextColor(R.color.disabled_text_color);
		listView.setEmptyView(emptyView);
		adapter = new ContactsCursorAdapter(this, (mode == MODE_PICK_MULTI));
		adapter.setChangeListener(adapterChangeListener);
		adapter.setSelectionListener(new ActivitySelectionListener(this));
		listView.setAdapter(adapter);
	}
	
	/**
	 * Relies on listWidgetParams having been built in onCreate before this call.
	 */
	private void initListWidget() {
		listWidget = (ContactsBjxListWidget) findViewById(R.id.contacts_bjxlistwidget);
		listWidget.setLayoutParams(listWidgetParams);
		listWidget.setListener(new NumberInputListener(this));
	}
	private void initSubListWidget() {
		subListWidget = (ContactsBjxSubListWidget) findViewById(R.id.contacts_bjxsublistwidget);
		subListWidget.setLayoutParams(subListParams);
		subListWidget.setVisibility(View.GONE);
		subListWidget.setListener(new KeyPadInputListener(this));
	}

	/**
	 * Requires every view here to be looked up first, so onCreate calls it after the init methods;
	 * only titleView is null-checked.
	 */
	private void updateTextSizes() {
		int textSize = displayHelper.getTitleTextSize();
		selectedCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		confirmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		clearButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Builds the pick-multi result. For each positive id it looks up the raw contact and takes the
	 * first of its comma-separated numbers, so '123,456' yields '123'. For other ids the stored
	 * value is used as the number. values() iterates the HashMap in the same order as keySet(), so
	 * names[i] matches numbers[i].
	 */
	private void returnSelectedContacts() {
		Log.i(TAG,"prepareSelectMap");
		Intent intent = new Intent();
		Set<Integer> set = selectedItems.keySet();
		ArrayList<String> numbers = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		for (int id:set) {
		    
		    if (id > 0) {
		        numbers.add(ContactManager.getNumbersByRawId(this, ""+ContactManager.getRawContactIdByContact(this, id)).split(",")[0]);
		    }else{
		        numbers.add(selectedItems.get(id));
		    }
		    
		}
		Collection<String> list = selectedItems.values();
		for (String name : list) {
			names.add(name);
		}
		intent.putStringArrayListExtra(ContactManager.COLUMN_NAME, names);
		intent.putStringArrayListExtra(ContactManager.COLUMN_NUMBER, numbers);
		// Only sets the result; the confirm click handler finishes the activity.
		setResult(RESULT_OK, intent);
	}

	/**
	 * Switches to the search layout without starting a query; both branches take the adapter out
	 * of selection mode and drop section headers.
	 */
	private void showSearchResults() {
		bottomBar.setVisibility(View.GONE);
		topBar.setVisibility(View.GONE);
		searchContainer.setVisibility(View.VISIBLE);
		if (searchEdit.getText() == null || searchEdit.length() == 0) {
		    if (DeviceUtils.isMeizuDevice(this)) {
                listWidget.setVisibility(View.GONE); 
            } else {
                listWidget.setVisibility(View.VISIBLE);
            }
			listView.setVisibility(View.GONE);
			adapter.sectionsEnabled = false;
			adapter.setSelectionState(false, multiSelect, mode);
		} else {
			subListWidget.setFilter(searchEdit.getText().toString(), false);
			listWidget.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			adapter.sectionsEnabled = false;
			adapter.setSelectionState(false, multiSelect, mode);
		}
	}

	/**
	 * The menu is built only when none is showing; ItemListDialog shows itself when it is built.
	 */
	final void showAddMenu() {
		if (actionMenu == null || !actionMenu.isShowing()) {
			actionMenu = new ItemListDialog(this);
			actionMenu.setTitle(R.string.options);
			ArrayList<ListItem> items = new ArrayList<ListItem>();
			items.add(new ListItem(R.string.fontsize_setting_setting,R.drawable.panel_selection_bg));
			items.add(new ListItem(R.string.select_mode,R.drawable.panel_delete_bg));
			actionMenu.setItems(items);
			actionMenu.setOnItemClickListener(new ContactsMenuItemListener(this));
			actionMenu.setCloseClickListener(new SelectModeClickListener(this));
		}
	}

	/**
	 * The message includes the number of selected contacts; confirming runs DeleteConfirmListener.
	 */
	private void showDeleteDialog() {
		// build dialog
		if (deleteDialog == null || !deleteDialog.isShowing()) {
			deleteDialog = new ConfirmDialog(ContactsListActivity.this);
			deleteDialog.setTitleResource(R.string.common_tip);
			deleteDialog.setMessage(getString(R.string.multi_delete_tip, selectedItems.size(),getString(R.string.contacts)));
			deleteDialog.setButtonResource(R.string.delete);
			deleteDialog.setButtonBackground(R.drawable.panel_delete_bg);
			deleteDialog.setConfirmCallback(new DeleteConfirmListener(this));
			deleteDialog.setDismissCallback(new DeleteDialogCancelListener(this));			
			deleteDialog.showDialog();
		}

	}

	/**
	 * Leaves browse multi-select: it empties the selection, resets the counter to 0 and clears the
	 * search text, which notifies searchWatcher.
	 */
	protected void clearSelection() {
		selectedItems.clear();
		selectedCountView.setText(getString(R.string.select_count, 0));
		multiSelect = false;
		searchEdit.setText("");
		topBar.setRightIcon(2130838283);
	}

	/**
	 * In multi-select, adds the id if absent and removes it if present; outside multi-select it
	 * only refreshes the counter. The top bar icon changes when the selected count equals the
	 * adapter's row count, meaning every row is selected.
	 */
	protected void toggleSelection(int contactID) {
		Log.i(TAG, "[onSelect],id=" + contactID + ",modeselect=" + multiSelect + ",mode=" + mode);
		if (multiSelect) {
			if (selectedItems.containsKey(contactID)) {
				selectedItems.remove(contactID);
			} else {
				selectedItems.put(contactID, String.valueOf(contactID));
			}
		}
		selectedCountView.setText(getString(R.string.select_count, selectedItems.size()));
		if (selectedItems.size() == adapter.getCount()) {
			topBar.setRightIcon(2130837981);
		} else {
			topBar.setRightIcon(2130837979);
		}
	}

	/**
	 * Request code 2 makes onActivityResult reload the list when the detail screen returns.
	 */
	public void openContactDetail(int contactId, String contactName) {
		Intent intent = new Intent();
		intent.setClass(ContactsListActivity.this, ContactDetailActivity.class);
		intent.putExtra(ContactManager.COLUMN_CONTACT_ID, contactId);
		intent.putExtra(ContactManager.COLUMN_NAME, contactName);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Codes 0 (create) and 2 (detail) may have changed contacts, so the list and index widget
		// reload whatever the result code.
		if (requestCode == 0 || requestCode == 2) {
			queryContacts(searchEdit.getText().toString(), false, true, false);
			listWidget.refresh();
		}
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				// A created contact comes back as a raw id, and the detail screen opens for the
				// matching contact id.
				int id = intent.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1);
				if (id != 0) {
					openContactDetail(ContactManager.getContactIdByRawId(this, id), intent.getStringExtra(ContactManager.COLUMN_NAME));
				}
			} else if (requestCode == 3) {
				// Request code 3 only redraws the existing rows.
				adapter.notifyDataSetChanged();
			}
			if (intent != null) {
				switch (requestCode) {
				case 1:
					// Code 1 returns speech text; its last character is dropped before it fills
					// the search box, so 'abcd' becomes 'abc'.
					String input = intent.getStringExtra(MessageCompose.mmsSpeechBodyKey);
					String mInput = input.substring(0, input.length() - 1);
					searchContainer.setVisibility(View.VISIBLE);
					searchEdit.setText(mInput);
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * Back first unwinds the search or index state, then, in browse mode only, multi-select, and
	 * only after that closes the activity. Pick-multi always closes directly.
	 */
	@Override
	public void onBackPressed() {
		// Pick-single resets to the bottom-bar layout with every list hidden before requerying.
		if (mode == MODE_PICK_SINGLE) {
			if (subListWidget.getVisibility() == View.VISIBLE || listWidget.getVisibility() == View.VISIBLE) {
				subListWidget.setVisibility(View.GONE);
				listWidget.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				searchContainer.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				// Setting null text leaves the box empty, so the requery lists every contact.
				searchEdit.setText(null);
				queryContacts(searchEdit.getText().toString(), false, true, false);
				return;
			}
		} else if (mode != MODE_PICK_MULTI) {
			if (subListWidget.getVisibility() == View.VISIBLE || listWidget.getVisibility() == View.VISIBLE) {
				searchEdit.setText(null);
				queryContacts(searchEdit.getText().toString(), false, true, false);
				return;
			}

			if (multiSelect) {
				clearSelection();
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			// In pick-multi the confirm button returns the selection and closes; in other modes it
			// opens search.
			if (mode == MODE_PICK_MULTI) {
				returnSelectedContacts();
				this.finish();
			} else {
				showSearchResults();
			}
			break;
		case R.id.create_button:
			// In pick-multi the create button opens search; otherwise it starts contact creation
			// under request code 0.
			if (mode == MODE_PICK_MULTI) {
				showSearchResults();
			} else {
				Intent intent = new Intent();
				intent.setClass(ContactsListActivity.this, ContactCreateActivity.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.clear_text_btn:
			// With empty text the clear button reloads the full list; otherwise it clears the text
			// and hides the keyboard.
			if (searchEdit.length() == 0) {
				queryContacts(searchEdit.getText().toString(), false, true, false);
			} else {
				searchEdit.setText(null);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}
			break;
		case R.id.backspace_btn:
			String filterStr = searchEdit.getText().toString();
			// Drops the last character. On empty text, substring(0, -1) throws and the exception
			// is caught, so backspace does nothing.
			try {
				searchEdit.setText(filterStr.substring(0, filterStr.length() - 1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.confirm_bar:
			// With no contacts selected, no dialog is shown.
			if (selectedItems.size() == 0) {
				return;
			}
			showDeleteDialog();
			break;
		case R.id.contacts_search_filter:
			// Tapping the search box switches it to text input and moves the cursor to the end.
			searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			searchEdit.setSelection(searchEdit.length());
			break;
		default:
			break;
		}

	}

	/**
	 * Order matters: the sizes, layout params and mode are set up before the init methods that use
	 * them, and the first query runs last, once every view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_list_screen);

		selectedItems.clear();

		displayHelper = FontManager.getInstance(this);
		// The top and bottom insets give the heights of the search container and of the bottom
		// bars.
		int topBarHeight = ScreenUtil.getTopInset(this);
		bottomHeight = ScreenUtil.getBottomInset(this);
		topBarParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topBarHeight);
		bottomBarParams = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomHeight);
		bottomBarParams.gravity = Gravity.BOTTOM;
		queryHandler = new ContactsQueryHandler(getContentResolver(), this);

		listParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listBottomParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Keeps the list clear of the bottom bar.
		listBottomParams.bottomMargin = bottomHeight;
		mode = getIntent().getIntExtra(ContactManager.COLUMN_MODE, -1);
		Log.i(TAG, "mode=" + mode);
		listWidgetParams = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listWidgetParams.topMargin = topBarHeight;
		// The sub-list takes half the screen width on the right, starting below the top inset.
		subListParams = new android.widget.FrameLayout.LayoutParams(ContactManager.getHalfScreenWidth(this), LayoutParams.MATCH_PARENT);
		subListParams.gravity= Gravity.RIGHT;
		subListParams.topMargin = topBarHeight;

		searchContainer = (LinearLayout) findViewById(R.id.search_container);
		searchContainer.setLayoutParams(topBarParams);
		searchEdit = (EditText) findViewById(R.id.contacts_search_filter);
		searchEdit.setOnClickListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		clearButton = (Button) findViewById(R.id.clear_text_btn);
		clearButton.setClickable(true);
		clearButton.setOnClickListener(this);
		backspaceButton = (RepeatButton) findViewById(R.id.backspace_btn);
		backspaceButton.setOnClickListener(this);
		// Holding backspace repeats through BackspaceKeyListener, with 50 passed as the repeat
		// interval.
		backspaceButton.setRepeatListener(new BackspaceKeyListener(this), 50L);
		confirmBar = (FrameLayout) findViewById(R.id.confirm_bar);
		confirmBar.setLayoutParams(bottomBarParams);
		selectedCountView = (TextView) findViewById(R.id.selectected_count);
		confirmBar.setOnClickListener(this);

		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		bottomBar.setLayoutParams(bottomBarParams);

		topBar = (TopBarView) findViewById(R.id.topbar_view);
		topBar.updateTextSizes();
		topBar.setRightVisible(true);
		topBar.setTitle(getString(R.string.contacts));
		topBar.setComposeConfirmListener(new SelectButtonListener(this));
		topBar.setFinishCallback(new BackPressListener(this));

		LinearLayout confirmButton = (LinearLayout) findViewById(R.id.confirm_button);
		LinearLayout createButton = (LinearLayout) findViewById(R.id.create_button);
		confirmButton.setOnClickListener(this);
		createButton.setOnClickListener(this);
		confirmText = (TextView) findViewById(R.id.confirm_text);
		titleView = (TextView) findViewById(R.id.create_text);
		addIcon = (ImageView) findViewById(R.id.create_icon);
		addIcon.setLayoutParams(LayoutSizer.getInstance(this).getSquareParams());

		initListView();
		initListWidget();
		initSubListWidget();
		updateTextSizes();

		// Pick-multi relabels the bottom bar as pick and confirm and hides the create icon;
		// pick-single hides the index bar.
		if (mode == MODE_PICK_MULTI) {
			topBar.setRightVisible(false);
			topBar.setTitle(getString(R.string.multi_select_contact));
			titleView.setText(R.string.pick_person);
			ImageView icon = (ImageView) findViewById(R.id.create_icon);
			icon.setVisibility(View.GONE);
			confirmText.setText(R.string.confirm);
		} else if (mode == MODE_PICK_SINGLE) {
			findViewById(R.id.index_bar).setVisibility(View.GONE);
			topBar.setRightVisible(false);
			topBar.setTitle(getString(R.string.multi_select_contact));
		} else {
			topBar.setRightVisible(true);
			topBar.setTitle(getString(R.string.contacts));
		}
		// Initial load: the empty search text lists every contact with a number.
		queryContacts(searchEdit.getText().toString(), false, true, false);
	}

	/**
	 * Adds one item so the menu can open; onMenuOpened then shows the custom dialog in its place.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add("menu");
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Closes the adapter's cursor and clears the selection when the activity goes away.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			if (adapter.getCursor() != null) {
				adapter.getCursor().close();
				adapter = null;
			}
		}
		if (searchEdit != null) {
			searchEdit = null;
		}
		if (selectedItems != null) {
			selectedItems.clear();
		}
		PermissionGuide.dismissDialog(this);
	}

	/**
	 * A row is either a cursor row or a ContactRow, and for a ContactRow groupIndex is taken as
	 * the contact id. Rows of any other type are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rid) {
		Log.i(TAG, "ContactListActivity::onItemClick mMode=" + mode + ",--position=" + position);
		
		Object object = adapter.getItem(position);
		
		int contactId = 0;
		String name = null;
		if (object instanceof Cursor) {
			Cursor cursor = (Cursor) object;
			contactId = cursor.getInt(cursor.getColumnIndex(Contacts._ID));
			name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
		} else {
			if (! (object instanceof ContactRow)) {
				return;
			}
			ContactRow row = (ContactRow) object;
			contactId = row.groupIndex;
			name = row.displayName;
			
		}

		// Returns the first of the contact's comma-separated numbers. The activity finishes even
		// when the contact has no number, and in that case no result is set.
		if (mode == MODE_PICK_SINGLE) {
			int id = ContactManager.getRawContactIdByContact(this, contactId);
			String number = ContactManager.getNumbersByRawId(this, String.valueOf(id));
			if (number.length() > 0) {
				String[] numbers = number.split(",");
				if (numbers.length > 0) {
					Intent intent = new Intent();
					intent.putExtra(ContactManager.COLUMN_CONTACT_ID, contactId);
					intent.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, id);
					intent.putExtra(ContactManager.COLUMN_NAME, name);
					intent.putExtra(ContactManager.COLUMN_NUMBER, numbers[0]);
					setResult(RESULT_OK, intent);
				}
			}
			finish();
		} else {
			// Toggles the id in pick-multi. With 3 picked, the confirm text gains '(3)' and the
			// clear button shows the confirm label; with none it shows cancel.
			if (mode == MODE_PICK_MULTI) {
				if (selectedItems.containsKey(contactId)) {
					selectedItems.remove(contactId);
				} else {
					selectedItems.put(contactId, name);
				}
				if (selectedItems.size() > 0) {
					confirmText.setText(getString(R.string.confirm) + "(" + selectedItems.size() + ")");
					clearButton.setText(R.string.confirm);
				} else {
					confirmText.setText(R.string.confirm);
					clearButton.setText(R.string.cancel);
				}
				adapter.notifyDataSetChanged();
			} else {
				// In browse mode a tap opens the detail screen, or toggles the row while in
				// multi-select.
				if (!multiSelect) {
					openContactDetail(contactId, name);
				} else if (multiSelect) {
					toggleSelection(contactId);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rid) {
		// The long-press delete is offered only outside multi-select and only for Cursor rows.
		// When the dialog is offered the press is consumed; otherwise returning false lets the
		// click handling go on.
		if (!multiSelect) {
			Object object = adapter.getItem(position);
			int contactId = 0;
			String name = null;
			if (object instanceof Cursor) {
				Cursor cursor = (Cursor) object;
				contactId = cursor.getInt(cursor.getColumnIndex(Contacts._ID));
				name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
				showContactActionDialog(ContactManager.getRawContactIdByContact(this, contactId),contactId,name);
				return true;
			}
		}
		return false;
	}
	

	/**
	 * The options dialog opens only while the bottom bar shows and the mode is not pick-single.
	 * Returning false stops the system menu from opening.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (bottomBar.getVisibility() == View.VISIBLE && mode != MODE_PICK_SINGLE) {
			showAddMenu();
		}
		return false;
	}

	/**
	 * Restores the search layout when search text is still present, such as after returning from
	 * another screen.
	 */
	@Override
	public void onResume() {

		if (!(searchEdit.getText() == null || searchEdit.length() == 0)) {
			bottomBar.setVisibility(View.GONE);
			topBar.setVisibility(View.GONE);
			searchContainer.setVisibility(View.VISIBLE);
			subListWidget.setFilter(searchEdit.getText().toString(), false);
			listWidget.setVisibility(View.GONE);
			listView.setLayoutParams(listParams);
			emptyView.setLayoutParams(listParams);
			listView.setVisibility(View.VISIBLE);
			adapter.setSelectionState(false, multiSelect, mode);
		}
		super.onResume();
	}


}
