/*
 * Call log screen: queryCallLog starts an asynchronous query of all call log rows, newest first,
 * through CallLogQueryHandler, and CallLogCursorAdapter backs listView. A menu dialog opened from
 * the options key offers font size and edit mode items. In edit mode, the static selectedItems map
 * holds the selection, updateSelectionState swaps the select-all icon and the count text, and
 * tapping the count text opens a delete confirmation. exitEditMode restores the normal top bar and
 * can clear the selection, and back leaves edit mode before leaving the screen. The bottom areas
 * open the dial pad and the contacts list.
 */
package com.eldevan.glauncher.phone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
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
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;
import com.eldevan.glauncher.contact.ContactsListActivity;
import com.eldevan.glauncher.permission.PermissionGuide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 活动类用于显示手机界面
 */
@SuppressLint("ResourceAsColor")
public class PhoneMain extends BaseActivity implements View.OnClickListener {
	/**
	 * 编辑最顶上的LinearLayout
	 */
	private LinearLayout topLayout;

	private ImageView iconView1;
	private TextView titleText;
	/**
	 * Shown outside edit mode; exitEditMode and onCreate make it visible.
	 */
	LinearLayout emptyView; // 顶部空白显示
	TopBarView topBar; // 顶部显示条
	ListView listView; // 通话记录列表
	private LinearLayout bottomBar; // 底部按钮区域
	TextView footerText;
	RelativeLayout footerLayout;
	TextView selectedCountText; // 用户选择 显示条目数量
	private ImageView iconView2;
	private RelativeLayout headerLayout;
	/**
	 * While true, onMenuOpened shows no menu and back leaves edit mode instead of the screen.
	 */
	boolean editMode; // 是否编辑模式
	ItemListDialog menuDialog = null;
	ConfirmDialog deleteDialog;
	CallLogCursorAdapter adapter;
	private LayoutSizer screenHelper;
	/**
	 * Static and public, so one map serves every instance; exitEditMode(true) and onDestroy clear
	 * it.
	 */
	public static HashMap<Long, Long> selectedItems = new HashMap<Long, Long>();
	private CallLogQueryHandler queryHandler;

	/**
	 * Uses token 1, no cookie and no selection, so it asks for every row in CALL_PROJECTION
	 * columns, newest first; CallInfo.fromCursor depends on that column order.
	 */
	final void queryCallLog() {
		queryHandler.startQuery(1, null, CallLog.Calls.CONTENT_URI,
				CallInfo.CALL_PROJECTION, null, null, "date DESC");
	}

	/**
	 * 函数名称: exitEditMode 函数功能: 退出编辑模式
	 * 
	 * @param itemToo
	 *            是否重置选中元素状态
	 */
	final void exitEditMode(boolean itemToo) {
		editMode = false;
		// The adapter's selection mode follows editMode.
		adapter.setSelectionMode(editMode);

		topBar.setTitle(getString(R.string.phone_call_log_title));
		topBar.setRightIcon(R.drawable.common_top_bar_menu_bkg);
		emptyView.setVisibility(View.VISIBLE);
		selectedCountText.setVisibility(View.GONE);
		// With itemToo false the selection survives, while the count text is still reset to 0.
		if (itemToo) {
			selectedItems.clear();
		}
		selectedCountText.setText(getString(R.string.phone_call_log_selected,
				0));
	}

