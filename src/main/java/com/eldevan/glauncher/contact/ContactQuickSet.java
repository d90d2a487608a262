/*
 * Offers two tiles for filling a launcher cell with a contact: create a new contact or pick an
 * existing one. onCreate stores the cell coordinates and mode from the launching intent, binds the
 * tiles and sizes them from the launcher cell height, and onResume applies the text sizes.
 * onActivityResult handles request code 101 (new) and 102 (select): it copies the launching
 * intent, adds the coordinates, name and raw ID, sets it as the result and finishes. A picked
 * contact already placed for this mode only brings up a toast, and any result that is not OK
 * cancels and closes.
 */
package com.eldevan.glauncher.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.LauncherModel;
import com.eldevan.glauncher.R;

/**
 * 快速设置联系人
 */
public class ContactQuickSet extends BaseActivity {

	private TopBarView topBar;

	/**来源桌面**/
	int screen = -1;
	/**来源应用X**/
	private int cellX = -1;
	/**来源应用Y**/
	private int cellY = -1;
	/**来源文件X**/
	private int folderCellX = -1;
	/**来源文件Y**/
	private int folderCellY = -1;
	/**菜单入口模式**/
	private int mode = -1;
	
	/**选择联系人快捷条**/
	private FrameLayout secondContainer;
	/**标题TextView**/
	private TextView firstLabel;
	private TextView secondLabel;
	private TextView thirdLabel;
	private ImageView firstIcon;
	private ImageView secondIcon;
	/**创建联系人快捷条**/
	private FrameLayout firstContainer;
	/**字体大小工具**/
	private FontManager sizeHelper;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		
		/**去除标题栏	   **/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		setContentView(R.layout.activity_quick_set);
		
		sizeHelper = FontManager.getInstance(this);
		/**获取启动者入参，在activityResult时返回这些参数**/
		Intent intent = this.getIntent();
		screen = intent.getIntExtra("screen", -1);
		cellX = intent.getIntExtra("cellX", -1);
		cellY = intent.getIntExtra("cellY", -1);
		folderCellX = intent.getIntExtra("folder_cellx", -1);
		folderCellY = intent.getIntExtra("folder_celly", -1);
		// Stored so onActivityResult can pass it to LauncherModel.hasContact when checking for
		// duplicates.
		mode = intent.getIntExtra("mode", -1);
		/**初始化视图事件接口**/
		bindViews();
		/**初始化标题条**/
		setupTopBar();
		/**更新快捷条尺寸**/
		layoutViews();
		
	}
	
	/**
	 * 初始化视图绑定事件接口
	 */
	private void bindViews() {
		secondContainer = (FrameLayout) findViewById(R.id.select_contact_container);
		firstLabel = (TextView) findViewById(R.id.quick_create_caption);
		secondLabel = (TextView) findViewById(R.id.quick_select_caption);
		thirdLabel = (TextView) findViewById(R.id.quick_caption_footer);
		firstIcon = (ImageView) findViewById(R.id.quick_set_icon_new);
		secondIcon = (ImageView) findViewById(R.id.quick_set_icon_select);
		
		firstContainer = (FrameLayout) findViewById(R.id.new_contact_container);
		firstContainer.setOnClickListener(new CreateContactClickListener(this));
		secondContainer.setOnClickListener(new SelectContactClickListener(this));
	}

	/**
	 * 初始化快捷条尺寸
	 */
	private void layoutViews() {
		// All sizes are percentages of the launcher cell height, e.g. a 200 px cell gives a 30 px
		// icon top margin, a 16 px caption bottom margin and 90 px icons.
		int functionHeight = CellManager.getInstance(this.getApplicationContext()).getCellHeight();
		
		int iconTopMargin = functionHeight * 15 / 100;

		int iconBottomMargin = functionHeight * 8 / 100;
		int iconSize =  functionHeight * 45/ 100;

		// One params object is shared by both captions and another by both icons, so the two tiles
		// stay laid out alike.
		FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		footerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		footerParams.bottomMargin = iconBottomMargin;
		firstLabel.setLayoutParams(footerParams);
		secondLabel.setLayoutParams(footerParams);

		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
				iconSize, iconSize);
		iconParams.topMargin = iconTopMargin;
		iconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		firstIcon.setLayoutParams(iconParams);
		secondIcon.setLayoutParams(iconParams);
	}
	
	/**
	 * 初始化标题条
	 */
	private void setupTopBar() {
		topBar = (TopBarView) findViewById(R.id.contact_top_bar);
		topBar.setLeftVisible(true);// 显示左侧按钮
		topBar.setTitle(getString(R.string.contact_quick_add));// 设置标题
		topBar.setLeftVisible(true);// 显示左侧按钮
		
		/**
		 * 标题条_关闭添加事件接口 
		 */
		topBar.setFinishCallback(new QuickSetCloseListener(this));
	}

	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			if (reqCode == 101) { // 新建联系人

				// Copying the launching intent returns all of the caller's extras as well, with
				// the coordinates and contact fields written over them.
				Intent createIntent = new Intent(getIntent());
				String contactName = data.getStringExtra(ContactManager.COLUMN_NAME);
				int rid = data.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID,-1);

				// 返回主界面
				createIntent
						.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID,rid);
				createIntent.putExtra("screen", screen);
				createIntent.putExtra("cellX", cellX);
				createIntent.putExtra("cellY", cellY);
				createIntent.putExtra("folder_cellx", folderCellX);
				createIntent.putExtra("folder_celly", folderCellY);
				createIntent.putExtra(ContactManager.COLUMN_NAME,
						contactName);
				setResult(RESULT_OK, createIntent);
				this.finish();
			}else if (data != null && reqCode == 102) { // 选择已有联系人
				
				Intent selectIntent = new Intent(getIntent());
				String iName = data.getStringExtra(ContactManager.COLUMN_NAME);
				int raw_id = data.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID,-1);
				
				// A contact already present for this mode is refused with a toast, and the screen
				// stays open for another choice.
				boolean isExsit = LauncherModel.hasContact(this, this.mode, raw_id);
				if(isExsit){//已存在于桌面
					ToastUtil.showToast(ContactQuickSet.this, R.string.models_exist);
				}else{
					// 返回主界面
					selectIntent.putExtra("screen", screen);
					selectIntent.putExtra(ContactManager.COLUMN_CONTACT_RAW_ID,
							raw_id);
					selectIntent.putExtra("cellX", cellX);
					selectIntent.putExtra("cellY", cellY);
					selectIntent.putExtra("folder_cellx", folderCellX);
					selectIntent.putExtra("folder_celly", folderCellY);
					selectIntent.putExtra(ContactManager.COLUMN_NAME, iName);
					setResult(RESULT_OK, selectIntent);
					this.finish();
				}
			}  
		} else {
			// Any result that is not OK, for either request, cancels and closes this screen too.
			setResult(RESULT_CANCELED);
			this.finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	
		// Text sizes are applied again on each resume, not once in onCreate.
		applyTextSizes();
	}
	
	private void applyTextSizes() {
		// thirdLabel gets the minor size and the two tile captions get the title size, all in
		// pixels.
		int titleSize = sizeHelper.getTitleTextSize();

		thirdLabel
				.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, sizeHelper.getMinorTextSize());

		firstLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
				titleSize);
		secondLabel.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
				titleSize);
	}

}
