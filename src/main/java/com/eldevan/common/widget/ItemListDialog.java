/*
 * Wraps an AlertDialog that the constructor shows at once and then fills with a list layout: a
 * title, a close button, a ListView and a hint line. The window is made as wide as the display and
 * pinned to the bottom of the screen. Afterwards callers supply the items, which setItems hands to
 * the adapter before attaching it, plus click listeners, a title and a hint. The context must be
 * an Activity, because the width setup and both getters cast it.
 */
package com.eldevan.common.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;

import java.util.ArrayList;

/**
 * 显示列表的对话框。
 */
public class ItemListDialog {
	// 用来显示对话框的宿主Activity。
	private Context context;

	// 列表适配器
	private ItemAdapter adapter;

	// 对话框本身。
	private AlertDialog dialog;

	// 对话框中的标题区域
	private TextView titleView;
	// 右上角的关闭按钮
	private ImageButton closeButton;
	/**
	 * These params are kept so the close button can be sized from the top bar height.
	 */
	private RelativeLayout.LayoutParams closeButtonParams;

	// 对话框中的列表区域
	private ListView listView;

	// 对话框中的提示信息区域
	private TextView hintView;

	// 界面大小帮助器。
	private FontManager sizeHelper;

	/**
	 * 构造函数。
	 *
	 * @param context
	 *            宿主Activity。
	 */
	public ItemListDialog(Context context) {
		// 保存宿主上下文。
		this.context = context;

		// 构造字体大小辅助器。
		sizeHelper = FontManager.getInstance(this.context);

		// 构造对话框。
		dialog = new AlertDialog.Builder(context).create();

		// Show the dialog.
		dialog.show();

		// Get the raw window object and set its layout.
		Window window = dialog.getWindow();
		// The window exists only after show(), so its content is replaced here rather than through
		// the builder.
		window.setContentView(LayoutIds.itemListDialog);

		// 获取标题栏界面组件。
		titleView = (TextView) window.findViewById(ViewIds.listTitle);

		// 获取关闭按钮界面组件。
		closeButton = (ImageButton) window.findViewById(ViewIds.listCloseButton);
		// 必须通过child的layout params读取和修改button的尺寸参数。
		closeButtonParams = (RelativeLayout.LayoutParams) closeButton
				.getLayoutParams();
		// 把关闭按钮的大小设置为标题栏高度的40%。
		int size = LayoutSizer.getInstance(context).getTopBarHeight() * 40 / 100;
		// The close button is a square 40% of the top bar height; for example, a 150 px bar gives
		// 60 px.
		closeButtonParams.height = size;
		closeButtonParams.width = size;
		// This margin and the padding below are raw pixels, not dp.
		closeButtonParams.rightMargin = 5;
		// 以当前像素为单位设置边界。
		closeButton.setPadding(5, 5, 5, 5);

		// 获取列表界面组件。
		listView = (ListView) window.findViewById(ViewIds.listView);

		// Get the view for the hint Message
		hintView = (TextView) window.findViewById(ViewIds.listHint);

		// 构建列表的适配器。
		adapter = new ItemAdapter(this, sizeHelper.getNoteTextSize());

		// 应用窗口布局模式。
		applyWindowLayout(this.context, getWindow2());

		// 设置界面组件的字体尺寸。
		applyTextSizes();
	}

	/**
	 * 设置窗口的布局模式。
	 */
	private void applyWindowLayout(Context ctx, Window w2) {
// 获得对话框引用。
		Window w = dialog.getWindow();
// 获得窗口布局的引用。
		WindowManager.LayoutParams lp = w.getAttributes();
// 设置窗口宽度。
		WindowManager windowManager = ((Activity) ctx).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The width is set to the full display width, and setAttributes below applies the changed
		// params to the window.
		lp.width = display.getWidth();
		w.setAttributes(lp);
// 从下开始显示窗口Window object.
		w.setGravity(Gravity.BOTTOM);
	}

	/**
	 * 设置对话框中个界面组件的字体大小
	 */
	private void applyTextSizes() {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getHeadingSize());
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());
	}


	/**
	 * 隐藏对话框。
	 */
	@SuppressWarnings("unused")
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * 设置对话框标题
	 *
	 */
	public void setTitle(int title_color) {
		// This takes a string resource id, which TextView.setText(int) resolves.
		titleView.setText(title_color);
	}

	/**
	 * 设置响应对话框被关闭的事件
	 *
	 */
	@SuppressWarnings("unused")
	public void setOnDismissListener(
			DialogInterface.OnDismissListener onDismissListener) {
		dialog.setOnDismissListener(onDismissListener);
	}


	/**
	 * 设置关闭按钮。
	 *
	 * @param onClickListener
	 */
	public void setCloseClickListener(View.OnClickListener onClickListener) {
		// The constructor gives the close button no listener, so it does nothing until one is set
		// here.
		closeButton.setOnClickListener(onClickListener);
	}

	/**
	 * 设置列表项目选择事件监听器。
	 *
	 */
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		listView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * 将制定code值和内容的项目加入字典列表。
	 *
	 */
	public void setItems(ArrayList<ListItem> items) {
		// 设定列表项目。
		adapter.setItems(items);

		// 把填充列表的适配器设置到列表中。
		listView.setAdapter(adapter);
	}

	/**
	 * 设置是否可取消属性
	 *
	 */
	public void setCancelable(boolean cancelable) {

		dialog.setCancelable(cancelable);
	}
	/**
	 * 获得导入对话框的Inflater
	 *
	 */
	public LayoutInflater getLayoutInflater2() {
		// 获得宿主Activity的Layout Inflater
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// The context is cast to Activity, so a non-Activity context throws ClassCastException.
		return inflater;
	}

	/**
	 * Makes the hint line visible and sets its text from a string resource id.
	 */
	public void setHint(int hint) {
		// Set View Visibility to Visible
		hintView.setVisibility(View.VISIBLE);
		// Set the message to hint view
		hintView.setText(hint);
	}

	public void setCanceledOnTouchOutside(boolean canceledOutside) {

		dialog.setCanceledOnTouchOutside(canceledOutside);
	}

	public Window getWindow2() {
		// Returns the host Activity's window, not the dialog's window.
		Window w = ((Activity) context).getWindow();
		return w;
	}

	/**
	 * Find out whether or not the dialog is displayed.
	 *
	 * @return
	 */
	public boolean isShowing() {
		// A missing dialog counts as not showing.
		return dialog == null ? false : dialog.isShowing();
	}

}