	/**
	 * All these texts use FontManager's button size in pixels. Called from onResume, so a size
	 * chosen while away takes effect on return.
	 */
	private void applyTextSize() {
		FontManager displayHelper = FontManager.getInstance(this);

		int buttonTextSize = displayHelper.getButtonTextSize();
		topBar.updateTextSizes();
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		selectedCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				buttonTextSize);
		footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
	}

	private void initTopBar() {
		topBar = (TopBarView) findViewById(R.id.phone_top_bar);
		topBar.updateTextSizes();
		topBar.setTitle(getString(R.string.phone_call_log_title));
		topBar.setRightVisible(true);

		topBar.setFinishCallback(new BackPressHandler(this)); // 返回上一页

		topBar.setComposeConfirmListener(new CallLogRefreshTask(this));
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.phone_list);
		listView.setDividerHeight(1);
		adapter = new CallLogCursorAdapter(this);
		adapter.setOnRefreshListener(new RefreshCallbackHandler(this));
		adapter.setOnChangeListener(new ListChangeHandler(this));

		listView.setAdapter(adapter);

	}

	/**
	 * 函数名称: showMenuDialog 函数功能: 显示菜单Dialog 使用说明: 由Menu使用
	 */
	final void showMenuDialog() {
		// Avoids stacking menus; ItemListDialog shows itself when it is built.
		if (menuDialog == null || !menuDialog.isShowing()) {
			menuDialog = new ItemListDialog(this);
			menuDialog.setTitle(R.string.common_menu_title);

			ArrayList<ListItem> itemList = new ArrayList<ListItem>();
			itemList.add(new ListItem(R.string.fontsize_setting_setting,
					R.drawable.ic_list_item));
			itemList.add(new ListItem(R.string.phone_call_log_edit_mode,
					R.drawable.ic_delete));

			menuDialog.setItems(itemList);
			menuDialog.setOnItemClickListener(new MainMenuItemClickListener(this));
			menuDialog.setCloseClickListener(new ActionClickListener(this));

		}
	}

	private void showDeleteDialog() {

		// The message carries the current selection count; three selected rows put 3 in the text.
		if (deleteDialog == null || !deleteDialog.isShowing()) {

			deleteDialog = new ConfirmDialog(this);
			deleteDialog.setTitleResource(R.string.phone_call_log_delete_title);
			deleteDialog.setMessage(getString(R.string.phone_call_log_delete_item,
					selectedItems.size(),
					getString(R.string.phone_call_log_title)));
			deleteDialog.setButtonResource(R.string.common_button_ok);
			deleteDialog.setButtonBackground(R.drawable.ic_delete);
			deleteDialog.setConfirmCallback(new DeleteConfirmListener(this));
			deleteDialog.setDismissCallback(new CancelDismissListener(this));
			deleteDialog.showDialog();
		}

	}

	/**
	 * 函数名称: onActivityResult 函数功能: 获取返回值，刷新列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK triggers a redraw; other results leave the list as is.
		if (resultCode == RESULT_OK) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// Back in edit mode clears the selection and stays on the screen.
		if (editMode) {
			exitEditMode(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.phone_bottom_dial_layout:
			intent = new Intent();
			intent.setClass(PhoneMain.this, PhoneDailActivity.class);
			startActivity(intent);
			break;
		case R.id.phone_bottom_contact_list_layout:
			intent = new Intent();
			intent.setClass(PhoneMain.this, ContactsListActivity.class);
			startActivity(intent);

			break;
		case R.id.selected_file_count_text:
			// The delete prompt needs at least one selected row.
			if (selectedItems.size() != 0) {
				showDeleteDialog();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phone_call_log_main);
		this.queryHandler = new CallLogQueryHandler(this.getContentResolver(),
				this);
		final LayoutSizer screenHelper = LayoutSizer.getInstance(this);
		this.screenHelper = screenHelper;

		this.editMode = false;

		// The top layout's height is forced to the shared top-bar height.
		int height = ScreenUtil.getTopBarHeight(PhoneMain.this);
		topLayout = (LinearLayout) this.findViewById(R.id.layout_top);
		LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) topLayout
				.getLayoutParams();
		editLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		editLayoutParams.height = height;
		topLayout.setLayoutParams(editLayoutParams);
		bottomBar = (LinearLayout) this
				.findViewById(R.id.phone_bottom_dial_layout);
		bottomBar.setOnClickListener(this);
		iconView1 = (ImageView) this.findViewById(R.id.phone_icon);

		iconView1.setLayoutParams(screenHelper.getDialIconParams());

		titleText = (TextView) this.findViewById(R.id.phone_title_text);
		selectedCountText = (TextView) this
				.findViewById(R.id.selected_file_count_text);
		selectedCountText.setOnClickListener(this);
		headerLayout = (RelativeLayout) this
				.findViewById(R.id.phone_bottom_contact_list_layout);
		headerLayout.setOnClickListener(this);

		iconView2 = (ImageView) this.findViewById(R.id.book_icon);
		iconView2.setLayoutParams(screenHelper.getContactIconParams());

		footerLayout = (RelativeLayout) this
				.findViewById(R.id.file_list_footer_layout);
		footerText = (TextView) this.findViewById(R.id.file_list_footer_text);

		emptyView = (LinearLayout) this.findViewById(R.id.phone_empty_view);

		// topBar and adapter are assigned here, and exitEditMode and updateSelectionState
		// dereference both, so these calls must come first.
		this.initTopBar();

		this.initList();

		// 以CALL_PROJECTION中的列查询通话记录
		this.queryCallLog();

		CallLogUtils.markCallLogsRead(this);
		// 默认编辑框设置为不可见
		this.selectedCountText.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One placeholder item is needed for the options menu to open at all; onMenuOpened then
		// replaces it.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// The static map would otherwise carry a stale selection into the next instance.
		if (selectedItems != null) {
			selectedItems.clear();
		}
		PermissionGuide.dismissDialog(this);
		super.onDestroy();
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the system menu hidden; outside edit mode the custom dialog shows
		// in its place.
		if (!this.editMode) {
			this.showMenuDialog();
		}

		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.applyTextSize();
	}

	/**
	 * 函数名称: updateSelectionState 函数功能: 更新已选条目
	 * 使用说明:根据已选条目数量更新顶部按钮和已选数量文本
	 */
	final void updateSelectionState() {
		// If the selection covers every row, such as 5 of 5, the icon offers unselect-all;
		// otherwise it offers select-all. With no rows and no selection, 0 equals 0 and
		// unselect-all shows.
		int num = this.selectedItems != null ? this.selectedItems.size() : 0;

		if (num == this.adapter.getCount()) {
			topBar.setRightIcon(R.drawable.common_top_bar_unselect_all_bkg);
		} else {
			topBar.setRightIcon(R.drawable.common_top_bar_select_all_bkg);
		}

		this.selectedCountText.setText(getString(
				R.string.phone_call_log_selected, num));
	}
}
