/*
 * Builds a full-width confirmation dialog with a title, a message, a checkbox and a confirm
 * button. The constructor inflates the layout and sizes the views. The setters only store text,
 * which showDialog copies into the views, so they must be called before showDialog. The close icon
 * and the confirm button share one CheckConfirmClickListener, which dismisses the dialog and
 * passes the checkbox state to confirmListener.
 */
package com.eldevan.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.LayoutIds;
import com.eldevan.common.StringIds2;
import com.eldevan.common.ViewIds;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;

public class CheckConfirmDialog extends Dialog {
	// 宿主上下文
	private Context context;

	// The user data areas
	private TextView titleView;
	private ImageView iconView;
	private TextView messageView;
	/**
	 * This field is package-private so CheckConfirmClickListener can read its checked state.
	 */
	CheckBox checkBox;
	private Button confirmButton;

	// The user text areas.
	private String titleText;
	private String messageText;
	private String buttonText;

	// 对话框的回调对象
	ConfirmCheckListener confirmListener;

	// 界面大小帮助器。
	private FontManager sizeHelper;

	// 关闭按钮的布局参数
	private RelativeLayout.LayoutParams iconParams;

	/**
	 * 构造函数 提供了上下文和界面组件的转换
	 *
	 * @param context
	 *            任务执行的上下文
	 */
	public CheckConfirmDialog(Context context) {
		// The second argument is used as the dialog theme resource.
		super(context, StringIds2.labelResId);

		// Save the reference to the root context.
		this.context = context;
		initViews();
		// 为界面组件添加点击事件监听器
		iconView.setOnClickListener(clickListener);
		// clickListener is a field initializer, which runs before this constructor body, so it is
		// already set here; initViews must come first because it assigns iconView and
		// confirmButton.
		confirmButton.setOnClickListener(clickListener);
	}

	/**
	 * 初始化界面组件
	 *
	 */
	private void initViews() {
		// Inflate the layout to build the confirm dialog
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.checkConfirmDialog, null);
		setContentView(view);

		// A cancel from an outside touch skips CheckConfirmClickListener, so confirmListener is
		// not called in that case.
		setCanceledOnTouchOutside(true);

		// 构造字体大小辅助器。
		sizeHelper = FontManager.getInstance(getContext());

		// 获得对话框界面组件标题
		titleView = (TextView) view.findViewById(ViewIds.checkDialogTitle);
		// 对话框右上角的关闭按钮
		iconView = (ImageView) view.findViewById(ViewIds.checkDialogClose);
		// 对话框中的布局参数，并更具布局模式调整界面组件的大小
		iconParams = (RelativeLayout.LayoutParams) iconView
				.getLayoutParams();
		// 设置关闭按钮的大小，占导航栏高度的百分比
		iconParams.width =  iconParams.height = LayoutSizer.getInstance(context)
				.getTopBarHeight() * 40 / 100;
		// The close icon is a square 40% of the top bar height; for example, a 120 px bar gives 48
		// px. This margin and the padding below are raw pixels, not dp.
		iconParams.rightMargin = 5;

		// 以像素为单位的边界
		iconView.setPadding(5, 5, 5, 5);

		// 对话框中的消息显示区域
		messageView = (TextView) view.findViewById(ViewIds.checkDialogMessage);
		// 对话框中的复选框
		checkBox = (CheckBox) view.findViewById(ViewIds.checkDialogCheckBox);
		// 对话中的确认按钮
		confirmButton = (Button) view.findViewById(ViewIds.checkDialogButton);
		// 确定当前界面导航条高度
		DisplayUtil.barHeight = DisplayUtil.getBarHeight(context);
		// 取的对话框底部确定按钮的布局，并根据不同界面模式设置相应的大小
		LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) confirmButton
				.getLayoutParams();
		// The confirm button is as tall as the bar height just stored on DisplayUtil.
		btnParams.height = DisplayUtil.barHeight;
		confirmButton.setLayoutParams(btnParams);

		// This runs last because it needs every view found above.
		applyTextSizes();
	}

	/**
	 * 应用对话框界面组件，消息等显示控件的字体大小
	 *
	 */
	private void applyTextSizes() {
		// FontManager returns sizes in pixels, hence COMPLEX_UNIT_PX.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getHeadingSize());
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getNoteTextSize());
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				sizeHelper.getMinorTextSize());
	}

	/**
	 * 显示对话框
	 *
	 */
	public void showDialog() {

		// A null text leaves whatever the layout already shows.
		if (titleText != null) {
			titleView.setText(titleText);
		}

		if (messageText != null) {
			messageView.setText(messageText);
		}
		if (buttonText != null) {
			confirmButton.setText(buttonText);
		}
		// 对话框宽度铺满屏幕，并按屏幕高度设置纵向位置
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The width matches the screen, for example 1080 px on a display 1080 px wide.
		lp.width = dm.widthPixels;
		lp.y = dm.heightPixels - lp.height;
		this.getWindow().setAttributes(lp);
		// If the host window token is no longer valid, show() throws BadTokenException; the trace
		// is printed and the dialog stays hidden.
		try {
			this.show();
		} catch (WindowManager.BadTokenException exception) {
			exception.printStackTrace();
		}	}

	/**
	 * 设置对话框的标题
	 */
	public void setTitleResource(int resId) {
		// The string is resolved at call time from the context's resources.
		this.titleText = this.context.getResources().getString(resId);
	}

	/**
	 * 设置对话框的回调方法，用于检测用户动作
	 *
	 */
	public void setConfirmListener(ConfirmCheckListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * 为对话框中的文本框设置资源
	 *
	 */
	public void setMessageResource(int resId) {
		this.messageText = this.context.getResources().getString(resId);
	}

	View.OnClickListener clickListener = new CheckConfirmClickListener(this);


}
