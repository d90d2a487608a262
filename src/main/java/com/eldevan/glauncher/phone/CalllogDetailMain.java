/*
 * Lists the call history of one contact. The number, optional second number and name arrive as
 * intent extras under ContactManager column keys. onCreate builds the query handler, top bar and
 * list, then starts an asynchronous query that CallLogQueryHandler2 delivers back to this
 * activity. The menu key is redirected to a custom dialog whose single entry deletes all entries
 * through CallLogItemDeleter.
 */
package com.eldevan.glauncher.phone;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.contact.ContactManager;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor") public class CalllogDetailMain extends BaseActivity{
	
	private TopBarView topBar;
	TextView emptyText;
    ListView callListView;
    CallLogListAdapter adapter;
    private CallLogQueryHandler2 queryHandler;
    
    ItemListDialog menuDialog = null;
	
	/**
	 * 从数据库加载该联系人的通话记录
	 */
	final void queryCallLog() {
		// With no second number the query matches "number = ?"; a non-empty second number widens
		// it to an OR over both.
		String number = getIntent().getStringExtra(ContactManager.COLUMN_NUMBER);
		String number2 = getIntent().getStringExtra(ContactManager.COLUMN_NUMBER2);
		
		String select = "number = ?";
		
		String args[] = new String[]{number};
		if(number2 != null && number2.length() != 0){
			select = "number = ? or number =?";
			args = new String[]{number, number2};
		}
		
		// Token 1 with a null cookie; the results come back through the handler, newest first by
		// the default call-log order.
		queryHandler.startQuery(1, null,
				CallLog.Calls.CONTENT_URI,
				CallInfo.CONTACT_PROJECTION, select, args,
				CallLog.Calls.DEFAULT_SORT_ORDER);
	}
	
	private void initTopBar(){
		topBar = (TopBarView) findViewById(R.id.top_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getIntent().getStringExtra(ContactManager.COLUMN_NAME));
		topBar.setRightVisible(true);
		// The close and right-button actions are both routed to listeners that receive this
		// activity.
		topBar.setFinishCallback(new DetailFinishListener(this));
		topBar.setComposeConfirmListener(new DetailRefreshListener(this));
	}
	
	private void initListView() {
		emptyText = (TextView)findViewById(R.id.empty_text);
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				FontManager.getInstance(this).getHintTextSize());
	    callListView = (ListView) findViewById(R.id.call_list);
	    // The divider is 1 px.
	    callListView.setDividerHeight(1);
	    
	    adapter = new CallLogListAdapter(this);
	    adapter.setOnChangeListener(new DetailCallbackAdapter(this));
	    callListView.setAdapter(adapter);
	}
	
	/**
	 * The menu is built only when none is showing; ItemListDialog shows itself when it is built.
	 */
	final void showMenu() {
		if (menuDialog == null || !menuDialog.isShowing()) {

			menuDialog = new ItemListDialog(this);
			menuDialog.setTitle(R.string.calllog_tip);
			ArrayList<ListItem> listItems = new ArrayList<ListItem>();

			// The menu holds exactly one entry, the delete-all action.
			listItems.add(new ListItem(R.string.select_all_delete, R.drawable.selector_short_button));
			menuDialog.setItems(listItems);
			menuDialog.setOnItemClickListener(new CallLogItemDeleter(this));
			menuDialog.setCloseClickListener(new DetailRefreshClickListener(this));
		}
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_list_layout);
		// The handler and list must exist before queryCallLog so that results have an adapter to
		// land in.
		queryHandler = new CallLogQueryHandler2(getContentResolver(), this);
		initTopBar();
	    initListView();
	    queryCallLog();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A placeholder item is needed because Android shows no options menu when it has no items,
		// so onMenuOpened would never run.
		menu.add("menu");
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		showMenu();
		// Returning false stops the system menu from opening, leaving only the custom dialog.
		return false;
	}
}
