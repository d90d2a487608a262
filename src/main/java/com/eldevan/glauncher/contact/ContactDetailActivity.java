/*
 * Shows one contact's name, avatar and up to two phone numbers, and sends the launcher cell it was
 * opened from back to the caller when it closes. onCreate works out the contact ID and raw contact
 * ID from the launching intent. When either is missing, it looks them up by raw ID, phone number
 * or name, then sizes the layout and wires the buttons. onResume calls refreshDisplay, which
 * redraws the avatar and refills phoneNumbers through loadPhoneNumbers. The menus and
 * onActivityResult read and rewrite the shared state in phoneNumbers, rawContactId, contactId and
 * displayName, and finishWithResult packs the cell coordinates, name and raw ID into the result
 * intent.
 */
package com.eldevan.glauncher.contact;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.account.tool.ImageUtil;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;

import java.util.ArrayList;

/**
 * 联系人详情界面
 */
@SuppressLint({ "NewApi", "ResourceAsColor" }) 
public class ContactDetailActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	// Holds the rounded photo; refreshDisplay shows it only when it gets a bitmap, and otherwise
	// hides it in favour of initialsView.
	private ImageView avatarView;
	// 头像底色框
	private ImageView placeholderView;
	// 字符头像
	private TextView initialsView;
	// 联系人姓名
	private TextView nameView;
	// 第一个电话号码
	private TextView primaryPhoneView;
	// 第二个电话号码
	private TextView secondaryPhoneView;
	private String logTag = ContactDetailActivity.class.getSimpleName();
	private ImageView callIconView;
	private ImageView messageIconView;
	private ImageView mailIconView;
	private TextView footerView;
	private TextView captionView;
	private TextView subtitleView;
	private ContentResolver contentResolver;
	// Half of its cell width becomes the corner radius of the round avatar in refreshDisplay.
	private CellManager launcherConfig;
	/**
	 * 联系人详情界面布局尺寸工具
	 */
	private LayoutSizer iconHelper;
	/**标题条**/
	private TopBarView topBar;


	/**来源桌面**/
	int screen = -1;
	/**来源应用Y**/
	private int cellY = -1;
	/**来源应用X**/
	private int cellX = -1;
	/**来源文件X**/
	private int folderCellX = -1;
	/**来源文件Y**/
	private int folderCellY = -1;
	/** 联系人ID **/
	int contactId = -1;
	/** 联系人Raw ID **/
	int rawContactId = -1;
	/** 联系人显示名称 **/
	String displayName = null;
	// Kept in a field so showDeleteDialog can see whether a dialog is already showing and not open
	// a second one.
	ConfirmDialog alertDialog;
	private final int modeSingle = 1;
	private final int modeMulti = 2;
	// Keys run 0..n-1 in query order; loadPhoneNumbers clears and refills it on every refresh, and
	// showPhoneMenu and showMoreMenu read from it.
	SparseArray<String> phoneNumbers = new SparseArray<String>();
	/** 更多操作菜单 **/
	ItemListDialog moreMenu = null;
	// Built again only when null or not showing, so a repeated tap while it is open does nothing.
	ItemListDialog phoneMenu = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_new);
		launcherConfig = CellManager.getInstance(getApplicationContext());
	

		Intent intent = this.getIntent();
		// Every extra defaults to -1, meaning "not supplied", and all later checks compare against
		// -1.
		screen = intent.getIntExtra("screen", -1);
		cellY = intent.getIntExtra("cellY", -1);
		cellX = intent.getIntExtra("cellX", -1);
		folderCellX = intent.getIntExtra("folder_cellx", -1);
		folderCellY = intent.getIntExtra("folder_celly", -1);
		contactId = intent.getIntExtra(ContactManager.COLUMN_CONTACT_ID, -1);
		rawContactId = intent.getIntExtra(
				ContactManager.COLUMN_CONTACT_RAW_ID, -1);
		displayName = intent.getStringExtra(ContactManager.COLUMN_NAME);
		String number = intent.getStringExtra(ContactManager.COLUMN_NUMBER);

		contentResolver = this.getContentResolver();
		iconHelper = LayoutSizer.getInstance(this);
		
		/** 未Contact ID,则从RawContact ID获取 **/
		if (contactId == -1) {
			// A raw ID maps straight to a contact ID. Without one, the number is tried before the
			// name, so a null or empty number falls through to the name lookup; both lookups
			// return a value that is cast to int.
			if (-1 != rawContactId) {
				contactId = ContactManager.getContactIdByRawId(this,
						rawContactId);
			} /*
			 * 如果未传入Raw ID，则按号码或名称查找Raw ID及其联系人ID
			 */else {
				if (null != number && number.length() > 0) {
					rawContactId = (int) ContactManager.getRawContactIdByPhone(
							this, number);
				} else {
					rawContactId = (int) ContactManager.getRawContactIdByName(
							this, displayName);
				}
				if (-1 != rawContactId) {
					contactId = ContactManager.getContactIdByRawId(this,
							rawContactId);
				}
			}
		}

		// Second pass: with a contact ID but no raw ID, the contact's own raw ID is asked for
		// first, and only then the number or name, in the same order as above.
		if (-1 == rawContactId) {
			if (-1 != contactId) {
				rawContactId = ContactManager.getRawContactIdByContact(this,
						contactId);
				if (-1 == rawContactId) {
					if (null != number && number.length() > 0) {
						rawContactId = (int) ContactManager
								.getRawContactIdByPhone(this, number);
					} else {
						rawContactId = (int) ContactManager
								.getRawContactIdByName(this, displayName);
					}
				}
			}
		}

		/**未入参数判断处理**/
		if (-1 == rawContactId || -1 == contactId) {
			// Only logs and carries on; later code treats -1 as the unknown-contact case
			// (different menu, initials from the intent's number).
			Log.e(logTag, "Contact not found!!.");
		}

		Log.d("temp", "name=" + displayName + ",rid=" + rawContactId + ",cid="
				+ contactId);

		/** 头像 **/
		avatarView = (ImageView) findViewById(R.id.contact_icon);
		initialsView = (TextView) findViewById(R.id.contact_icon_initials_view);
		placeholderView = (ImageView) findViewById(R.id.contact_detail_avator);

		/** 姓名 **/
		nameView = (TextView) findViewById(R.id.contact_detail_name_view);
		// A name from the intent is shown with spaces removed; with no name and no raw ID the "new
		// contact" label is used instead.
		if (null != displayName && displayName.length() > 0) {
			nameView.setText(formatDisplayName());
		} else if (-1 != rawContactId) {

		} else {
			nameView.setText(R.string.contact_new_contact);
		}

		/**上半部分高度调整**/
		int totalH = ScreenUtil.getSectionHeight(this);
		// The top and bottom halves both get the height from ScreenUtil.getSectionHeight;
		// setLayoutParams is called again so the changed height takes effect.
		LinearLayout llTop = (LinearLayout) this
				.findViewById(R.id.contact_detail_icon_container);
		ViewGroup.LayoutParams llTopParams = llTop.getLayoutParams();
		llTopParams.height = totalH;
		llTop.setLayoutParams(llTopParams);
		
		/**下半部分高度调整**/
		RelativeLayout llBottom = (RelativeLayout) this
				.findViewById(R.id.contact_detail_data);
		ViewGroup.LayoutParams llBottomParams = llBottom
				.getLayoutParams();
		llBottomParams.height = totalH;
		llBottom.setLayoutParams(llBottomParams);
		
		/** 电话号码 **/
		primaryPhoneView = (TextView) findViewById(R.id.contact_detail_primary_phone);
		// These touch listeners only move focus to the touched number (see onTouch).
		primaryPhoneView.setOnTouchListener(this);
		secondaryPhoneView = (TextView) findViewById(R.id.contact_detail_secondary_phone);
		secondaryPhoneView.setOnTouchListener(this);
		
		/** 标题条**/

		setupTopBar();
		
		/**初始化视图事件接口**/
		bindViews();
		/**初始化头像**/
		View iconLayout = findViewById(R.id.contact_info_icon_layout);
		// The letter background is picked from displayName here; refreshDisplay later draws either
		// the photo or the initials over it.
		iconLayout.setBackgroundResource(ContactManager.getLetterIconIdByName(
				ContactDetailActivity.this, displayName));
		
		/**初始化头像尺寸**/
		layoutAvatars();
		// Must run after bindViews, because footerView, subtitleView and captionView are only
		// looked up there.
		applyTextSizes();//设置姓名、电话、短信、邮箱等字体大小

	}

	// Sizes are set in pixels (COMPLEX_UNIT_PX), so FontManager values apply without dp or sp
	// scaling; name, numbers and initials share the title size, and the three button captions
	// share the button size.
	private void applyTextSizes() { 
		FontManager ts = FontManager.getInstance(this);
		int sizeTitle = ts.getTitleTextSize();
		int sizeMinor = ts.getMinorTextSize();
		int sizeButton = ts.getButtonTextSize();
		primaryPhoneView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeTitle);
		secondaryPhoneView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeTitle);
		nameView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeTitle);
		initialsView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeTitle);
		
		footerView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeButton);
		subtitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeButton);
		captionView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeButton);
		
	}
	
	// Mode 0 (call) picks the call title and mode 1 (SMS) the SMS title; any other value keeps the
	// generic choice title. Note that modeSingle and modeMulti are 1 and 2, not 0 and 1.
	void showPhoneMenu(final int mode) {
		if (phoneMenu == null || !phoneMenu.isShowing()) {
			phoneMenu = new ItemListDialog(ContactDetailActivity.this);
			int title = R.string.contact_new_choice;
			switch (mode) {
			case 0:
				title = R.string.contact_call_choice;
				break;
			case 1:
				title = R.string.contact_add_sms;
				break;
			}
			phoneMenu.setTitle(title);
			ArrayList<ListItem> menuItems = new ArrayList<ListItem>();
			// The list always gets two entries, from keys 0 and 1; SparseArray.get returns null
			// for a key that was not stored.
			menuItems.add(new ListItem(phoneNumbers.get(0), R.drawable.menu_item_selector));
			menuItems.add(new ListItem(phoneNumbers.get(1), R.drawable.menu_item_selector));
			
			phoneMenu.setItems(menuItems);
			
			// The same mode value is handed on to the item click listener.
			phoneMenu.setOnItemClickListener(new ContactActionClickListener (this , mode));
			
			phoneMenu.setCloseClickListener(new PopupCloseClickListener(this));
		}

	}

	// Matched in onActivityResult to reload the name and numbers.
	private static final int REQUEST_REFRESH = 1;

	/**
	 * 当联系人变更时，返回信息
	 */
	void finishWithResult(boolean refresh) {

		// The caller gets back the cell and folder coordinates it passed in, plus the current name
		// and raw ID; "delete" carries the refresh flag, which is false on a plain back press.
		Intent data = new Intent();
		data.putExtra("cellX", cellX);
		data.putExtra("cellY", cellY);
		data.putExtra("folder_cellx", folderCellX);
		data.putExtra("folder_celly", folderCellY);
		data.putExtra("screen", screen);
		data.putExtra(ContactManager.COLUMN_NAME, displayName);
		data.putExtra("delete", refresh);
		data.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID, rawContactId);
		ContactDetailActivity.this.setResult(RESULT_OK, data);
		this.finish();
	}
	
	/**
	 * 初始化视图绑定事件接口
	 */
	private void bindViews() {
		LinearLayout callButton = (LinearLayout) findViewById(R.id.contact_detail_call_button);
		captionView = (TextView) findViewById(R.id.contact_call_caption);
		LinearLayout smsButton = (LinearLayout) findViewById(R.id.contact_detail_sms_button);
		subtitleView = (TextView) findViewById(R.id.contact_sms_subtitle);
		footerView = (TextView) findViewById(R.id.contact_mail_footer);

		// One LayoutParams object is shared by all three icons, so they always have the same
		// square size.
		LinearLayout.LayoutParams item40Area = iconHelper
				.getSquareParams();
		callIconView = (ImageView) findViewById(R.id.contact_call_icon);
		callIconView.setLayoutParams(item40Area);
		messageIconView = (ImageView) findViewById(R.id.contact_sms_icon);
		messageIconView.setLayoutParams(item40Area);
		mailIconView = (ImageView) findViewById(R.id.contact_mail_icon);
		mailIconView.setLayoutParams(item40Area);

		callButton.setOnClickListener(new CallClickListener(this));
		smsButton.setOnClickListener(new SmsClickListener(this));

		LinearLayout locationButton = (LinearLayout) findViewById(R.id.contact_location);
		locationButton.setOnClickListener(new LocationClickListener(this));
	}
	
	/**
	 * 初始化头像尺寸
	 */
	private void layoutAvatars() {
		// Avatar and placeholder get the same square size from getWidthThirty, centred, so the
		// photo sits exactly over its backdrop.
		int avatarWidth = iconHelper.getWidthThirty();
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
				avatarWidth, avatarWidth);
		fp.gravity = Gravity.CENTER;
		avatarView.setLayoutParams(fp);
		placeholderView.setLayoutParams(fp);
	}
	
	/**
	 * 初始化标题条
	 */
	private void setupTopBar() {
		topBar = (TopBarView) findViewById(R.id.contact_top_bar);
		topBar.setLeftVisible(true);// 显示左侧按钮
		topBar.setRightVisible(true);// 显示右侧（刷新按钮）
		topBar.setRightIcon(R.drawable.ic_refresh);
		topBar.setTitle(getResources().getString(R.string.contact_title));// 设置标题

		/**
		 * 标题条按钮事件接口
		 */
		topBar.setFinishCallback(new ContactRefreshListener(this));
		topBar.setComposeConfirmListener(new ContactReloadListener(this));
	}
	
	/** 加载电话号码，包含多个号码 **/
	private void loadPhoneNumbers() {
		Cursor cursor = null;
		// Cleared first so a refresh never keeps numbers from an earlier contact.
		phoneNumbers.clear();
		// displayName + "" turns a null name into the string "null" rather than passing null as a
		// selection argument.
		String[] whereParams = new String[] { displayName + "" };
		// With a contact ID, every phone row with that CONTACT_ID is read; with only a raw ID,
		// rows are matched by display name through the bound "?" argument; with neither, the
		// intent's single number is used. A contact with three numbers fills keys 0, 1 and 2, but
		// only 0 and 1 are shown.
		if (contactId != -1) {
			try {
				cursor = contentResolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactId, null, null);

				int index = 0;
				while (cursor.moveToNext()) {
					String phoneNumber = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					phoneNumbers.append(index++, phoneNumber);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} else if (rawContactId != -1) {
			try {
				cursor = contentResolver
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
								ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
										+ "=?", whereParams, null);
				// moveToFirst guards the empty result; the loop then appends one number per row
				// until moveToNext fails.
				if (cursor != null && cursor.moveToFirst()) {
					int index = 0;
					while (true) {
						String phoneNumber = cursor.getString(0);
						phoneNumbers.append(index++, phoneNumber);
						if (!cursor.moveToNext())
							break;
					}
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			phoneNumbers.append(0, this.getIntent().getStringExtra(ContactManager.COLUMN_NUMBER));
		}

		// Visibility follows the count: 0 hides both views, 1 shows only the primary, 2 or more
		// shows the first two; focus goes to the primary whenever a number exists.
		int count = phoneNumbers.size();
		if (count <= 0) {
			primaryPhoneView.setVisibility(View.GONE);
			secondaryPhoneView.setVisibility(View.GONE);
		} else if (count <= 1) {
			primaryPhoneView.setVisibility(View.VISIBLE);
			String num = phoneNumbers.get(0);
			primaryPhoneView.setText(num);
			secondaryPhoneView.setVisibility(View.GONE);
			primaryPhoneView.requestFocus();
		} else {
			primaryPhoneView.setVisibility(View.VISIBLE);
			secondaryPhoneView.setVisibility(View.VISIBLE);

			String num1 = phoneNumbers.get(0);
			String num2 = phoneNumbers.get(1);
			primaryPhoneView.setText(num1);
			secondaryPhoneView.setText(num2);
			primaryPhoneView.requestFocus();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Running on every resume picks up changes made while this screen was in the background.
		refreshDisplay();
	}
	
	/** 刷新联系人信息 **/
	private void refreshDisplay() {
		// With a raw ID, a still-missing contact ID is filled in before the photo or letter bitmap
		// is fetched by contact ID and name.
		if (-1 != rawContactId) {
			nameView.setText(formatDisplayName());
			if (this.contactId == -1 && -1 != rawContactId)
				contactId = ContactManager.getContactIdByRawId(this,
						rawContactId);
			Bitmap avatarBitmap = ContactManager.getContactPhotoOrLetter(this,
					contactId, displayName);

			Bitmap sourceBitmap = avatarBitmap;
			if (null != sourceBitmap) {
				// Corner radius is half the launcher cell width, e.g. a 160 px cell gives an 80 px
				// radius.
				Bitmap roundBitmap = ImageUtil.toRoundCorner(sourceBitmap,
						launcherConfig.getCellWidth() / 2);
				avatarView.setVisibility(View.VISIBLE);
				initialsView.setVisibility(View.GONE);

				placeholderView.setImageResource(R.drawable.contact_detail_avator);
				avatarView.setImageBitmap(roundBitmap);
			} else {
				/* 如果没有获取到头像，显示背景Letter底色 */
				avatarView.setVisibility(View.GONE);
				initialsView.setVisibility(View.VISIBLE);
				// With no bitmap, the initials from getNumberSuffix(displayName) are shown over
				// the placeholder instead.
				String cipher = ContactManager.getNumberSuffix(displayName);
				initialsView.setText(cipher);
				placeholderView
						.setImageResource(R.drawable.contact_detail_avator);
			}
		} else {
			/* 如果联系人Raw ID无效，显示背景Letter底色 */
			avatarView.setVisibility(View.GONE);
			// For an unresolved contact the initials come from the name when one is set, otherwise
			// from the number in the launching intent.
			initialsView.setVisibility(View.VISIBLE);
			// 如果displayName有，则使用名称，否则使用电话号码
			
			if (null != displayName && displayName.length() > 0) {
				String cipher = ContactManager.getNumberSuffix(displayName);
				initialsView.setText(cipher);
			} else {
				String num = this.getIntent().getStringExtra(
						ContactManager.COLUMN_NUMBER);
				String cipher = ContactManager.getNumberSuffix(num);
				initialsView.setText(cipher);
			}
			placeholderView.setImageResource(R.drawable.contact_detail_avator);
			
		}

		// Numbers are reloaded last, after the name and avatar, on every refresh.
		loadPhoneNumbers();
	}

	private static final int REQUEST_PICK_PERSON = 2;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs whatever resultCode is, looking the name up again by rawContactId.
		if (requestCode == REQUEST_REFRESH) {
			// 重新读取联系人名称及号码
			displayName = ContactManager.getDisplayNameById(this, rawContactId);
			nameView.setText(formatDisplayName());
			loadPhoneNumbers();
		}
		// A picked person replaces the current one: its raw ID is found by the returned name, and
		// contactId is reset to -1 so refreshDisplay derives it again from that raw ID.
		if(resultCode == RESULT_OK && data!=null && requestCode == REQUEST_PICK_PERSON) {
			// 重选联系人后的返回处理
			displayName = data
					.getStringExtra(ContactManager.COLUMN_NAME);
			rawContactId = (int) ContactManager.getRawContactIdByName(this, displayName);
			contactId = -1;
			refreshDisplay();
		}
	}

	private CharSequence formatDisplayName() {
		// Removes every space, e.g. "Li Ming" becomes "LiMing"; a null name is returned as null.
		if (null != displayName && displayName.contains(" ")) {
			return displayName.replace(" ", "").trim();
		}
		return displayName;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One placeholder item makes the options menu exist so onMenuOpened is called; returning
		// false there keeps the system menu from opening, and moreMenu is shown instead.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		showMoreMenu();

		return false;
	}

	public void onClick(View v) {
		v.getId();
	}

	// Returns false so the touch is not consumed and the view still handles it.
	public boolean onTouch(View v, MotionEvent event) {
		if (v instanceof TextView) {
			v.requestFocus();
		}
		return false;
	}

	final void showMoreMenu() {
		if (moreMenu == null || !moreMenu.isShowing()) {
			// Every stored number, including any past the second, is followed by a newline, e.g.
			// two numbers give "123\n456\n"; this text goes to ContactMenuClickListener.
			String detail = "";
			for (int i = 0; i < phoneNumbers.size(); ++i) {
				detail += phoneNumbers.get(i);
				detail += "\n";
			}
			final String content = detail;
			moreMenu = new ItemListDialog(ContactDetailActivity.this);
			moreMenu.setTitle(R.string.home_more);
			ArrayList<ListItem> menuItems = new ArrayList<ListItem>();
			// Menu entries depend on where the screen was opened from. An unresolved contact gets
			// call history, add, copy and share. An opening from the desktop (screen set) or from a
			// folder gets call history, edit, share and a delete whose wording differs.
			if (-1 == rawContactId) {
				menuItems.add(new ListItem(R.string.calllog_tip,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.menu_add_contact,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.contact_detail_copy,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.message_share,
						R.drawable.menu_item_selector));
			} 
			/**从桌面进行放置**/
			else if (screen != -1) {
				menuItems.add(new ListItem(R.string.calllog_tip,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.home_edit,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.message_share,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.message_delete,
						R.drawable.small_button_selector));
			} 
			/**从子菜单进行放置**/
			else {
				menuItems.add(new ListItem(R.string.calllog_tip,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.home_edit,
						R.drawable.menu_item_selector));
				menuItems.add(new ListItem(R.string.message_share,
						R.drawable.menu_item_selector));

				menuItems.add(new ListItem(R.string.contact_detail_delete,
						R.drawable.small_button_selector));

			}
			moreMenu.setItems(menuItems);
			// 构建点击事件处理接口
			moreMenu.setOnItemClickListener(new ContactMenuClickListener (this, content));
			// 构建关闭点击事件
			moreMenu.setCloseClickListener(new MenuCloseClickListener(this));
		}
	}

	final void showDeleteDialog() {
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new ConfirmDialog(this);
			alertDialog.setTitleResource(R.string.home_confirm);
			// The message wording depends on whether the contact came from a desktop screen;
			// displayName fills the format string.
			if (screen != -1) {
				alertDialog.setMessage(String.format(
						getString(R.string.message_delete_note), displayName));
			} else {
				alertDialog.setMessage(String.format(
						getString(R.string.contact_delete_note), displayName));
			}

			alertDialog.setButtonResource(R.string.download_delete);
			alertDialog.setButtonBackground(R.drawable.small_button_selector);
			alertDialog.setConfirmCallback(new DeleteConfirmListener2(this));
			alertDialog.setDismissCallback(new DialogDismissListener(this));
			alertDialog.showDialog();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back returns the source cell with the refresh flag false instead of only finishing.
		finishWithResult(false);
	}
}
